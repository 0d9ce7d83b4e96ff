/*
 * Picks a camera index: none present gives -1 with a warning; a non-negative target is kept if
 * below the camera count, else -1; a negative one selects the first back-facing camera.
 */
package app.camera;

import android.hardware.Camera;
import android.util.Log;

public final class CameraFinder {
    public static int findBackCamera(int targetCameraId) {
        int numberOfCameras = Camera.getNumberOfCameras();
        if (numberOfCameras == 0) {
            Log.w("zb.a", "No cameras!");
            return -1;
        }
        boolean validTarget = targetCameraId >= 0;

        if (!validTarget) {
            for (targetCameraId = 0; targetCameraId < numberOfCameras; targetCameraId++) {
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(targetCameraId, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    break;
                }
            }
        }

        if (targetCameraId < numberOfCameras) {
            return targetCameraId;
        } else {
            // A negative target lands here only when no camera faces back, so it falls back to 0.
            return validTarget ? -1 : 0;
        }
    }
}

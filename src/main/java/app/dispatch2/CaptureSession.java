/*
 * Declares a capture session over camera2 types: one-shot and burst captures, stopping the
 * repeating request, aborting captures, closing and tearing down, plus access to the device, the
 * configuration, the state callback and surface preparation. The capture and stop methods pass on
 * CameraAccessException, so callers must handle it.
 */
package app.dispatch2;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import java.util.List;

public interface CaptureSession {
    /**
     * Every callback method has an empty body, so a subclass overrides only the session events it
     * needs and the rest do nothing.
     */
    abstract class StateCallback {
        public void onActive(CaptureSession session) {}
        public void onCaptureQueueEmpty(CaptureSession session) {}
        public void onClosed(CaptureSession session) {}
        public void onConfigureFailed(CaptureSession session) {}
        public void onConfigured(CaptureSession session) {}
        public void onIdle(CaptureSession session) {}
        public void onReady(CaptureSession session) {}
        public void onSurfacePrepared(CaptureSession session, Surface surface) {}
    }

    ia.a_2<Void> prepareSurface(String uniqueId);

    v.e_2 getConfiguration();

    CaptureSession.StateCallback getStateCallback();

    void close();

    void tearDown();

    void abortCaptures() throws CameraAccessException;

    /**
     * Both capture methods return an int and report progress through the given camera2
     * CaptureCallback.
     */
    int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback) throws CameraAccessException;

    int captureBurst(List<CaptureRequest> requests, CameraCaptureSession.CaptureCallback callback) throws CameraAccessException;

    CameraDevice getDevice();

    void stopRepeating() throws CameraAccessException;
}

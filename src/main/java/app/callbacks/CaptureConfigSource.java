/*
 * Supplies a list of CameraX capture configurations on request.
 */
package app.callbacks;

import java.util.List;

public interface CaptureConfigSource {
    List<androidx.camera.core.impl.CaptureConfig> getCaptureConfigs();
}

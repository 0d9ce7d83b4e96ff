package app.callbacks;

import java.util.List;

/**
 * Implementers supply the list of capture configurations they use.
 */
public interface CaptureConfigSource {
    List<androidx.camera.core.impl.n_2> getCaptureConfigs();
}

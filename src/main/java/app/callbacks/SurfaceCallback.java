/*
 * Receives a ready surface with a mode, completed capture bundles and size changes.
 */
package app.callbacks;

import android.util.Size;
import android.view.Surface;

public interface SurfaceCallback {
    void onSurfaceAvailable(Surface view, int mode);

    void onRequestCompleted(androidx.camera.core.impl.ImageProxyBundle captureBundle);

    void onSizeChanged(Size size);
}

/*
 * Abstract base for a camera preview layout. Its constructor takes the finder, the overlays, the
 * description and the shutter, but keeps only the overlay frame as container. Subclasses supply
 * setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;

public abstract class CameraPreviewBinding extends ViewDataBinding {
    public final FrameLayout container;

    public CameraPreviewBinding(Object bindingComponent,
                                   View root,
                                   int localFieldCount,
                                   ImageView receiptCorner,
                                   ImageView camPinTopPink,
                                   FrameLayout overlayTop,
                                   FrameLayout overlayBottom,
                                   TextView description,
                                   FrameLayout overlay,
                                   PreviewView viewFinder,
                                   MaterialButton shutter) {
        super(bindingComponent, root, localFieldCount);
        // Of the eight views passed in, only overlay is stored; the rest are not reachable from
        // this class.
        this.container = overlay;
    }

    public abstract void setColors(Colors colors);
}

/*
 * Abstract base binding with three constructors that differ only in the views they accept: a
 * frame, a button, or a frame with a thumbnail image.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ContainerBinding extends ViewDataBinding {
    /**
     * Typed as Object so either a frame or a button can be stored. It holds the first view
     * argument of whichever constructor ran.
     */
    public final Object primaryView;
    
    /**
     * Set only by the constructor that also takes a thumbnail; the other two constructors leave it
     * null.
     */
    public Object secondaryView;
    
    public ContainerBinding(Object bindingComponent, View root,
                               int localFieldCount,
                               FrameLayout rootView) {
        super(bindingComponent, root, localFieldCount);
        this.primaryView = rootView;
    }
    
    public ContainerBinding(Object bindingComponent, View root,
                               int localFieldCount,
                               MaterialButton rootView) {
        super(bindingComponent, root, localFieldCount);
        this.primaryView = rootView;
    }
    
    public ContainerBinding(Object bindingComponent, View root,
                               int localFieldCount,
                               FrameLayout primaryView,
                               ImageView thumbnail) {
        super(bindingComponent, root, localFieldCount);
        this.primaryView = primaryView;
        this.secondaryView = thumbnail;
    }
}

/*
 * Abstract base for a binding whose only stored view is a container frame.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {
    public final FrameLayout container;

    public FrameBinding(Object obj, View view, int i, FrameLayout container) {
        super(obj, view, i);
        this.container = container;
    }
}

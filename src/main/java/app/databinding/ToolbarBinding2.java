/*
 * Abstract base for a frame holding a toolbar. It keeps the toolbar and a colors field and leaves
 * setColors to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class ToolbarBinding2 extends ViewDataBinding {
    public final Toolbar toolbar;
    public Colors colors;

    public ToolbarBinding2(Object bindingComponent,
                             View root,
                             int localFieldCount,
                             FrameLayout rootLayout,
                             Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        // The root FrameLayout argument is not stored.
        this.toolbar = toolbar;
    }

    public abstract void setColors(Colors colors);
}

/*
 * Abstract base that keeps a Toolbar and a Colors value for a binding; subclasses implement
 * setColors, and getColors returns the stored value, which may be null.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class ToolbarBinding4 extends ViewDataBinding {

    public final Toolbar toolbar;
    public Colors mColors;

    public ToolbarBinding4(Object bindingComponent, View root, int localFieldCount, FrameLayout layout, FrameLayout layout1, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setColors(Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }
}

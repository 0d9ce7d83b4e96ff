/*
 * Abstract base for a binding that keeps a toolbar and holds a Colors field with a getter, leaving
 * setColors to a subclass. The two frame layouts passed in are not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class ToolbarFrameBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public Colors mColors;

    public ToolbarFrameBinding(Object obj, View root, int i, FrameLayout frameLayout, FrameLayout contentLayout, Toolbar toolbar) {
        super(obj, root, i);
        this.toolbar = toolbar;
    }

    public abstract void setColors(Colors colors);

    public Colors getColors() {
        return mColors;
    }
}

/*
 * Abstract data binding for a frame container paired with a toolbar, configured through subclass
 * implementations of setColors, setDrawables and setStrings, with colors and drawables held in
 * mColors and mDrawables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.Drawables;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class FrameToolbarBinding extends ViewDataBinding {

    public final FrameLayout container;

    public Colors mColors;

    public abstract void setColors(Colors colors);

    public Drawables mDrawables;

    public abstract void setDrawables(Drawables drawables);

    public abstract void setStrings(LocalizableStrings strings);

    /**
     * The list frame and the RecyclerView argument are dropped; only container and toolbar are
     * assigned.
     */
    public FrameToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout list, FrameLayout container
        , Toolbar toolbar, RecyclerView fastScrollItemIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.toolbar = toolbar;
    }
    /**
     * Though declared after the constructor, this final field is assigned in it, as Java requires
     * of every final field.
     */
    public final Toolbar toolbar;


}

/*
 * Abstract data binding for a layout holding a MaterialButton and a RecyclerView, themed and
 * labelled through subclass implementations of setColors and setStrings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class ButtonRecyclerBinding extends ViewDataBinding {

    public final MaterialButton button;

    public final RecyclerView list;

    public Colors mColors;

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);

    public ButtonRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton button, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.list = list;
    }

    /**
     * Returns whatever mColors currently holds, which is null until something assigns it; the
     * field is public, so it can also be set without going through setColors.
     */
    public Colors getColors() {
        return mColors;
    }
}

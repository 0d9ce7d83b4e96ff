/*
 * Abstract data binding wrapping a RecyclerView, styled through subclass setColors and setStrings;
 * the MaterialButton passed to the constructor is not stored, only list is.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class RecyclerBinding extends ViewDataBinding {

    public final RecyclerView list;

    public Colors mColors;

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);

    public RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton button, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.list = list;
    }

    /**
     * Returns the public mColors field as it stands, null until assigned.
     */
    public Colors getColors() {
        return mColors;
    }
}

/*
 * Declares an abstract binding over a layout with a MaterialButton and a RecyclerView, holding a
 * public Colors field and a setColors method that a concrete subclass must implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;

public abstract class ButtonRecyclerColorsBinding extends ViewDataBinding {

    public Colors colors;

    public ButtonRecyclerColorsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton materialButton
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);

    }

    public abstract void setColors(Colors colors);

}

/*
 * Abstract base holding the Colors value for a binding constructed with a MaterialButton and a
 * RecyclerView; subclasses implement setColors.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;

public abstract class RecyclerButtonBinding extends ViewDataBinding {

    public Colors mColors;

    public RecyclerButtonBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton button, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setColors(Colors colors);
}

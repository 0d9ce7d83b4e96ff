/*
 * Declares the shape of a list binding that holds only a public colors slot. setColors is left to
 * subclasses, and the constructor passes just the root and the field count up to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.zenvator.model.Colors;

abstract public class RecyclerColorsBinding extends ViewDataBinding {

    public Colors colors;

    public RecyclerColorsBinding(Object bindingComponent, View root, int localFieldCount,
                                 RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setColors(Colors Colors);

}

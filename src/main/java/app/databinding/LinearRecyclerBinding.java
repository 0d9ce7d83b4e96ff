/*
 * Abstract base for a binding built with a LinearLayout container and a RecyclerView; it keeps the
 * container and a Colors field, and subclasses implement setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.zenvator.model.Colors;

public abstract class LinearRecyclerBinding extends ViewDataBinding {

    public final LinearLayout container;
    public Colors mColors;

    public LinearRecyclerBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout container, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }

    public abstract void setColors(Colors colors);
}

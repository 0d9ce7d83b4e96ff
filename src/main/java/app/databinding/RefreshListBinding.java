/*
 * Declares the shape of a binding for a refreshable list that holds only a public colors slot.
 * setColors is left to subclasses, and the constructor forwards just the component, the root and
 * the field count.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.zenvator.model.Colors;

abstract public class RefreshListBinding extends ViewDataBinding {

    public Colors colors;

    public RefreshListBinding(Object bindingComponent, View root, int localFieldCount,
                              RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setColors(Colors Colors);

}

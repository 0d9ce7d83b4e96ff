/*
 * Abstract base for a list binding with a RecyclerView and a SwipeRefreshLayout; it provides the
 * mColors field for a subclass's setColors, and its constructor passes only the component, root
 * and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.zenvator.model.Colors;

public abstract class SwipeRefreshListBinding extends ViewDataBinding {
    public Colors mColors;

    public abstract void setColors(@Nullable Colors value);

    public SwipeRefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            RecyclerView recyclerView,
                                            SwipeRefreshLayout swipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

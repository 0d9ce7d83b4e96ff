/*
 * Base for a layout with a FrameLayout container, a list and a SwipeRefreshLayout. The constructor
 * passes the root view and the listener slot count to ViewDataBinding and keeps the container and
 * the refresh layout. Subclasses implement setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.zenvator.model.Colors;

public abstract class RecyclerRefreshBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final SwipeRefreshLayout refreshLayout;
    public Colors colors;


    public RecyclerRefreshBinding(Object bindingComponent, View root, int localFieldCount,
                                  FrameLayout container, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.refreshLayout = refreshLayout;
    }


    public abstract void setColors(Colors colors);

}

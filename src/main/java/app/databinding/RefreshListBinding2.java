/*
 * Abstract base for a list with pull-to-refresh. It keeps only a colors field and leaves setColors
 * to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.zenvator.model.Colors;

public abstract class RefreshListBinding2 extends ViewDataBinding {
    public Colors colors;
    
    public RefreshListBinding2(Object bindingComponent,
                            View root,
                            int localFieldCount,
                            RecyclerView list,
                            SwipeRefreshLayout refreshLayout) {
        // Neither the list nor the refresh layout is stored.
        super(bindingComponent, root, localFieldCount);
    }
    
    public abstract void setColors(Colors colors);
}

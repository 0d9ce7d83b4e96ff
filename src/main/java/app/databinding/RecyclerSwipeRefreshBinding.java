/*
 * Abstract data-binding base for a recycler view inside a swipe-to-refresh layout. It holds the
 * Colors object that subclasses apply through setColors.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.zenvator.model.Colors;

public abstract class RecyclerSwipeRefreshBinding extends ViewDataBinding {

    @Nullable
    public Colors colors;

    public abstract void setColors(@Nullable Colors colors);

    /**
     * Neither the list nor the swipe-refresh layout is stored by this class; the root and
     * localFieldCount go to ViewDataBinding.
     */
    public RecyclerSwipeRefreshBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull RecyclerView list, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        super(bindingComponent, root, localFieldCount);
  }

}

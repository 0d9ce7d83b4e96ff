/*
 * Abstract data-binding base for a list layout inside a swipe-to-refresh wrapper. It holds the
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

public abstract class RecyclerSwipeBinding extends ViewDataBinding {

    @Nullable
    public Colors colors;

    public abstract void setColors(@Nullable Colors colors);

    /**
     * The recycler view and swipe-refresh layout are accepted but not kept in fields here; only
     * localFieldCount is forwarded.
     */
    public RecyclerSwipeBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull RecyclerView list, @NonNull SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, localFieldCount);
  }

}

/*
 * Holds the two views a subclass passes to the constructor, a list and a swipe-refresh container,
 * plus a Colors value whose setter is left abstract.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `fragment_reservations` (ReservationListBinding). The views come
 * in the order the subclass passes them.
 */
public abstract class FragmentReservationsBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView reservationsRecyclerView;

    @NonNull
    public final SwipeRefreshLayout reservationsSwipeRefreshLayout;

    @Nullable
    public Colors mColors;

    public FragmentReservationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull RecyclerView reservationsRecyclerView,
            @NonNull SwipeRefreshLayout reservationsSwipeRefreshLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.reservationsRecyclerView = reservationsRecyclerView;
        this.reservationsSwipeRefreshLayout = reservationsSwipeRefreshLayout;
    }

    /**
     * The subclass decides how a new Colors is stored and applied.
     */
    public abstract void setColors(@Nullable Colors colors);

    /**
     * Returns whatever mColors holds, so it reflects setColors only where the subclass writes that
     * field.
     */
    @Nullable
    public Colors getColors() {
        return mColors;
    }
}

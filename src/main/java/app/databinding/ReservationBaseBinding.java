/*
 * Keeps the RecyclerView and MaterialButton that a concrete binding passes in, as public final
 * fields set once. No variables, dirty flags or color handling are declared here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

/**
 * Base of the binding for layout `fragment_reservation_order_batch` (ReservationOrderBinding). The
 * views come in the order the subclass passes them.
 */
public abstract class ReservationBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView reservationOrderBatchRecyclerView;

    @NonNull
    public final MaterialButton actionButton;

    public ReservationBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull RecyclerView reservationOrderBatchRecyclerView,
            @NonNull MaterialButton actionButton) {
        // The slot count is passed on unchanged before the two views are stored; neither field can
        // change afterwards.
        super(_bindingComponent, _root, _localFieldCount);
        this.reservationOrderBatchRecyclerView = reservationOrderBatchRecyclerView;
        this.actionButton = actionButton;
    }
}

/*
 * Binds a root frame around a swipe-to-refresh layout and a recycler view, and on each bind sets
 * the root background to a transparent ColorDrawable. onFieldChange marks bit 0x1 when the object
 * observed at local id 0 reports a change. executeBindings clears the bits under the lock and
 * reapplies the background when bit 0x1 or the initial-bind bit 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galtatro.R;

public class ReservationDatesBindingImpl extends PairViewBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Both children are found by id: slot 1 is the swipe-refresh layout and slot 2 the
        // recycler view; slot 0 is the tagged root.
        sViewsWithIds.put(R.id.reservation_dates_swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.reservation_dates_recycler_view, 2);
    }
    // views
    @NonNull
    public final FrameLayout container;

    public ReservationDatesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ReservationDatesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the recycler view before the swipe layout, the reverse of their
        // slot order.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            , (SwipeRefreshLayout) bindings[1]
            );
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Only the initial-bind bit is set, so the first pass applies the background.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.zenvator.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.zenvator.model.Colors Colors, int fieldId) {
        // Only field id 0 marks bit 0x1; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing inside the lock means a change during the bind sets new bits and leads to
            // another pass.
            mDirtyFlags = 0;
        }

        // No colors object is read: ColorDrawable(0) is fully transparent, so the result is the
        // same for every trigger.
        if ((dirtyFlags & 0x3L) != 0) {

            this.container.setBackground(new android.graphics.drawable.ColorDrawable(0));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        // The initial-bind bit alone satisfies mask 0x3.
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

/*
 * Binds Colors to a FrameLayout around a swipe-refresh layout and a RecyclerView, and colors only
 * the frame, using the grouped background color. Setter and observable callbacks set the colors
 * bit 0x1; construction and invalidateAll set the full-rebind bit 0x2. executeBindings takes both
 * bits and repaints the frame when either one is present.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class ReservationListBinding extends FragmentReservationsBinding  {

    /**
     * Indices 1 and 2 come from these ids for the swipe-refresh layout and the list, which go to
     * the superclass uncolored.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reservations_swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.reservations_recycler_view, 2);
    }
    // views
    public final android.widget.FrameLayout frameLayout;

    public ReservationListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, with the root FrameLayout at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // the views are mapped before the superclass constructor receives them
    private ReservationListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        );
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        // Only the root frame has its tag cleared. The two views found by id are left as they are.
        this.frameLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // The full-rebind bit overwrites the all-ones initializer, which ran after
                // super(...).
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
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Any field id other than 0 is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setColors(@Nullable Colors Colors) {
        // Slot 0 here matches case 0 in onFieldChange, so notifications from this Colors set bit
        // 0x1.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are cleared inside the lock so a change arriving mid-pass is kept.
            mDirtyFlags = 0;
        }
        int colorsGroupedBackground = 0;
        Colors Colors = mColors;

        // For example, setColors sets 0x1, and 0x1 & 0x3 = 1, so groupedBackground is resolved
        // again.
        if ((dirtyFlags & 0x3L) != 0) {
                // With no Colors the value stays 0, and the frame background becomes transparent.
                if (Colors != null) {
                    colorsGroupedBackground = Colors.resolveColor("groupedBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.frameLayout.setBackground(new ColorDrawable(colorsGroupedBackground));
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
        // Leaves only 0x2, which is enough to pass the 0x3 test.
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

/*
 * Binds Colors to a FrameLayout that wraps a swipe-refresh layout and a RecyclerView, painting
 * only the frame with the window background color. The colors bit 0x1 and the full-rebind bit 0x2
 * are set by the setter or observable callbacks and consumed together in executeBindings.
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

public class MerchListBinding extends RefreshListStubBinding  {

    /**
     * The swipe-refresh layout and the list are found by id at indices 1 and 2 and passed to the
     * superclass. Colors do not touch them.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.merches_swipe_refresh_layout, 1);
        sViewsWithIds.put(R.id.merches_recycler_view, 2);
    }
    // views
    public final android.widget.FrameLayout frameLayout;

    public MerchListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: index 0 is the root FrameLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // the views are mapped before the superclass constructor receives them
    private MerchListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
        );
        // Only the frame is untagged. The views found by id keep their tags.
        this.frameLayout = (android.widget.FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Replaces the all-ones field initializer, which runs after super(...), with the
                // full-rebind bit.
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
        // Only field id 0 sets the colors bit. Other ids return false.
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
        // Listens to this Colors in slot 0, matching case 0 in onFieldChange.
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
            // Copying and clearing the flags in one locked block keeps changes made during the
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsWindowBackground = 0;
        Colors Colors = mColors;

        // For example, invalidateAll leaves 0x2, and 0x2 & 0x3 = 2, so the frame is repainted even
        // when colors did not change.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null Colors leaves 0, which gives the frame a transparent background.
                if (Colors != null) {
                    colorsWindowBackground = Colors.resolveColor("windowBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.frameLayout.setBackground(new ColorDrawable(colorsWindowBackground));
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
        // The full-rebind bit alone passes the 0x3 test on the next pass.
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

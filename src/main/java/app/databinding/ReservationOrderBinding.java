/*
 * Binds a reservation order layout that has an inner frame, a recycler view and an action button.
 * Construction and invalidateAll set the full-refresh bit 0x2, and colors change events set 0x1.
 * Each executeBindings pass that finds either bit set writes color 0 to both backgrounds, the
 * button text and the button tint.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.galtatro.R;

import app.theme.ViewExtensionsKt;

public class ReservationOrderBinding extends ReservationBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The recycler is the only view mapped by id; the root, the frame and the button are found
        // through their binding tags.
        sViewsWithIds.put(R.id.reservation_order_batch_recycler_view, 3);
    }
    // views
    public final LinearLayout android;
    public final FrameLayout android1;
    public ReservationOrderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 the root layout, 1 the inner frame, 2 the action button and 3 the
        // recycler.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ReservationOrderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The recycler at slot 3 and the button at slot 2 are passed to ReservationBaseBinding in
        // that order.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[2]);
        this.android = (android.widget.LinearLayout) bindings[0];
        this.android.setTag(null);
        this.android1 = (android.widget.FrameLayout) bindings[1];
        this.android1.setTag(null);
        this.actionButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // the colors are not read here; every bound value is 0
        if ((dirtyFlags & 0x3L) != 0) {

            // After construction the flags are 0x2, and 0x2 & 0x3 is 2, so all four zero values
            // are written; when the flags are 0, the block is skipped.
            this.android.setBackground(new ColorDrawable(0));
            this.android1.setBackground(new ColorDrawable(0));
            this.actionButton.setTextColor(0);
            ViewExtensionsKt.setButtonBackgroundTint(this.actionButton, 0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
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
                // A change event from the model registered at local field 0 sets bit 0x1, and the
                // true result leads to another pass through the same zero writes.
                return onChangeColors((com.solbevia.zenvator.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.zenvator.model.Colors Colors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted through the generic setter.
        return false;
    }
}

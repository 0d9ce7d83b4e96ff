/*
 * Pushes fixed values to three views of a five-slot layout: a ColorDrawable of 0 as the root
 * layout's background, and a text color of 0 on the thirdView and fourthView inherited from
 * MixedViewsBinding. onFieldChange marks the colors bit 0x1 when local field 0 reports a change.
 * executeBindings applies the fixed values whenever that bit or the invalidate-all bit 0x2 is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class ReservationDetailOrderableBindingImpl extends MixedViewsBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The two views registered here have no binding tag; they are found by id into slots 3 and
        // 4, which are the first two view arguments to MixedViewsBinding.
        sViewsWithIds.put(R.id.reservation_detail_orderable_availability, 3);
        sViewsWithIds.put(R.id.reservation_detail_orderable_button, 4);
    }

    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public ReservationDetailOrderableBindingImpl(final DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Receives the views found by ViewDataBinding.i so they are looked up only once.
    private ReservationDetailOrderableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout in slot 0 is kept here, and the other four slots go to
        // MixedViewsBinding.
        super(bindingComponent, root, 1, (TextView) bindings[3], (MaterialButton) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        ((TextView) this.thirdView).setTag(null);
        ((TextView) this.fourthView).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // The values do not depend on any model: on each pass with bit 0x1 or 0x2 set, the
        // background becomes a ColorDrawable of 0 and both texts get color 0, which is fully
        // transparent in ARGB.
        if ((dirtyFlags & 0x3L) != 0) {

            rootLayout.setBackground(new ColorDrawable(0));
            ((TextView) thirdView).setTextColor(0);
            ((TextView) fourthView).setTextColor(0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { dirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

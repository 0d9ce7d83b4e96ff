/*
 * Binds a section header row made of a LinearLayout root, an icon and a text view. It watches only
 * one object, in watch slot 0, handed to onFieldChange as Colors. Bit 1 of mDirtyFlags marks a
 * colors change and bit 2 a full refresh. When either bit is pending, executeBindings sets the
 * text color of the second view. There is no setter here, so bit 1 is set only by the change
 * callback.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class ReservationBatchHeaderBinding extends PairViewBinding {
    /**
     * Maps the icon's view id to slot 2 of the mapped array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.reservation_order_batch_section_header_icon, 2);
    }

    public ReservationBatchHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // The layout's views are mapped once and handed on here.
    private ReservationBatchHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slot 2, found through sViewsWithIds, goes in as the ImageView and slot 1 as the
        // TextView; slot 0 is the root LinearLayout.
        super(bindingComponent, root, 1, (ImageView) objects[2], (TextView) objects[1]);

        ((LinearLayout) objects[0]).setTag(null);
        ((TextView) this.secondView).setTag(null);
        root.setTag(R.id.dataBinding, this);

        synchronized(this) {
            // Here 2 is the full-refresh bit, one above the single tracked bit 1.
            this.mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags together under the lock, so a change marked after this point
        // is kept for the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int mViewColorsTextColorSecondary = 0;
        // Mask 3 covers bit 1 and bit 2, so either a colors change or a full refresh reaches this
        // step.
        if ((dirtyFlags & 3L) != 0L) {
            ((TextView) this.secondView).setTextColor(mViewColorsTextColorSecondary);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Only watch slot 0 is handled; any other slot returns false and triggers no rebind.
        if (localFieldId != 0) {
            return false;
        } else {
            return this.mColors((Colors)obj, fieldId);
        }
    }

    private boolean mColors(Colors colors, int fieldId) {
        // Only fieldId 0, a change of the whole object, sets bit 1 and returns true, which makes
        // the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // Replaces pending bits with 2, which passes mask 3 in executeBindings.
        synchronized(this) { this.mDirtyFlags = 2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

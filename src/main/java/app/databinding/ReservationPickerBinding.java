/*
 * Binds a list picker layout, with a toolbar and a recycler view, to Colors. The constructor maps
 * three slots (the recycler view through the id table, the toolbar through its tag) and schedules
 * a first pass. executeBindings does not read any Colors object. Whenever bit 1 or bit 2 is set,
 * it sets the toolbar's background, title color and tint to the constant 0.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class ReservationPickerBinding extends PairViewBinding {
    /**
     * Maps the recycler view's id to slot 2, since that view has no binding tag.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    /**
     * Bits: 1 for a colors change, 2 for a full refresh; both fall inside mask 3.
     */
    public long dirtyFlags = -1L;
    
    static {
        sViewIds.put(R.id.reservation_orderable_picker_recycler_view, 2);
    }
    
    public ReservationPickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewIds));
    }
    
    // Slot 0 is the root layout, the other slots are the views handed to the base binding.
    private ReservationPickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The recycler view and the toolbar reach the base in that order; the toolbar is then read
        // back through secondView.
        super(bindingComponent, root, 1, (RecyclerView) bindings[2], (Toolbar) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        ((Toolbar) secondView).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 2 matches mask 3, so the first pass runs the toolbar block.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            ((Toolbar) secondView).setBackground(new ColorDrawable(0));
            ((Toolbar) secondView).setTitleTextColor(0);
            // View.setBackgroundTintList exists only from API 21, so older devices skip the tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                ((Toolbar) secondView).setBackgroundTintList(ColorStateList.valueOf(0));
            }
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public boolean onFieldChange(int propertyId, Object object, int fieldId) {
        // Only slot 0 is observed; any other property id returns false.
        switch (propertyId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            default :
                return false;
        }
    }
    
    private boolean onChangeColors(Colors colors, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Resets the bits to 2 so the next pass reruns the toolbar block.
        synchronized (this) { dirtyFlags = 2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted.
        return false;
    }
}

/*
 * Binds a FrameLayout that holds one AppCompatButton, mapping the button by id and keeping a
 * single observable slot for Colors. Dirty bits are tracked in mDirtyFlags as in the other
 * bindings, but executeBindings only clears them. So no view property is set from a bound value,
 * and the bits only drive hasPendingBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class ChoiceItemBinding extends AppButtonBinding {

    /**
     * The button is found by id and placed at slot 1. Slot 0 is the root, found through its
     * binding tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.choice_item_button, 1);
    }

    public long mDirtyFlags = -1L;

    public ChoiceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots are mapped: the root and the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // Takes the views that were mapped once by the public constructor
    private ChoiceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (AppCompatButton) bindings[1]);

        ((FrameLayout) bindings[0]).setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 is the full-refresh bit here, and bit 1 marks a colors change.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Clearing the flags ends the pending state, although nothing is applied to the views.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
        // Only fieldId 0 sets bit 1. Other property ids return false and leave the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setColors(Colors colors) {
    }

    @Override
    public void invalidateAll() {
        // Resetting to 2 keeps hasPendingBindings true until the next executeBindings.
        synchronized (this) { mDirtyFlags = 2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

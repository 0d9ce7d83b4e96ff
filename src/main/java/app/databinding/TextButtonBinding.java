/*
 * Binds a layout with a button and a text label to Colors. setColors registers the object in slot
 * 0 and sets bit 1, while construction and invalidation set bit 4. executeBindings colors the
 * button and the label when bit 1 or 4 is set. setStrings does nothing, so no strings object is
 * registered here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public class TextButtonBinding extends ActionButtonBinding2 {
    
    /**
     * Bits: 1 for colors, 2 for strings, 4 for a full refresh; only mask 5 is checked when
     * applying.
     */
    public long dirtyFlags = -1L;
    
    public TextButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots, all found by binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    
    // Slot 0 is the root layout, the other slots are the views handed to the base binding.
    private TextButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (MaterialButton) bindings[2], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        actionButton.setTag(null);
        labelView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 4 matches mask 5, so the first pass applies colors even before setColors.
            dirtyFlags = 4L;
        }
        requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copies and clears the bits in one locked step.
            this.dirtyFlags = 0;
        }
        Colors colors = this.mColors;
        int backgroundColorInt = 0;
        int inputFieldTextColorInt = 0;
        // Example: after setColors(null) the flags are 1. 1 & 5 = 1, so the block below runs, but
        // with colors null both ints stay 0 and the button and label get color 0.
        if ((dirtyFlags & 5) != 0 && colors != null) {
            backgroundColorInt = colors.resolveColor("colorPrimary", getRoot().getContext());
            inputFieldTextColorInt = colors.resolveColor("textColorSecondary", getRoot().getContext());
        }
        if ((dirtyFlags & 5) != 0) {
            // The button text takes colorPrimary and the label takes textColorSecondary.
            actionButton.setTextColor(backgroundColorInt);
            labelView.setTextColor(inputFieldTextColorInt);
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
        // Slot 1 goes to onChangeStrings, but its bit 2 lies outside mask 5, so executeBindings
        // makes no change for it.
        switch (propertyId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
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
    
    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }
    
    @Override
    public void setColors(Colors colors) {
        // Moves the slot 0 listener to the new Colors before the value is stored and bit 1 set.
        super.updateRegistration(0, colors);
        this.mColors = colors;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        super.notifyPropertyChanged(1);
        super.requestRebind();
    }
    
    @Override
    public void setStrings(LocalizableStrings strings) {}

    @Override
    public void invalidateAll() {
        // Overwrites pending bits with 4, which mask 5 matches.
        synchronized (this) { dirtyFlags = 4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted.
        return false;
    }
}

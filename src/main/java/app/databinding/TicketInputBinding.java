/*
 * Binds a frame holding a text input and a hint label to Colors. The constructor keeps the frame,
 * passes the input and hint to the base binding and schedules a first pass with bit 2. setColors
 * stores the object in the colors field, registers it in slot 0 and sets bit 1. executeBindings
 * then paints the frame and input backgrounds and the text colors when bit 1 or 2 is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class TicketInputBinding extends InputFieldsBinding {
    
    /**
     * Slot 0 frame; it shares its background color with the input field.
     */
    public final FrameLayout rootLayout;
    
    /**
     * Bits: 1 for colors, 2 for a full refresh; both fall inside mask 3.
     */
    public long dirtyFlags = -1L;
    
    public TicketInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots, all found by binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    
    // Slot 0 is the root layout, the other slots are the views handed to the base binding.
    private TicketInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextInputEditText) bindings[2], (TextView) bindings[1]);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        inputField.setTag(null);
        hintView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 2 matches mask 3, so the first pass paints every view, with color 0 if no colors are
            // set yet.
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
        // Reads the colors field, which setColors below writes.
        Colors colors = this.colors;
        int backgroundColorInt = 0;
        int inputFieldTextColorInt = 0;
        // Example: setColors(c) leaves the flags at 1, and 1 & 3 = 1, so both colors resolve.
        if ((dirtyFlags & 3) != 0 && colors != null) {
            backgroundColorInt = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
            inputFieldTextColorInt = colors.resolveColor("textColorSecondary", getRoot().getContext());
        }
        if ((dirtyFlags & 3) != 0) {
            // The frame and the input take secondaryGroupedBackground, and the input text and hint
            // take textColorSecondary.
            rootLayout.setBackground(new ColorDrawable(backgroundColorInt));
            inputField.setTextColor(inputFieldTextColorInt);
            inputField.setBackground(new ColorDrawable(backgroundColorInt));
            hintView.setTextColor(inputFieldTextColorInt);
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
    public void setColors(Colors colors) {
        // Moves the slot 0 listener to the new Colors before the field is written and bit 1 set.
        super.updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        super.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Resets the bits to 2 so the next pass repaints everything.
        synchronized (this) { dirtyFlags = 2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; colors arrive only through setColors.
        return false;
    }
}

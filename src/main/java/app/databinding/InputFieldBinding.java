/*
 * Colors a label and a text input field from a Colors model, and repaints them when the model or
 * the whole binding is marked dirty. The constructor maps a three-slot array, passes the label and
 * input to ColoredTextInputBinding and schedules a first full pass. setColors, onFieldChange and
 * invalidateAll set dirtyFlags bits and request a rebind. executeBindings clears those bits under
 * the lock and applies two resolved colors to the text, the label and the hint.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

/**
 * DataBinding for input field layout.
 */
public class InputFieldBinding extends ColoredTextInputBinding {

    // Dirty flags: 0x1 colors changed, 0x2 full rebind
    public long dirtyFlags = -1;

    public InputFieldBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots, all found through layout tags, since no id map is given.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private InputFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the label TextView and slot 2 the TextInputEditText. Slot 0, the root
        // LinearLayout, only has its tag cleared and is not kept.
        super(bindingComponent, root, 1, (TextView) bindings[1], (TextInputEditText) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.label.setTag(null);
        this.inputField.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the -1 field initializer with the full-rebind bit, so the first pass colors the
        // views even before a model is set.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags together under the lock preserves a change that arrives
        // while the views are being updated.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Binding data
        Colors colors = this.mColors;
        // Both stay 0 when mColors is null, so the label, the text and the hint all become
        // transparent.
        int colorsDefaultLabelColorColorsResolveColorDefaultTextColorTertiaryTextColorTertiaryTertiaryColorIntColorsColorsTextColorTertiaryColorsResolveColorDefaultTextColorTertiaryTextColorTertiaryTertiaryColorInt = 0;
        int colorsDefaultFieldColorColorsResolveColorDefaultTextColorSecondaryTextColorSecondarySecondaryColorIntColorsColorsTextColorSecondaryColorsResolveColorDefaultTextColorSecondaryTextColorSecondarySecondaryColorInt = 0;
        // Determines whether there is an update
        long dirtyFlagCheck = dirtyFlags & 0x3L;
        // Update UI if there is an update
        if (dirtyFlagCheck != 0 && colors != null) {
            // textColorTertiary is used only for the hint, while textColorSecondary serves both
            // the label and the typed text.
            colorsDefaultLabelColorColorsResolveColorDefaultTextColorTertiaryTextColorTertiaryTertiaryColorIntColorsColorsTextColorTertiaryColorsResolveColorDefaultTextColorTertiaryTextColorTertiaryTertiaryColorInt = colors.resolveColor("textColorTertiary", getRoot().getContext());
            colorsDefaultFieldColorColorsResolveColorDefaultTextColorSecondaryTextColorSecondarySecondaryColorIntColorsColorsTextColorSecondaryColorsResolveColorDefaultTextColorSecondaryTextColorSecondarySecondaryColorInt = colors.resolveColor("textColorSecondary", getRoot().getContext());
        }
        if (dirtyFlagCheck != 0) {
            this.label.setTextColor(colorsDefaultFieldColorColorsResolveColorDefaultTextColorSecondaryTextColorSecondarySecondaryColorIntColorsColorsTextColorSecondaryColorsResolveColorDefaultTextColorSecondaryTextColorSecondarySecondaryColorInt);
            this.inputField.setTextColor(colorsDefaultFieldColorColorsResolveColorDefaultTextColorSecondaryTextColorSecondarySecondaryColorIntColorsColorsTextColorSecondaryColorsResolveColorDefaultTextColorSecondaryTextColorSecondarySecondaryColorInt);
            this.inputField.setHintTextColor(colorsDefaultLabelColorColorsResolveColorDefaultTextColorTertiaryTextColorTertiaryTertiaryColorIntColorsColorsTextColorTertiaryColorsResolveColorDefaultTextColorTertiaryTextColorTertiaryTertiaryColorInt);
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

    /**
     * Only local field 0, registered in setColors, is dispatched; other ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }

    /**
     * Only the all-properties id 0 sets the 0x1 bit; a single-property change causes no repaint.
     */
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Field id 0 stands for all properties
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registers the model under local field 0, so its change notifications reach onFieldChange,
     * then stores it in mColors for executeBindings. OR-ing the bit keeps a pending full rebind.
     */
    @Override
    public void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * Assigning 0x2 replaces a pending 0x1 bit, and both bits lead to the same full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) { dirtyFlags = 0x2L; }
        requestRebind();
    }

    /**
     * Every id is rejected, so colors arrive only through setColors.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

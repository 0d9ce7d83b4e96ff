/*
 * Binds a nine-slot form layout (a title, four text inputs and two buttons) to a Colors theme and
 * a LocalizableStrings source. The constructor maps the view slots, hands seven of them to the
 * base binding and schedules a first pass. setColors and setStrings register their object for
 * change events, set a dirty bit and schedule another pass. executeBindings reads and clears the
 * bits under the lock and repaints only the matching group: bit 1 for colors, bit 2 for strings,
 * bit 4 for everything. onFieldChange sets the same bits when a registered object reports a
 * change.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.theme.ViewExtensionsKt;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public class AuthCodeBinding extends TextInputFormBinding3 {
    
    /**
     * Inner layout from slot 1; on each color pass its background takes the windowBackground
     * color.
     */
    public final LinearLayout contentLayout;
    
    /**
     * Pending-work bits guarded by this object's lock: 1 for colors, 2 for strings, 4 for a full
     * refresh. The constructor replaces the -1 initializer with 4.
     */
    public long dirtyFlags = -1L;
    
    public AuthCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree into a nine-element array indexed by slot. No id
        // table is passed, so every view is located by its binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, null));
    }
    
    // Slots 0 and 1 are the outer layouts, the other slots are the views handed to the base binding.
    private AuthCodeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, 
            (TextView) bindings[2],
            (TextInputEditText) bindings[3],
            (TextInputEditText) bindings[4],
            (TextInputEditText) bindings[5],
            (TextInputEditText) bindings[6],
            (MaterialButton) bindings[7],
            (MaterialButton) bindings[8]);
        ((FrameLayout) bindings[0]).setTag(null);
        contentLayout = (LinearLayout) bindings[1];
        contentLayout.setTag(null);
        // Clears the binding tags now that every view sits in its slot.
        titleView.setTag(null);
        firstNameInput.setTag(null);
        lastNameInput.setTag(null);
        emailInput.setTag(null);
        phoneInput.setTag(null);
        saveButton.setTag(null);
        cancelButton.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 alone matches both the colors mask 5 and the strings mask 6, so the first pass
            // applies every value even before setColors or setStrings is called.
            dirtyFlags = 4L;
        }
        requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the bits in one locked step means a setter that runs during this
        // pass sets a fresh bit and gets its own pass, so its change is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.mColors;
        LocalizableStrings strings = this.mStrings;
        int backgroundColorInt = 0;
        int inputFieldTextColorInt = 0;
        int textColorPrimaryInt = 0;
        String cancelLocalizedString = null;
        int textColorSecondaryInt = 0;
        String actionLocalizedString = null;
        String captionLocalizedString = null;
        // Colors resolve only when bit 1 or 4 is set and a Colors object exists. With null colors
        // every int stays 0, and the views below are painted with color 0.
        if ((dirtyFlags & 5) != 0 && colors != null) {
            backgroundColorInt = colors.resolveColor("colorPrimary", getRoot().getContext());
            inputFieldTextColorInt = colors.resolveColor("textColorPrimary", getRoot().getContext());
            textColorPrimaryInt = colors.resolveColor("windowBackground", getRoot().getContext());
            textColorSecondaryInt = colors.resolveColor("textColorSecondary", getRoot().getContext());
        }
        // Strings follow the same gating: bit 2 or 4 must be set and the strings object must be
        // non-null. Otherwise all three texts stay null.
        if ((dirtyFlags & 6) != 0 && strings != null) {
            cancelLocalizedString = strings.getLocalizedString("ticket_registration_send_auth_code", getRoot().getContext());
            actionLocalizedString = strings.getLocalizedString("ticket_registration_auth_code_help", getRoot().getContext());
            captionLocalizedString = strings.getLocalizedString("ticket_registration_auth_code", getRoot().getContext());
        }
        if ((dirtyFlags & 5) != 0) {
            // Example: after setColors(x) the flags are 1. 1 & 5 = 1 runs this block, while 1 & 6
            // = 0 skips the text block.
            contentLayout.setBackground(new ColorDrawable(textColorPrimaryInt));
            titleView.setTextColor(textColorSecondaryInt);
            firstNameInput.setTextColor(textColorSecondaryInt);
            lastNameInput.setTextColor(textColorSecondaryInt);
            emailInput.setTextColor(textColorSecondaryInt);
            phoneInput.setTextColor(textColorSecondaryInt);
            saveButton.setTextColor(backgroundColorInt);
            cancelButton.setTextColor(inputFieldTextColorInt);
            // The cancel button's background tint uses the same colorPrimary value that the save
            // button uses for its text.
            ViewExtensionsKt.setButtonBackgroundTint(cancelButton, backgroundColorInt);
        }
        if ((dirtyFlags & 6) != 0) {
            // The adapter's setText leaves a view untouched when its text already has the same
            // contents.
            TextViewBindingAdapter.setText(titleView, captionLocalizedString);
            TextViewBindingAdapter.setText(saveButton, actionLocalizedString);
            TextViewBindingAdapter.setText(cancelButton, cancelLocalizedString);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is owed. The bits are read under the same lock the setters
            // use.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public boolean onFieldChange(int propertyId, Object object, int fieldId) {
        // propertyId is the local slot given to updateRegistration: 0 for colors, 1 for strings.
        // Any other id is not observed here.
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
        // Only field id 0 marks colors dirty. Any other field id returns false.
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
        // Registering slot 0 moves the change listener from the old Colors to the new one, so
        // onFieldChange hears only from the current object.
        super.updateRegistration(0, colors);
        this.mColors = colors;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        super.notifyPropertyChanged(1);
        // requestRebind schedules executeBindings instead of running it now, so several setter
        // calls in a row collapse into one pass.
        super.requestRebind();
    }
    
    @Override
    public void setStrings(LocalizableStrings strings) {
        // Slot 1 is re-registered to the new strings object before bit 2 is set.
        super.updateRegistration(1, strings);
        this.mStrings = strings;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        super.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Overwrites any pending bits with 4, which both masks match, so the next pass redoes
        // colors and strings.
        synchronized (this) { dirtyFlags = 4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; colors and strings reach this binding only through setColors
        // and setStrings.
        return false;
    }
}

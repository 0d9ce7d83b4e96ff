/*
 * Binds a three-slot layout (a container, a message view and a button) to Colors and
 * LocalizableStrings. The constructor keeps the container, passes the button and message view to
 * the base binding, then schedules a first pass with bit 4. setColors sets bit 1 and setStrings
 * sets bit 2, and each registers its object so later change events set the same bits.
 * executeBindings clears the bits, repaints colors for bit 1 or 4, and sets the button text for
 * bit 2 or 4.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.theme.ViewExtensionsKt;
import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public class ResendBinding extends ButtonTextBinding2 {
    
    /**
     * Root layout from slot 0; its background takes the groupedBackground color.
     */
    public final LinearLayout contentLayout;
    
    /**
     * Bits: 1 for colors, 2 for strings, 4 for a full refresh, guarded by this object's lock.
     */
    public long dirtyFlags = -1L;
    
    public ResendBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots, all found by binding tags since no id table is given.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    
    // Slot 0 is the root layout, the other slots are the views handed to the base binding.
    private ResendBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (MaterialButton) bindings[2], (TextView) bindings[1]);
        contentLayout = (LinearLayout) bindings[0];
        contentLayout.setTag(null);
        actionButton.setTag(null);
        messageView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 4 matches both mask 5 and mask 6, so the first pass sets colors and text.
            dirtyFlags = 4L;
        }
        requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the bits together, so a setter running during the pass leaves its
            // bit for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.mColors;
        LocalizableStrings strings = this.mStrings;
        int backgroundColorInt = 0;
        String showPassLocalizedString = null;
        int inputFieldTextColorInt = 0;
        int textColorSecondaryInt = 0;
        int editTitleLocalizedString = 0;
        // Colors are read only when bit 1 or 4 is set and Colors is non-null. Otherwise every int
        // below stays 0.
        if ((dirtyFlags & 5) != 0 && colors != null) {
            backgroundColorInt = colors.resolveColor("groupedBackground", getRoot().getContext());
            inputFieldTextColorInt = colors.resolveColor("colorPrimary", getRoot().getContext());
            // The int named editTitleLocalizedString holds the secondaryGroupedBackground color,
            // which is used below as the message view's round background.
            editTitleLocalizedString = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
            textColorSecondaryInt = colors.resolveColor("textColorSecondary", getRoot().getContext());
        }
        // Example: setStrings alone leaves the flags at 2. 2 & 6 = 2 runs this block, and 2 & 5 =
        // 0 leaves the colors untouched.
        if ((dirtyFlags & 6) != 0 && strings != null) {
            showPassLocalizedString = strings.getLocalizedString("user_verification_confirm_resend", getRoot().getContext());
        }
        if ((dirtyFlags & 5) != 0) {
            contentLayout.setBackground(new ColorDrawable(backgroundColorInt));
            actionButton.setTextColor(inputFieldTextColorInt);
            ViewExtensionsKt.applyRoundBackground(messageView, editTitleLocalizedString);
            messageView.setTextColor(textColorSecondaryInt);
        }
        if ((dirtyFlags & 6) != 0) {
            // Without a strings object the text passed is null.
            TextViewBindingAdapter.setText(actionButton, showPassLocalizedString);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is owed.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public boolean onFieldChange(int propertyId, Object object, int fieldId) {
        // Slot 0 carries colors and slot 1 strings; any other id returns false.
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
            // Only field id 0 marks colors dirty.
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
            // Only field id 0 marks strings dirty.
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
    public void setStrings(LocalizableStrings strings) {
        // Moves the slot 1 listener to the new strings object before bit 2 is set.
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
        // Overwrites pending bits with 4, which matches both masks, so the next pass redoes
        // everything.
        synchronized (this) { dirtyFlags = 4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; values arrive only through the two setters.
        return false;
    }
}

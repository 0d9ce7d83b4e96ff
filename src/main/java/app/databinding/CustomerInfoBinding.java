/*
 * Binds Colors and LocalizableStrings to a customer details form. Each input gets a text color and
 * a hint color, each label a text color, the save button a primary color and its text, the hint
 * text view a color and a title string, and an inner LinearLayout a background. Setters and
 * observed changes set bit 1 for colors or bit 2 for strings in mDirtyFlags, then request a
 * rebind. executeBindings uses two masks, so a strings change does not resolve colors again and a
 * colors change does not reload strings.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CustomerInfoBinding extends EditFormBinding {

    /**
     * Views without binding expressions are found by id and placed at slots 22 to 29 of the mapped
     * array; slots 0 to 21 hold tagged views.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        CustomerInfoBinding.sViewsWithIds.put(R.id.customer_info_toolbar, 22);
        CustomerInfoBinding.sViewsWithIds.put(R.id.customer_info_close_button, 23);
        CustomerInfoBinding.sViewsWithIds.put(R.id.customer_info_scroll, 24);
        CustomerInfoBinding.sViewsWithIds.put(R.id.customer_info_last_name, 25);
        CustomerInfoBinding.sViewsWithIds.put(R.id.customer_info_first_name, 26);
        CustomerInfoBinding.sViewsWithIds.put(R.id.customer_info_postal_code, 27);
        CustomerInfoBinding.sViewsWithIds.put(R.id.customer_info_state, 28);
        CustomerInfoBinding.sViewsWithIds.put(R.id.customer_info_message, 29);
    }

    public final LinearLayout mboundView3;
    // Dirty bits: 1 = colors, 2 = strings, 4 = initial binding
    public long mDirtyFlags = -1L;

    public CustomerInfoBinding(DataBindingComponent bindingComponent, View root) {
        // The array size 30 is one more than the highest slot, 29.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, null, CustomerInfoBinding.sViewsWithIds));
    }

    private CustomerInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument picks a view by slot and casts it, and its position in this list must
        // follow the superclass constructor's parameter order.
        super(bindingComponent, root, 2, (TextInputEditText) bindings[17], (TextView) bindings[16], (ImageButton) bindings[23],
                (TextInputEditText) bindings[11], (TextView) bindings[10], (LinearLayout) bindings[26], (TextInputEditText) bindings[7],
                (TextView) bindings[6], (LinearLayout) bindings[25], (TextInputEditText) bindings[5], (TextView) bindings[4],
                (TextInputEditText) bindings[19], (TextView) bindings[18], (TextInputEditText) bindings[21], (TextView) bindings[20],
                (TextView) bindings[29], (TextInputEditText) bindings[9], (TextView) bindings[8], (LinearLayout) bindings[27],
                (TextInputEditText) bindings[13], (TextView) bindings[12], (MaterialButton) bindings[2], (NestedScrollView) bindings[24],
                (LinearLayout) bindings[28], (TextInputEditText) bindings[15], (TextView) bindings[14], (TextView) bindings[1],
                (Toolbar) bindings[22]);

        // Tags are cleared only on the views bound here; the id-mapped views at slots 22 to 29
        // keep theirs.
        this.nameInput.setTag(null);
        this.nameLabel.setTag(null);
        this.emailInput.setTag(null);
        this.emailLabel.setTag(null);
        this.phoneInput.setTag(null);
        this.phoneLabel.setTag(null);
        this.addressInput.setTag(null);
        this.addressLabel.setTag(null);
        this.cityInput.setTag(null);
        this.cityLabel.setTag(null);
        this.zipInput.setTag(null);
        this.zipLabel.setTag(null);
        this.stateInput.setTag(null);
        this.stateLabel.setTag(null);
        this.countryInput.setTag(null);
        this.countryLabel.setTag(null);
        this.saveButton.setTag(null);
        this.noteInput.setTag(null);
        this.noteLabel.setTag(null);
        this.hintText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The initial bit alone passes both masks, 5 and 6, so the first pass applies colors
            // and strings together.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void setColors(Colors colors) {
        // Colors use observed slot 0 and strings slot 1, matching the cases in onFieldChange.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setStrings(LocalizableStrings strings) {
        updateRegistration(1, strings);
        this.mStrings = strings;
        synchronized (this) {
            // 1 << 1 is 2, the strings bit.
            this.mDirtyFlags |= 1 << 1;
        }
        // Reports property id 5 to listeners, while setColors reports 1.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Taking and clearing the flags under the lock keeps bits set by a concurrent setter
            // for the next pass.
            this.mDirtyFlags = 0L;
        }
        int secondaryGroupedBackground = 0;
        int textColorQuarternary = 0;
        int colorPrimary = 0;
        int textColorSecondary = 0;
        String customerInfoSave = null;
        String customerInfoTitle = null;
        final Colors colors = this.mColors;
        final LocalizableStrings strings = this.mStrings;
        // Colors are resolved only when bit 1 or 4 is set; flags 2 gives 2 & 5 = 0, so a strings
        // change leaves the colors untouched.
        if ((dirtyFlags & 5) != 0) {
            // With null colors every color local stays 0, and those zeros are still applied below.
            if (colors != null) {
                secondaryGroupedBackground = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
                textColorQuarternary = colors.resolveColor("textColorQuarternary", getRoot().getContext());
                colorPrimary = colors.resolveColor("colorPrimary", getRoot().getContext());
                textColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
            }
        }
        // Strings use mask 6, which is bits 2 and 4: flags 1 gives 1 & 6 = 0, while flags 4 gives
        // 4 & 6 = 4.
        if ((dirtyFlags & 6) != 0) {
            // A null strings object leaves both texts null, and null is then passed to setText.
            if (strings != null) {
                customerInfoSave = strings.getLocalizedString("customer_info_save", getRoot().getContext());
                customerInfoTitle = strings.getLocalizedString("customer_info_title", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 5) != 0) {
            // Inputs take textColorSecondary for text and textColorQuarternary for hints, and
            // labels and the hint text view take textColorSecondary.
            this.nameInput.setTextColor(textColorSecondary);
            this.nameInput.setHintTextColor(textColorQuarternary);
            this.nameLabel.setTextColor(textColorSecondary);
            this.emailInput.setTextColor(textColorSecondary);
            this.emailInput.setHintTextColor(textColorQuarternary);
            this.emailLabel.setTextColor(textColorSecondary);
            this.phoneInput.setTextColor(textColorSecondary);
            this.phoneInput.setHintTextColor(textColorQuarternary);
            this.phoneLabel.setTextColor(textColorSecondary);
            this.addressInput.setTextColor(textColorSecondary);
            this.addressInput.setHintTextColor(textColorQuarternary);
            this.addressLabel.setTextColor(textColorSecondary);
            this.cityInput.setTextColor(textColorSecondary);
            this.cityInput.setHintTextColor(textColorQuarternary);
            this.cityLabel.setTextColor(textColorSecondary);
            this.zipInput.setTextColor(textColorSecondary);
            this.zipInput.setHintTextColor(textColorQuarternary);
            this.zipLabel.setTextColor(textColorSecondary);
            this.stateInput.setTextColor(textColorSecondary);
            this.stateInput.setHintTextColor(textColorQuarternary);
            this.stateLabel.setTextColor(textColorSecondary);
            this.countryInput.setTextColor(textColorSecondary);
            this.countryInput.setHintTextColor(textColorQuarternary);
            this.countryLabel.setTextColor(textColorSecondary);
            // The save button is the only view that uses colorPrimary.
            this.saveButton.setTextColor(colorPrimary);
            this.noteInput.setTextColor(textColorSecondary);
            this.noteInput.setHintTextColor(textColorQuarternary);
            this.noteLabel.setTextColor(textColorSecondary);
            this.hintText.setTextColor(textColorSecondary);
            this.mboundView3.setBackground(new ColorDrawable(secondaryGroupedBackground));
        }
        if ((dirtyFlags & 6) != 0) {
            // TextViewBindingAdapter.setText compares against the current text first, so an
            // unchanged string does not reset the view.
            TextViewBindingAdapter.setText(this.saveButton,
                    customerInfoSave
            );
            TextViewBindingAdapter.setText(this.hintText,
                    customerInfoTitle
            );
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int field) {
        // Any localFieldId other than 0 or 1 returns false.
        switch (localFieldId) {
            case 0 :
                return bindColorsEd(
                        (Colors) object,
                        field);
            case 1 :
                return bindStringsEd(
                        (LocalizableStrings) object,
                        field);
        }
        return false;
    }

    private boolean bindColorsEd(Colors colors, int fieldId) {
        // Only property id 0 marks colors dirty and returns true, which lets the framework
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }

        return false;
    }

    private boolean bindStringsEd(LocalizableStrings strings, int fieldId) {
        // Strings follow the same rule, setting bit 2.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        // Assignment drops any pending 1 or 2 bits, but the remaining bit 4 passes both masks, so
        // everything is rebound.
        synchronized (this) { this.mDirtyFlags = 4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; use setColors and setStrings.
        return false;
    }
}

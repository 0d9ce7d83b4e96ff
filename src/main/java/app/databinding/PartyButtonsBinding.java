/*
 * Binds a row of two Material buttons, add and leave, to a Colors object and a LocalizableStrings
 * object. Colors give the row a "groupedBackground" background, color the add text "colorPrimary"
 * and color the leave text "colorAlert". The strings object supplies both button labels by key.
 * Each object has its own local field and dirty bit (0x1 for colors, 0x2 for strings), and 0x4
 * means invalidate all. This lets executeBindings redo the colors and the labels independently of
 * each other.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public class PartyButtonsBinding extends PartyButtonsBaseBinding {

    public long mDirtyFlags = -1;
    public final LinearLayout mboundView0;

    public PartyButtonsBinding(DataBindingComponent bindingComponent, View root) {
        // No id map is passed: all three slots, the root in slot 0 and the buttons in slots 1 and
        // 2, come from the layout's binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private PartyButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields: id 0 for colors and id 1 for strings, matching the
        // updateRegistration calls in the setters.
        super(bindingComponent, root, 2, (MaterialButton) bindings[1], (MaterialButton) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.addButton.setTag(null);
        this.leaveButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorsResolveColorGroupedBackground = 0;
        int colorsResolveColorColorPrimary = 0;
        int colorsResolveColorColorAlert = 0;
        // The labels default to null, so with no strings object the adapter clears both button
        // texts.
        java.lang.String localizableStringsGetlocalizableStringPartyDetailAdd = null;
        java.lang.String localizableStringsGetlocalizableStringPartyDetailLeave = null;
        com.solbevia.zenvator.model.Colors colors = mColors;
        com.solbevia.zenvator.model.LocalizableStrings localizableStrings = mLocalizableStrings;

        // Mask 0x5 is colors (0x1) plus invalidate all (0x4), and 0x6 is strings (0x2) plus
        // invalidate all. For example, calling setLocalizableStrings alone leaves the flags at
        // 0x2. Then 0x2 & 0x5 = 0, so the colors are skipped, and 0x2 & 0x6 = 2, so both labels
        // are reloaded.
        if ((dirtyFlags & 0x5L) != 0) {
            if (colors != null) {
                colorsResolveColorGroupedBackground = colors.resolveColor("groupedBackground", getRoot().getContext());
                colorsResolveColorColorPrimary = colors.resolveColor("colorPrimary", getRoot().getContext());
                colorsResolveColorColorAlert = colors.resolveColor("colorAlert", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if (localizableStrings != null) {
                localizableStringsGetlocalizableStringPartyDetailLeave = localizableStrings.getLocalizedString("party_detail_leave_button", getRoot().getContext());
                localizableStringsGetlocalizableStringPartyDetailAdd = localizableStrings.getLocalizedString("party_detail_add_button", getRoot().getContext());
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setBackground(new ColorDrawable(colorsResolveColorGroupedBackground));
            this.addButton.setTextColor(colorsResolveColorColorPrimary);
            this.leaveButton.setTextColor(colorsResolveColorColorAlert);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The adapter skips the write when the text is unchanged, so a repeated strings change
            // does not reset the button text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addButton, localizableStringsGetlocalizableStringPartyDetailAdd);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leaveButton, localizableStringsGetlocalizableStringPartyDetailLeave);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.zenvator.model.Colors) object, fieldId);
            case 1 :
                return onChangeLocalizableStrings((com.solbevia.zenvator.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * As with colors, only field id 0, the whole-object change, marks the strings dirty; a
     * single-property change is ignored.
     */
    private boolean onChangeLocalizableStrings(LocalizableStrings LocalizableStrings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setColors(com.solbevia.zenvator.model.Colors Colors) {
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public void setLocalizableStrings(com.solbevia.zenvator.model.LocalizableStrings LocalizableStrings) {
        updateRegistration(1, LocalizableStrings);
        this.mLocalizableStrings = LocalizableStrings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Uses property id 5 here and 1 in setColors, so observers of this binding can tell the
        // two variables apart.
        notifyPropertyChanged(5);
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): localizableStrings
        flag 2 (0x4L): invalidate all
    flag mapping end*/

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than OR-ing them. The value 0x4 alone passes both masks in
        // executeBindings, so every color and label is redone.
        synchronized(this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

/*
 * Binds a dialog-style group of a title and two Material buttons. It colors them from a Colors
 * object and labels the buttons from a LocalizableStrings object. Each setter and each change
 * callback sets its own dirty bit (colors 0x1, strings 0x2) and requests a rebind. executeBindings
 * then recomputes only the group whose bit, or the initial-bind bit 0x4, is set, resolving colors
 * and text against the root view's context.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

import app.theme.ViewExtensionsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CartButtonsBindingImpl extends DialogButtonsBinding  {

    public CartButtonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No views are looked up by id. All four slots come from layout tags: 0 is the root
        // LinearLayout, 1 the title, 2 the positive button and 3 the negative button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private CartButtonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 covers the two observed objects, colors at id 0 and strings at id 1.
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            , (MaterialButton) bindings[2]
            , (MaterialButton) bindings[3]
            );
        this.titleText.setTag(null);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        // The root container is only needed to clear its tag, so it is not kept in a field.
        LinearLayout container = (LinearLayout) bindings[0];
        container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Only the initial-bind bit is set, so the first pass fills colors and text together.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setStrings(LocalizableStrings strings) {
        // Observes strings under local field id 1, matching case 1 in onFieldChange.
        updateRegistration(1, strings);
        this.mStrings = strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.zenvator.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.zenvator.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.zenvator.model.Colors Colors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.zenvator.model.LocalizableStrings Strings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.zenvator.model.Colors colors = mColors;
        com.solbevia.zenvator.model.LocalizableStrings strings = mStrings;
        int colorsColorPrimary = 0;
        int legacyColorTextColorPrimary = 0;
        int legacyColorTextColorTertiary = 0;
        java.lang.String stringsCartRegistrationButtonString = null;
        int legacyColorGroupedBackgroundColor = 0;
        int legacyColorTextColorSecondary = 0;
        java.lang.String stringsCartSigninButtonString = null;

        // Mask 0x5 is colors plus initial-bind. A strings-only change leaves dirtyFlags at 0x2,
        // and 0x2 & 0x5 = 0, so no color is resolved again.
        if ((dirtyFlags & 0x5L) != 0) {



                // When colors is null, every color stays 0, so the text colors, tint and round
                // background below are set to fully transparent.
                if (colors != null) {
                    // read colors.resolveColor("colorPrimary", getRoot().getContext())
                    colorsColorPrimary = colors.resolveColor("colorPrimary", getRoot().getContext());
                    // read colors.resolveColor("textColorPrimary", getRoot().getContext())
                    legacyColorTextColorPrimary = colors.resolveColor("textColorPrimary", getRoot().getContext());
                    // read colors.resolveColor("textColorTertiary", getRoot().getContext())
                    legacyColorTextColorTertiary = colors.resolveColor("textColorTertiary", getRoot().getContext());
                    // read colors.resolveColor("secondaryGroupedBackground", getRoot().getContext())
                    legacyColorGroupedBackgroundColor = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
                    // read colors.resolveColor("textColorSecondary", getRoot().getContext())
                    legacyColorTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
                }
        }
        // Mask 0x6 is strings plus initial-bind, so a colors-only change (0x1 & 0x6 = 0) skips
        // both text lookups.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null strings object, both button labels are set to null.
                if (strings != null) {
                    // read strings.getLocalizedString("cart_registration_button", getRoot().getContext())
                    stringsCartRegistrationButtonString = strings.getLocalizedString("cart_registration_button", getRoot().getContext());
                    // read strings.getLocalizedString("cart_signin_button", getRoot().getContext())
                    stringsCartSigninButtonString = strings.getLocalizedString("cart_signin_button", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The title gets the secondary grouped background and secondary text color. The
            // positive button gets primary text on a primary tint. The negative button only gets a
            // tertiary text color.
            ViewExtensionsKt.applyRoundBackground(this.titleText, legacyColorGroupedBackgroundColor);
            this.titleText.setTextColor(legacyColorTextColorSecondary);
            this.positiveButton.setTextColor(legacyColorTextColorPrimary);
            ViewExtensionsKt.setButtonBackgroundTint(this.positiveButton, colorsColorPrimary);
            this.negativeButton.setTextColor(legacyColorTextColorTertiary);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // TextViewBindingAdapter.setText leaves the view untouched when the new text equals
            // the current one.
            TextViewBindingAdapter.setText(this.positiveButton, stringsCartRegistrationButtonString);
            TextViewBindingAdapter.setText(this.negativeButton, stringsCartSigninButtonString);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        // Resetting to 0x4 makes both the 0x5 and 0x6 masks match, so colors and text are all
        // reapplied.
        synchronized(this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

/*
 * Binds a row made of a label and two buttons to a Colors model and a LocalizableStrings model.
 * setColors and setStrings store and observe their model and each set one dirty bit, and
 * onFieldChange sets the same bits when an observed model reports a change. executeBindings runs
 * later, takes and clears the bits, and resolves only the colors or strings whose bit, or the
 * full-refresh bit 0x4, is set. Colors style all four views, while strings fill only the two
 * button texts.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.galtatro.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.theme.ViewExtensionsKt;

public class CartButtonsBinding extends ColorsStringsButtonsBinding  {

    public final LinearLayout android;
    public CartButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers the tagged views under root into four slots: 0 the root layout, 1
        // the label, 2 the left button and 3 the right button, which is the order the casts below
        // rely on.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    private CartButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable models are tracked, colors as local field 0 and strings as local field 1,
        // so the local field count is 2.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (com.google.android.material.button.MaterialButton) bindings[3]);
        this.android = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.android.setTag(null);
        this.label.setTag(null);
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        // Registering under R.id.dataBinding lets DataBindingUtil.getBinding(root) return this
        // binding.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Only the full-refresh bit is set, so the first pass runs both the color and text
                // sections even before any model is set; it replaces the all-ones field
                // initializer, which has already run by this point.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String stringsCartSigninButton = null;
        // The flags are read and zeroed under the lock, so a change that lands while this method
        // runs sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.zenvator.model.Colors colors = this.colors;
        com.solbevia.zenvator.model.LocalizableStrings strings = this.strings;
        String stringsCartRegistrationButton = null;
        int colorsGroupedBackgroundColor = 0;
        int colorsColorPrimaryColor = 0;
        int colorsTextColorPrimaryColor = 0;
        int colorsTextColorTertiaryColor = 0;
        int colorsTextColorSecondaryColor = 0;

        // Bit 0x1 (colors) or 0x4 (full refresh) selects the color section; after only setColors
        // the flags are 0x1, so 0x1 & 0x5 is 1 and colors are resolved, while 0x1 & 0x6 is 0 and
        // the button texts are left alone.
        if ((dirtyFlags & 0x5L) != 0) {



                // With no colors model, every color stays 0, so the views below get fully
                // transparent colors.
                if (colors != null) {
                    colorsGroupedBackgroundColor = colors.resolveColor("groupedBackground", getRoot().getContext());
                    colorsColorPrimaryColor = colors.resolveColor("colorPrimary", getRoot().getContext());
                    colorsTextColorPrimaryColor = colors.resolveColor("textColorPrimary", getRoot().getContext());
                    colorsTextColorTertiaryColor = colors.resolveColor("textColorTertiary", getRoot().getContext());
                    colorsTextColorSecondaryColor = colors.resolveColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                if (strings != null) {
                    stringsCartRegistrationButton = strings.getLocalizedString("cart_registration_button", getRoot().getContext());
                    stringsCartSigninButton = strings.getLocalizedString("cart_signin_button", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.android.setBackground(new ColorDrawable(colorsGroupedBackgroundColor));
            this.label.setTextColor(colorsTextColorSecondaryColor);
            this.leftButton.setTextColor(colorsTextColorPrimaryColor);
            // The left button also takes the primary color as its background tint; the right
            // button only has its text color changed.
            ViewExtensionsKt.setButtonBackgroundTint(this.leftButton, colorsColorPrimaryColor);
            this.rightButton.setTextColor(colorsTextColorTertiaryColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.leftButton, stringsCartRegistrationButton);
            TextViewBindingAdapter.setText(this.rightButton, stringsCartSigninButton);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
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
        // Local field ids match the registrations in setColors (0) and setStrings (1); returning
        // true tells ViewDataBinding that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.zenvator.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.zenvator.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.zenvator.model.Colors Colors, int fieldId) {
        // Only change events with field id 0 mark colors dirty; any other field id returns false
        // and causes no rebind.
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
    public void setColors(com.solbevia.zenvator.model.Colors colors) {
        // Moves the change listener from any previous colors model to this one, so its later
        // changes reach onFieldChange with id 0.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setStrings(com.solbevia.zenvator.model.LocalizableStrings strings) {
        updateRegistration(1, strings);
        this.strings = strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Replaces the pending bits instead of adding to them, because 0x4 alone already forces
        // both sections.
        synchronized(this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id, so models arrive only through setColors and setStrings.
        return false;
    }
}

/*
 * Binds a Colors model and a LocalizableStrings model to a form with a message text, a text input
 * with a placeholder, a button and a container background. Colors are observed at local field 0
 * with dirty bit 0x1 and strings at local field 1 with bit 0x2, while bit 0x4 forces both.
 * executeBindings resolves five color keys and three string keys, then applies the strings before
 * the colors. Every view except the one in slot 5 comes from a binding tag; that one is found by
 * id.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

import app.theme.ViewExtensionsKt;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class UserVerificationBindingImpl extends TextInputFormBinding2 {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 5 holds a view with no binding tag, found by its id; it is passed to
        // TextInputFormBinding2, but its tag is not touched here.
        sViewsWithIds.put(R.id.user_verification_space, 5);
    }

    public long dirtyFlags = -1L;

    public UserVerificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // Receives the views found by ViewDataBinding.i so they are looked up only once.
    private UserVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0 to 4 are tagged views whose tags are cleared below once TextInputFormBinding2
        // holds them.
        super(bindingComponent, root, 2, (MaterialButton) bindings[4], (LinearLayout) bindings[0], (TextInputEditText) bindings[3], (TextView) bindings[1], (View) bindings[5], (TextInputLayout) bindings[2]);

        this.button.setTag(null);
        this.container.setTag(null);
        this.inputField.setTag(null);
        this.messageText.setTag(null);
        this.inputLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only the invalidate-all bit is set, so the first pass fills all texts and colors; a
            // null model leaves its values null or 0.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setColors(Colors colors) {
        updateRegistration(0, colors);

        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setStrings(LocalizableStrings strings) {
        // Registers strings at local field 1 so onFieldChange can route their changes to
        // onChangeStrings and bit 0x2.
        updateRegistration(1, strings);

        this.strings = strings;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColors((Colors) object, fieldId);
            case 1:
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        LocalizableStrings strings = this.strings;

        java.lang.String stringsUserVerificationIdentifierPlaceholder = null;
        int colorsColorListInputFieldTextColor = 0;
        java.lang.String stringsUserVerificationIdentifier = null;
        int colorsButtonTextColor = 0;
        int colorsContainer = 0;
        int colorsColorListInputLabelTextColor = 0;
        java.lang.String stringsUserVerificationButton = null;
        int colorsButtonBackgroundTint = 0;

        // Mask 0x5 means colors or everything: flags 0x2 from setStrings alone give 0x2 & 0x5 = 0,
        // so none of the five colors is resolved, while flags 0x4 match both masks.
        if ((dirtyFlags & 0x5L) != 0) {

            if (colors != null) {
                colorsContainer = colors.resolveColor("groupedBackground", getRoot().getContext());
                colorsColorListInputLabelTextColor = colors.resolveColor("textColorTertiary", getRoot().getContext());
                colorsButtonBackgroundTint = colors.resolveColor("colorPrimary", getRoot().getContext());
                colorsButtonTextColor = colors.resolveColor("textColorPrimary", getRoot().getContext());
                // textColorSecondary is resolved once and used for both the input text and the
                // message text.
                colorsColorListInputFieldTextColor = colors.resolveColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            if (strings != null) {
                // A null strings model leaves all three texts null, and they are still passed on
                // in the apply step.
                stringsUserVerificationIdentifierPlaceholder = strings.getLocalizedString("user_verification_identifier_placeholder", getRoot().getContext());
                stringsUserVerificationIdentifier = strings.getLocalizedString("user_verification_identifier", getRoot().getContext());
                stringsUserVerificationButton = strings.getLocalizedString("user_verification_button", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.button, stringsUserVerificationButton);
            TextViewBindingAdapter.setText(this.messageText, stringsUserVerificationIdentifier);
            this.inputLayout.setPlaceholderText(stringsUserVerificationIdentifierPlaceholder);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.button.setTextColor(colorsButtonTextColor);
            ViewExtensionsKt.setButtonBackgroundTint(this.button, colorsButtonBackgroundTint);
            this.container.setBackground(new ColorDrawable(colorsContainer));
            this.inputField.setTextColor(colorsColorListInputFieldTextColor);
            this.messageText.setTextColor(colorsColorListInputFieldTextColor);
            // ColorStateList.valueOf wraps the single textColorTertiary value, so the placeholder
            // shows that color in every view state.
            this.inputLayout.setPlaceholderTextColor(android.content.res.ColorStateList.valueOf(colorsColorListInputLabelTextColor));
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

    @Override
    public void invalidateAll() {
        // Resets the flags to 0x4 alone, which both the 0x5 and 0x6 masks match, so the next pass
        // redoes the texts and the colors.
        synchronized (this) { dirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so setVariable binds nothing here; the typed setters are the
        // path that also registers observation.
        return false;
    }
}

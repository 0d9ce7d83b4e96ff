package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

/**
 * Abstract binding for a contact form with a title, four text input fields and save and cancel
 * buttons. It carries nullable Colors and LocalizableStrings variables that a subclass supplies
 * through setColors and setStrings.
 */
public abstract class TextInputFormBinding3 extends ViewDataBinding {
    @Nullable
    public Colors mColors;
    @Nullable
    public LocalizableStrings mStrings;
    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputEditText firstNameInput;
    @NonNull
    public final TextInputEditText lastNameInput;
    @NonNull
    public final TextInputEditText phoneInput;
    @NonNull
    public final MaterialButton saveButton;
    @NonNull
    public final TextView titleView;

    /**
     * Stores each of the seven views in the field of the same name, so every view passed in is
     * reachable from the binding.
     */
    public TextInputFormBinding3(Object _bindingComponent, View _root, int _localFieldCount, @NonNull TextView titleView, @NonNull TextInputEditText firstNameInput, @NonNull TextInputEditText lastNameInput, @NonNull TextInputEditText emailInput, @NonNull TextInputEditText phoneInput, @NonNull MaterialButton saveButton, @NonNull MaterialButton cancelButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
    }

    /**
     * getColors reads mColors, so an implementation has to assign that field for the getter to
     * return the new value.
     */
    public abstract void setColors(@Nullable Colors colors);

    /**
     * No getter here reads mStrings, so callers read that public field directly.
     */
    public abstract void setStrings(@Nullable LocalizableStrings strings);

    @Nullable
    public Colors getColors() {
        return mColors;
    }
}

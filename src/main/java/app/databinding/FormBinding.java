/*
 * Abstract base for a form binding that keeps a title, a description, an error text, email and
 * password inputs with the password layout, and three buttons. It holds public Strings and Colors
 * fields, and subclasses implement setStrings and setColors. The constructor stores all nine views
 * it receives, each in the field of the same name. There are no getters, so callers read mStrings
 * and mColors directly.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class FormBinding extends ViewDataBinding {
    public final TextView titleLabel;
    public final MaterialButton positiveButton;
    public final TextView descriptionText;
    public final TextInputEditText emailInput;
    public final MaterialButton secondaryButton;
    public final TextInputEditText passwordInput;
    public final TextView errorText;
    public final TextInputLayout passwordLayout;
    public final MaterialButton submitButton;
    public LocalizableStrings mStrings;
    public Colors mColors;

    public FormBinding(Object obj, View view, int i, TextView titleLabel, MaterialButton positiveButton, TextView descriptionText, TextInputEditText emailInput, MaterialButton secondaryButton, TextInputEditText passwordInput, TextView errorText, TextInputLayout passwordLayout, MaterialButton submitButton) {
        super(obj, view, i);
        this.titleLabel = titleLabel;
        this.positiveButton = positiveButton;
        this.descriptionText = descriptionText;
        this.emailInput = emailInput;
        this.secondaryButton = secondaryButton;
        this.passwordInput = passwordInput;
        this.errorText = errorText;
        this.passwordLayout = passwordLayout;
        this.submitButton = submitButton;
    }

    public abstract void setStrings(LocalizableStrings strings);

    public abstract void setColors(Colors colors);
}

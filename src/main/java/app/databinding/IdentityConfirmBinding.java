/*
 * Abstract base for the confirm-identity questionnaire binding: it keeps the label, the
 * description and the email and password inputs. A subclass passes these views in the order shown
 * and implements setColors. The colors field is public and has no getter in this class.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `questionnaire_confirm_identity` (TextFieldPairBinding). The
 * views come in the order the subclass passes them.
 */
public abstract class IdentityConfirmBinding extends ViewDataBinding {

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final TextInputEditText emailInput;

    @NonNull
    public final TextInputEditText passwordInput;

    @Nullable
    public Colors colors;

    /**
     * The four views are stored as given; _localFieldCount reaches ViewDataBinding to size its
     * observer slots.
     */
    public IdentityConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull TextView labelText, @NonNull TextView descriptionText,
            @NonNull TextInputEditText emailInput, @NonNull TextInputEditText passwordInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelText = labelText;
        this.descriptionText = descriptionText;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
    }

    public abstract void setColors(@Nullable Colors colors);
}

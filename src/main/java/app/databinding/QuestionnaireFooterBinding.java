/*
 * Abstract base for the questionnaire footer binding. It holds the agreement text, the done
 * button, the skip button and the current colors and strings, and leaves to the concrete binding
 * how the two setters mark changes and rebind.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

/**
 * Base of the binding for layout `questionnaire_footer` (QuestionnaireBinding). The views come in
 * the order the subclass passes them.
 */
public abstract class QuestionnaireFooterBinding extends ViewDataBinding {

    /**
     * Like the two button fields, this is final and is set once by the constructor from the view
     * the subclass passes.
     */
    @NonNull
    public final TextView agreementText;

    @NonNull
    public final AppCompatButton doneButton;

    @NonNull
    public final AppCompatButton skipButton;

    /**
     * These fields are written by the subclass setters and may be null until a setter runs.
     */
    @Nullable
    public Colors colors;

    @Nullable
    public LocalizableStrings strings;

    /**
     * The views arrive in the order agreement text, done button, skip button, and _localFieldCount
     * says how many observables the subclass registers.
     */
    public QuestionnaireFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull TextView agreementText, @NonNull AppCompatButton doneButton,
            @NonNull AppCompatButton skipButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreementText = agreementText;
        this.doneButton = doneButton;
        this.skipButton = skipButton;
    }

    /**
     * Each implementation is expected to store the value in the matching field and request a
     * rebind.
     */
    public abstract void setColors(@Nullable Colors colors);

    public abstract void setStrings(@Nullable LocalizableStrings strings);
}

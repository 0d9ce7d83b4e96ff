/*
 * Stores the four views a concrete binding finds in the inflated layout, as public final fields
 * set once in the constructor, plus a public Colors field that starts as null. Subclasses must
 * implement setColors. getColors only reads mColors, so it returns whatever was last assigned
 * there.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `questionnaire_textarea` (QuestionnaireTextAreaBinding2). The
 * views come in the order the subclass passes them.
 */
public abstract class QuestionnaireTextareaBinding extends ViewDataBinding {

    @NonNull
    public final TextView questionnaireRequired;

    @NonNull
    public final TextView questionnaireTitle;

    @NonNull
    public final TextInputEditText questionnaireValue;

    @NonNull
    public final TextInputLayout questionnaireTextareaValueLayout;

    @Nullable
    public Colors mColors;

    public QuestionnaireTextareaBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull TextView questionnaireRequired, @NonNull TextView questionnaireTitle,
            @NonNull TextInputEditText questionnaireValue,
            @NonNull TextInputLayout questionnaireTextareaValueLayout) {
        // The local field count goes straight to ViewDataBinding and fixes how many observable
        // slots the binding has.
        super(_bindingComponent, _root, _localFieldCount);
        this.questionnaireRequired = questionnaireRequired;
        this.questionnaireTitle = questionnaireTitle;
        this.questionnaireValue = questionnaireValue;
        this.questionnaireTextareaValueLayout = questionnaireTextareaValueLayout;
    }

    /**
     * Abstract so each concrete binding decides how the Colors is registered, stored and applied.
     */
    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        // Nothing here assigns mColors, so this returns null until a subclass or other code sets
        // it.
        return mColors;
    }
}

/*
 * Holds the views of a questionnaire input screen as public final fields, together with a Colors
 * field and a LocalizableStrings field. The constructor passes the root and field count to
 * ViewDataBinding and then only stores the nineteen views it receives. setColors and setStrings
 * are abstract, so storing either value and updating the views is left to the subclass. getColors
 * reads mColors, while localizableStrings has no getter here.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

/**
 * Base of the binding for layout `fragment_questionnaire_input` (MedicalQuestionnaireBinding). The
 * views come in the order the subclass passes them.
 */
public abstract class FragmentQuestionnaireInputBinding extends ViewDataBinding {

    @NonNull
    public final TextView subtitleLabel;

    @NonNull
    public final ImageView medicalQuestionnaireInputImage;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final MaterialButton alertButton;

    @NonNull
    public final TextView actionLabel;

    @NonNull
    public final MaterialButton continueButton;

    /**
     * The text area input is a plain EditText, whereas the two numbered inputs are
     * TextInputEditText.
     */
    @NonNull
    public final EditText textareaInput;

    @NonNull
    public final LinearLayout medicalQuestionnaireInputTextareaContainer;

    @NonNull
    public final TextView textareaLabel;

    /**
     * The text fields come in numbered pairs: input, container, note and label each exist for 1
     * and for 2.
     */
    @NonNull
    public final TextInputEditText textfieldInput1;

    @NonNull
    public final TextInputEditText textfieldInput2;

    @NonNull
    public final LinearLayout medicalQuestionnaireInputTextfieldContainer1;

    @NonNull
    public final LinearLayout medicalQuestionnaireInputTextfieldContainer2;

    @NonNull
    public final TextView textfieldNote1;

    @NonNull
    public final TextView textfieldNote2;

    @NonNull
    public final TextView textfieldLabel1;

    @NonNull
    public final TextView textfieldLabel2;

    @NonNull
    public final TextView titleLabel;

    @NonNull
    public final MaterialButton linkButton;

    /**
     * Public and mutable. getColors returns it directly, and this class never assigns it.
     */
    @Nullable
    public Colors mColors;

    /**
     * Has no getter here, and setStrings is abstract, so whether that setter updates this field is
     * up to the subclass.
     */
    @Nullable
    public LocalizableStrings localizableStrings;

    /**
     * Argument order matters. A subclass passes the views by position and several share a type, so
     * swapping two TextView arguments would still compile but store the wrong views.
     */
    public FragmentQuestionnaireInputBinding(Object _bindingComponent, View _root,
            int _localFieldCount, @NonNull TextView subtitleLabel,
            @NonNull ImageView medicalQuestionnaireInputImage,
            @NonNull MaterialButton confirmButton, @NonNull MaterialButton alertButton,
            @NonNull TextView actionLabel, @NonNull MaterialButton continueButton,
            @NonNull EditText textareaInput,
            @NonNull LinearLayout medicalQuestionnaireInputTextareaContainer,
            @NonNull TextView textareaLabel, @NonNull TextInputEditText textfieldInput1,
            @NonNull TextInputEditText textfieldInput2,
            @NonNull LinearLayout medicalQuestionnaireInputTextfieldContainer1,
            @NonNull LinearLayout medicalQuestionnaireInputTextfieldContainer2,
            @NonNull TextView textfieldNote1, @NonNull TextView textfieldNote2,
            @NonNull TextView textfieldLabel1, @NonNull TextView textfieldLabel2,
            @NonNull TextView titleLabel, @NonNull MaterialButton linkButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleLabel = subtitleLabel;
        this.medicalQuestionnaireInputImage = medicalQuestionnaireInputImage;
        this.confirmButton = confirmButton;
        this.alertButton = alertButton;
        this.actionLabel = actionLabel;
        this.continueButton = continueButton;
        this.textareaInput = textareaInput;
        this.medicalQuestionnaireInputTextareaContainer = medicalQuestionnaireInputTextareaContainer;
        this.textareaLabel = textareaLabel;
        this.textfieldInput1 = textfieldInput1;
        this.textfieldInput2 = textfieldInput2;
        this.medicalQuestionnaireInputTextfieldContainer1 = medicalQuestionnaireInputTextfieldContainer1;
        this.medicalQuestionnaireInputTextfieldContainer2 = medicalQuestionnaireInputTextfieldContainer2;
        this.textfieldNote1 = textfieldNote1;
        this.textfieldNote2 = textfieldNote2;
        this.textfieldLabel1 = textfieldLabel1;
        this.textfieldLabel2 = textfieldLabel2;
        this.titleLabel = titleLabel;
        this.linkButton = linkButton;
    }

    /**
     * Declared without a body; each subclass decides how the value reaches the views.
     */
    public abstract void setColors(@Nullable Colors colors);

    public abstract void setStrings(@Nullable LocalizableStrings strings);

    /**
     * Returns mColors unchanged, which is null until it is assigned.
     */
    @Nullable
    public Colors getColors() {
        return mColors;
    }
}

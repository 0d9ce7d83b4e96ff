/*
 * Abstract binding base for an image instruction screen: it fixes an images container, the
 * instruction text and a next button as final public fields and leaves applying Colors to the
 * subclass's setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `fragment_questionnaire_image_instruction`
 * (QuestionnaireInstructionBinding). The views come in the order the subclass passes them.
 */
public abstract class QuestionnaireBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout questionnaireImageInstructionImagesContainer;

    @NonNull
    public final TextView instructionText;

    @NonNull
    public final MaterialButton questionnaireImageInstructionNextButton;

    /**
     * Public and mutable; nothing in this class assigns it, so it is null until other code sets
     * it.
     */
    @Nullable
    public Colors colors;

    /**
     * The three views are stored in the order given and cannot be replaced later, so the subclass
     * must pass the inflated layout's own views.
     */
    public QuestionnaireBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull LinearLayout questionnaireImageInstructionImagesContainer,
            @NonNull TextView instructionText,
            @NonNull MaterialButton questionnaireImageInstructionNextButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.questionnaireImageInstructionImagesContainer = questionnaireImageInstructionImagesContainer;
        this.instructionText = instructionText;
        this.questionnaireImageInstructionNextButton = questionnaireImageInstructionNextButton;
    }

    public abstract void setColors(@Nullable Colors colors);
}

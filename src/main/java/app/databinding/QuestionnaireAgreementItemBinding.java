/*
 * Abstract binding base for an agreement item: the constructor fixes the item's views as final
 * public fields, while the theme goes through the abstract setColors and is read back from mColors
 * through getColors.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `questionnaire_agreement_item` (QuestionnaireItemBinding). The
 * views come in the order the subclass passes them.
 */
public abstract class QuestionnaireAgreementItemBinding extends ViewDataBinding {

    @NonNull
    public final View questionnaireAgreementItemBottomSpace;

    @NonNull
    public final LinearLayout questionnaireAgreementItemCheckbox;

    @NonNull
    public final ImageView questionnaireAgreementItemCheckboxImage;

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final TextView thirdTextView;

    /**
     * Public and nullable; getColors returns whatever is stored here, and no code in this class
     * assigns it, so it reads null until it is set elsewhere.
     */
    @Nullable
    public Colors mColors;

    /**
     * The spacer is typed as a plain View; all six arguments are marked non-null, and because the
     * fields are final the subclass must pass the inflated layout's own views.
     */
    public QuestionnaireAgreementItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, @NonNull View questionnaireAgreementItemBottomSpace,
            @NonNull LinearLayout questionnaireAgreementItemCheckbox,
            @NonNull ImageView questionnaireAgreementItemCheckboxImage,
            @NonNull TextView firstTextView, @NonNull TextView secondTextView,
            @NonNull TextView thirdTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.questionnaireAgreementItemBottomSpace = questionnaireAgreementItemBottomSpace;
        this.questionnaireAgreementItemCheckbox = questionnaireAgreementItemCheckbox;
        this.questionnaireAgreementItemCheckboxImage = questionnaireAgreementItemCheckboxImage;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }
}

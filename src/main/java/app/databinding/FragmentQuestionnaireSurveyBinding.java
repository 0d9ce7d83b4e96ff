package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `fragment_questionnaire_survey` (QuestionnaireBinding2). The
 * views come in the order the subclass passes them.
 */
public abstract class FragmentQuestionnaireSurveyBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView questionnaireRecyclerView;

    @Nullable
    public Colors colors;

    public FragmentQuestionnaireSurveyBinding(Object _bindingComponent, View _root,
            int _localFieldCount, @NonNull RecyclerView questionnaireRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.questionnaireRecyclerView = questionnaireRecyclerView;
    }

    public abstract void setColors(@Nullable Colors colors);
}

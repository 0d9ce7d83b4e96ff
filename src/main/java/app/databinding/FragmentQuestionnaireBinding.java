/*
 * Declares the views and a colors variable shared by concrete bindings of a questionnaire screen.
 * The constructor stores five views handed in by the subclass, setColors is left for the subclass
 * to implement, and getColors reads mColors.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `fragment_questionnaire` (QuestionnaireToolbarBinding). The views
 * come in the order the subclass passes them.
 */
public abstract class FragmentQuestionnaireBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton quesitonnaireLeftButton;

    @NonNull
    public final FrameLayout questionnaireContainer;

    @NonNull
    public final MaterialButton questionnaireRightButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final Toolbar container;

    @Nullable
    public Colors mColors;

    /**
     * Only stores each view in its field after the base constructor runs; _localFieldCount is
     * passed straight through to ViewDataBinding.
     */
    public FragmentQuestionnaireBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull ImageButton quesitonnaireLeftButton,
            @NonNull FrameLayout questionnaireContainer,
            @NonNull MaterialButton questionnaireRightButton, @NonNull TextView titleView,
            @NonNull Toolbar container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.quesitonnaireLeftButton = quesitonnaireLeftButton;
        this.questionnaireContainer = questionnaireContainer;
        this.questionnaireRightButton = questionnaireRightButton;
        this.titleView = titleView;
        this.container = container;
    }

    public abstract void setColors(@Nullable Colors colors);

    /**
     * Returns mColors as it stands. This class never writes it, so it stays null until a subclass
     * or caller assigns it.
     */
    @Nullable
    public Colors getColors() {
        return mColors;
    }
}

/*
 * Abstract base for the questionnaire header binding. It holds the subtitle, the logo image and
 * the title as final fields, plus the current colors object, and leaves setColors to the concrete
 * binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `questionnaire_header` (QuestionnaireHeaderBinding). The views
 * come in the order the subclass passes them.
 */
public abstract class QuestionnaireHeaderBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final ImageView questionnaireHeaderLogo;

    @NonNull
    public final TextView titleView;

    /**
     * This is written by the subclass setColors and read back through getColors. It is null until
     * that setter runs.
     */
    @Nullable
    public Colors mColors;

    /**
     * The views are passed in the order subtitle, logo, title, and the count tells the base class
     * how many observable slots the subclass uses.
     */
    public QuestionnaireHeaderBaseBinding(Object _bindingComponent, View _root,
            int _localFieldCount, @NonNull TextView subtitleView,
            @NonNull ImageView questionnaireHeaderLogo, @NonNull TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleView = subtitleView;
        this.questionnaireHeaderLogo = questionnaireHeaderLogo;
        this.titleView = titleView;
    }

    public abstract void setColors(@Nullable Colors colors);

    /**
     * Returns whatever the last setColors stored, including null.
     */
    @Nullable
    public Colors getColors() {
        return mColors;
    }
}

/*
 * Abstract base for a questionnaire header binding that declares setters for colors and strings
 * and returns mStrings through getStrings. The constructor forwards only the binding component,
 * root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;
import com.solbevia.zenvator.view.RoundFrameLayout;

public abstract class QuestionnaireStringsBinding extends ViewDataBinding {
    /**
     * Null until a subclass assigns it.
     */
    public LocalizableStrings mStrings;

    public abstract void setColors(@Nullable Colors value);

    public abstract void setStrings(@Nullable LocalizableStrings value);

    public QuestionnaireStringsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            TextView questionnaireRequired, TextView questionnaireTitle,
                                            RoundFrameLayout tagBackground) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public LocalizableStrings getStrings() {
        return mStrings;
    }
}

/*
 * Abstract binding for a layout with a MaterialButton and a label TextView. It holds nullable
 * Colors and LocalizableStrings variables, and a concrete subclass supplies them through setColors
 * and setStrings.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class ActionButtonBinding2 extends ViewDataBinding {
    @Nullable
    public Colors mColors;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final TextView labelView;

    public ActionButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount, @NonNull MaterialButton actionButton, @NonNull TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.labelView = labelView;
    }

    /**
     * getColors and getStrings only return mColors and mStrings. An implementation of these
     * setters has to write those fields for the getters to see the new values.
     */
    public abstract void setColors(@Nullable Colors colors);

    public abstract void setStrings(@Nullable LocalizableStrings strings);

    @Nullable
    public LocalizableStrings mStrings;

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    @Nullable
    public LocalizableStrings getStrings() {
        return mStrings;
    }

}

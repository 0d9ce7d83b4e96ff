/*
 * Abstract binding for a layout with a MaterialButton and a message TextView. It carries nullable
 * Colors and LocalizableStrings variables that a concrete subclass sets through setColors and
 * setStrings.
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

public abstract class ButtonTextBinding2 extends ViewDataBinding {
    @Nullable
    public Colors mColors;
    @Nullable
    public LocalizableStrings mStrings;
    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final TextView messageView;

    public ButtonTextBinding2(Object _bindingComponent, View _root, int _localFieldCount, @NonNull MaterialButton actionButton, @NonNull TextView messageView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.messageView = messageView;
    }

    /**
     * getColors and getStrings read mColors and mStrings directly. An implementation of these
     * setters must assign those fields, or the getters keep returning the old values or null.
     */
    public abstract void setColors(@Nullable Colors colors);

    public abstract void setStrings(@Nullable LocalizableStrings strings);

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    @Nullable
    public LocalizableStrings getStrings() {
        return mStrings;
    }

}

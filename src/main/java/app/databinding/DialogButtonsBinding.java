/*
 * Abstract base for a dialog binding with a title and a positive and a negative Material button.
 * It keeps the three views and returns whatever mStrings and mColors hold through getStrings and
 * getColors, while storing values and refreshing the views is left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class DialogButtonsBinding extends ViewDataBinding {
    public final MaterialButton negativeButton;
    public final MaterialButton positiveButton;
    public final TextView titleText;

    /**
     * Both start null and are handed back unchanged by the getters below.
     */
    public LocalizableStrings mStrings;
    public Colors mColors;

    public abstract void setStrings(@Nullable LocalizableStrings value);

    public abstract void setColors(@Nullable Colors value);

    /**
     * Arguments run title, positive, negative; both buttons share the MaterialButton type, so a
     * swapped call still compiles and wires the wrong fields.
     */
    public DialogButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            TextView titleText, MaterialButton positiveButton,
                                            MaterialButton negativeButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
    }

    /** The colors bound last (Kotlin reads and sets it as a property). */
    public Colors getColors() {
        return mColors;
    }

    /** The strings bound last (Kotlin reads and sets it as a property). */
    public LocalizableStrings getStrings() {
        return mStrings;
    }
}

/*
 * Abstract base for a confirm text field row: a label and a Material text input handed in by a
 * subclass, plus a public Colors field whose setter the subclass supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `questionnaire_confirm_textfield` (TextInputBinding). The views
 * come in the order the subclass passes them.
 */
public abstract class BaseTextInputBinding extends ViewDataBinding {

    @NonNull
    public final TextView label;

    @NonNull
    public final TextInputEditText input;

    @Nullable
    public Colors mColors;

    /**
     * The label comes before the input in the parameter list; both are stored once in final
     * fields.
     */
    public BaseTextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull TextView label, @NonNull TextInputEditText input) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.input = input;
    }

    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }
}

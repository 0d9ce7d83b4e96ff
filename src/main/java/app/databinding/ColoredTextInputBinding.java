package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.zenvator.model.Colors;

/**
 * Holds a label and an input field plus an mColors field. Applying the colors is left to
 * subclasses.
 */
public abstract class ColoredTextInputBinding extends ViewDataBinding {
    public Colors mColors;
    public final TextView label;
    public final TextInputEditText inputField;

    public ColoredTextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView label, TextInputEditText inputField) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.inputField = inputField;
    }

    public abstract void setColors(Colors Colors);

}

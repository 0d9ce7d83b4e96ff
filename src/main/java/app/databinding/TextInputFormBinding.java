/*
 * Abstract data binding for a form field made of a container LinearLayout, a label and a
 * TextInputEditText, colored through the subclass's setColors; the TextInputLayout argument is not
 * stored.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solbevia.zenvator.model.Colors;

public abstract class TextInputFormBinding extends ViewDataBinding {

    public final TextInputEditText input;

    public final LinearLayout container;

    public final TextView label;

    public Colors mColors;

    public abstract void setColors(Colors colors);

    public TextInputFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText input
        , TextInputLayout textInputLayout, LinearLayout container, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
        this.container = container;
        this.label = label;
    }

    /**
     * Returns mColors as currently held, null until something assigns it.
     */
    public Colors getColors() {
        return mColors;
    }
}

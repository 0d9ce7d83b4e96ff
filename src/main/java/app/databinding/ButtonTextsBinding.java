/*
 * Declares the shape of a binding that holds three texts and a public colors slot, with setColors
 * left for a subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;

abstract public class ButtonTextsBinding extends ViewDataBinding {

    public final TextView primaryText;

    public final TextView secondaryText;

    public final TextView tertiaryText;

    public Colors colors;

    /**
     * topText, textView and bottomText are stored as primaryText, secondaryText and tertiaryText,
     * in that order.
     */
    public ButtonTextsBinding(Object bindingComponent, View root, int localFieldCount,
                              MaterialButton actionButton, TextView topText, TextView textView, TextView bottomText) {
        super(bindingComponent, root, localFieldCount);
        this.primaryText = topText;
        this.secondaryText = textView;
        this.tertiaryText = bottomText;
    }

    public abstract void setColors(Colors Colors);

}

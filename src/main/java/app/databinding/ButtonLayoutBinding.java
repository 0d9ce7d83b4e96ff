/*
 * Declares the shape of a binding that holds a primary button, title and subtitle texts, and a
 * public colors slot for a subclass to read.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;

abstract public class ButtonLayoutBinding extends ViewDataBinding {

    public final MaterialButton primaryButton;
    public final TextView titleText;
    public final TextView subtitleText;

    public Colors colors;

    /**
     * actionButton is stored as primaryButton, while titleText and subtitleText keep their own
     * names.
     */
    public ButtonLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                               MaterialButton actionButton, TextView titleText, LinearLayout layoutView, TextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}

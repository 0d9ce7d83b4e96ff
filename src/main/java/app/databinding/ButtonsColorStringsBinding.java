/*
 * Abstract base for a binding that exposes two MaterialButton views and holds the Colors and
 * LocalizableStrings values; subclasses supply setColors and setStrings.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class ButtonsColorStringsBinding extends ViewDataBinding {

    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public Colors mColors;
    public LocalizableStrings mStrings;

    /**
     * Both buttons arrive already located in the inflated view tree and are kept as final fields.
     */
    public ButtonsColorStringsBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton firstButton, MaterialButton secondButton) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);
}

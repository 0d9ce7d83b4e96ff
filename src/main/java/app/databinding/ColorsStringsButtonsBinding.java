/*
 * Abstract binding for a label with left and right buttons, holding LocalizableStrings and Colors
 * values that subclasses apply through the two setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class ColorsStringsButtonsBinding extends ViewDataBinding {

    public final TextView label;
    public final MaterialButton leftButton;
    public final MaterialButton rightButton;
    public LocalizableStrings strings;
    public Colors colors;

    public ColorsStringsButtonsBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            TextView label,
            MaterialButton leftButton,
            MaterialButton rightButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }
    /**
     * Strings and colors have separate setters, so a subclass can track each with its own dirty
     * bit and rebind only the views that depend on it.
     */
    public abstract void setStrings(LocalizableStrings strings);
    public abstract void setColors(Colors colors);
}

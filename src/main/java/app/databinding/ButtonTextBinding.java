/*
 * Abstract base for a binding with one Material button and two text views; it keeps the three
 * views it is built with in final fields and leaves colors to a subclass, which implements
 * setColors and can store the value in mColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;

public abstract class ButtonTextBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final TextView primaryText;
    public final TextView secondaryText;

    /**
     * Public so a subclass's setColors can store the bound colors here; null until something
     * assigns it.
     */
    public Colors mColors;

    public abstract void setColors(@Nullable Colors value);

    public ButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            MaterialButton actionButton, TextView primaryText,
                                            TextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}

/*
 * Abstract binding that holds a button and a primary and a secondary text view from one layout,
 * plus a Colors value that subclasses apply.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;

public abstract class ColorsButtonBinding extends ViewDataBinding {

    public final MaterialButton button;
    public final TextView primaryText;
    public final TextView secondaryText;
    public Colors colors;

    public ColorsButtonBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            MaterialButton button,
            TextView primaryText,
            TextView secondaryText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
    /**
     * This class never reads the colors field itself; each subclass decides how the colors reach
     * the three views.
     */
    public abstract void setColors(Colors colors);
}

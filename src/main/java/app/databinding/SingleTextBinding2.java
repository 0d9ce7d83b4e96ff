/*
 * Abstract binding that holds one label and a Colors value that subclasses apply through
 * setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class SingleTextBinding2 extends ViewDataBinding {

    public final TextView label;
    public Colors colors;

    public SingleTextBinding2(Object _bindingComponent, View _root,
            int _localFieldCount,
            TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }
    /**
     * Nothing in this class reads colors; subclasses decide how they reach the label.
     */
    public abstract void setColors(Colors colors);
}

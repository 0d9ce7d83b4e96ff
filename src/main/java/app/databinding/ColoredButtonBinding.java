/*
 * Base for a layout with one MaterialButton. The constructor passes the root view and the listener
 * slot count to ViewDataBinding and keeps the button, and subclasses implement setColors.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;

public abstract class ColoredButtonBinding extends ViewDataBinding {
    public final MaterialButton button;
    public Colors colors;


    public ColoredButtonBinding(Object bindingComponent, View root, int localFieldCount,
                                MaterialButton button) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }


    public abstract void setColors(Colors colors);

}

/*
 * Abstract ViewDataBinding holding a MaterialButton plus public Colors and LocalizableStrings
 * fields, leaving setColors and setStrings to subclasses. The button is fixed at construction and
 * cannot be replaced afterwards.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class RemoveButtonBindingBase extends ViewDataBinding {
    public Colors colors;
    public LocalizableStrings strings;

    public RemoveButtonBindingBase(Object bindingComponent, View root, int localFieldCount, MaterialButton button) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }
    public final MaterialButton button;
    public abstract void setColors(Colors Colors);
    public abstract void setStrings(LocalizableStrings LocalizableStrings);
}

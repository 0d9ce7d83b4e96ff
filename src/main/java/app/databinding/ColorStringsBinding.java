/*
 * Abstract base that holds the Colors and LocalizableStrings for a binding and returns them
 * through getters; subclasses decide how setColors and setStrings apply them.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class ColorStringsBinding extends ViewDataBinding {

    public Colors mColors;
    public LocalizableStrings mStrings;

    public ColorStringsBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);

    /**
     * Returns whatever was last stored in mColors, or null if nothing has been assigned.
     */
    public Colors getColors() {
        return mColors;
    }

    public LocalizableStrings getStrings() {
        return mStrings;
    }
}

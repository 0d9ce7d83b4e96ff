/*
 * Abstract data-binding base with no views of its own; it holds a Colors field and leaves
 * setColors to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class ThemedBinding extends ViewDataBinding {
    public Colors mColors;

    public ThemedBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setColors(Colors Colors);

}

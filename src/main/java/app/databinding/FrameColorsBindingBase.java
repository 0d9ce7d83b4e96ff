/*
 * Abstract ViewDataBinding that requires a setColors method; its constructor forwards only the
 * component, root and observed-field count.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class FrameColorsBindingBase extends ViewDataBinding {
    public FrameColorsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setColors(Colors colors);
}

/*
 * Abstract data binding for a button layout whose subclasses implement setColors; the constructor
 * forwards only the component, root and field count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class AppButtonBinding extends ViewDataBinding {

    public abstract void setColors(Colors colors);

    public AppButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
    , AppCompatButton editButton) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}

/*
 * Abstract ViewDataBinding that exposes public Colors and LocalizableStrings fields and makes each
 * subclass supply setColors and setStrings. Its constructor passes only the component, root and
 * observed-field count on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class ColorsStringsBindingBase extends ViewDataBinding {
    public Colors colors;
    public LocalizableStrings strings;

    public ColorsStringsBindingBase(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView textView1, TextView textView2, TextView textView3, TextView textView4) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setColors(Colors Colors);
    public abstract void setStrings(LocalizableStrings LocalizableStrings);
}

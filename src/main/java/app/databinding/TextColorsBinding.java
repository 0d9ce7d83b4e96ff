/*
 * Declares the shape of a binding with one text view and a public colors slot. setColors is left
 * for a subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

abstract public class TextColorsBinding extends ViewDataBinding {

    public final TextView textView;

    public Colors colors;

    public TextColorsBinding(Object bindingComponent, View root, int localFieldCount,
                             TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    public abstract void setColors(Colors Colors);

}

/*
 * Abstract base that keeps a single TextView and a Colors value; subclasses implement setColors,
 * and getColors returns the stored value, which is null until assigned.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class TextColorBinding extends ViewDataBinding {

    public final TextView textView;
    public Colors mColors;

    public TextColorBinding(Object bindingComponent, View root, int localFieldCount, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    public abstract void setColors(Colors colors);

    public Colors getColors() {
        return mColors;
    }
}

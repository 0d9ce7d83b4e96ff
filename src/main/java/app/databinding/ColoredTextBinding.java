/*
 * Base for a layout with one TextView. The constructor hands the root view and the listener slot
 * count to ViewDataBinding and keeps the text view for subclasses that implement setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class ColoredTextBinding extends ViewDataBinding {
    public final TextView textView;
    public Colors colors;


    public ColoredTextBinding(Object bindingComponent, View root, int localFieldCount,
                              TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }


    public abstract void setColors(Colors colors);

}

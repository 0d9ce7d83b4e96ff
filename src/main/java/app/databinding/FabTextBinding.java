/*
 * Base for a layout pairing a FloatingActionButton with an AppCompatTextView. The constructor
 * passes the root view and the listener slot count to ViewDataBinding and keeps both views.
 * Subclasses supply the setters for colors, drawables and strings, while the colors field holds
 * the current Colors.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.Drawables;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class FabTextBinding extends ViewDataBinding {
    public final FloatingActionButton fab;
    public final AppCompatTextView textView;
    public Colors colors;


    public FabTextBinding(Object bindingComponent, View root, int localFieldCount,
                          FloatingActionButton fab, AppCompatTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.fab = fab;
        this.textView = textView;
    }



    public abstract void setColors(Colors colors);
    public abstract void setDrawables(Drawables drawables);
    public abstract void setStrings(LocalizableStrings strings);

}

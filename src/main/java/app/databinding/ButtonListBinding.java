/*
 * Base for a layout that has an AppCompatButton and a list. It keeps the button and exposes public
 * colors and strings fields, and it leaves the colors, drawables and strings setters to
 * subclasses. The constructor hands the root view and the listener slot count to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.Drawables;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class ButtonListBinding extends ViewDataBinding {
    public final AppCompatButton button;
    public Colors colors;
    public LocalizableStrings strings;


    public ButtonListBinding(Object bindingComponent, View root, int localFieldCount,
                             AppCompatButton button, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }



    public abstract void setColors(Colors colors);
    public abstract void setDrawables(Drawables drawables);
    public abstract void setStrings(LocalizableStrings strings);

}

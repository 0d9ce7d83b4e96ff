/*
 * Declares the shape of a binding for a list screen with a toolbar. Only the Toolbar and a public
 * colors slot are held, and setColors is left to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.zenvator.model.Colors;

abstract public class ToolbarListBinding extends ViewDataBinding {

    public final Toolbar toolbar;
    public Colors colors;

    public ToolbarListBinding(Object bindingComponent, View root, int localFieldCount,
                              RecyclerView recyclerView, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setColors(Colors Colors);

}

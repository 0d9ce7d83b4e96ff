/*
 * Declares the shape of a binding for a toolbar layout that stores a label text and the Toolbar,
 * plus a public colors slot. setColors is left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;

abstract public class ToolbarButtonBinding extends ViewDataBinding {

    public final TextView label;
    public final androidx.appcompat.widget.Toolbar toolbar;
    public Colors colors;

    public ToolbarButtonBinding(Object bindingComponent, View root, int localFieldCount,
                                ImageButton actionButton, RecyclerView recyclerView, MaterialButton button, TextView label, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.label = label;
        this.toolbar = toolbar;
    }

    public abstract void setColors(Colors Colors);

}

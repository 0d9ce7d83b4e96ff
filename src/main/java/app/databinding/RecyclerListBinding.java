/*
 * Abstract base for a RecyclerView list binding that declares setColors for a subclass and gives
 * it the public mColors field; the constructor passes only the component, root and field count
 * upward.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.zenvator.model.Colors;

public abstract class RecyclerListBinding extends ViewDataBinding {
    public Colors mColors;

    public abstract void setColors(@Nullable Colors value);

    public RecyclerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            RecyclerView recyclerList) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}

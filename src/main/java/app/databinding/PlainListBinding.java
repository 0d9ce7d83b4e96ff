/*
 * Abstract base for a list binding that returns its bound colors through getColors, with setColors
 * left to a subclass that can assign mColors.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.zenvator.model.Colors;

public abstract class PlainListBinding extends ViewDataBinding {
    /**
     * Null until assigned; getColors returns it as is.
     */
    public Colors mColors;

    public abstract void setColors(@Nullable Colors value);

    public PlainListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public Colors getColors() {
        return mColors;
    }
}

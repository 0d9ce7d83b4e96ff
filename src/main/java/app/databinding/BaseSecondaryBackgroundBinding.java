/*
 * Abstract base with no views of its own, only a public Colors field and an abstract setter for a
 * subclass to implement.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `merch_orderable_space` (SecondaryBackgroundBinding).
 */
public abstract class BaseSecondaryBackgroundBinding extends ViewDataBinding {

    @Nullable
    public Colors mColors;

    /**
     * Only forwards to ViewDataBinding; a subclass passes the number of observable slots it
     * registers.
     */
    public BaseSecondaryBackgroundBinding(Object _bindingComponent, View _root,
            int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }
}

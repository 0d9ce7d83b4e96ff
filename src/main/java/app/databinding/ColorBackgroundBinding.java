/*
 * Abstract base that holds a nullable Colors in a public field and passes the binding component,
 * root and observable-slot count to ViewDataBinding. Subclasses provide setColors.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `user_edit_space` (ColorBackgroundBindingImpl).
 */
public abstract class ColorBackgroundBinding extends ViewDataBinding {

    @Nullable
    public Colors colors;

    public ColorBackgroundBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setColors(@Nullable Colors colors);
}

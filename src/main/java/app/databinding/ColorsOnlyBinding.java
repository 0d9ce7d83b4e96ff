/*
 * Abstract data-binding base that holds one nullable Colors value, which a subclass stores and
 * applies to its views through setColors.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class ColorsOnlyBinding extends ViewDataBinding {
    @Nullable
    public Colors colors;

    public ColorsOnlyBinding(Object o, View root, int arg) {
        super(o, root, arg);
    }

    public abstract void setColors(@Nullable Colors colors);
}

/*
 * Abstract data-binding base that holds only a Colors object, which subclasses apply through the
 * abstract setColors; no views are kept here.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class ColorsBinding extends ViewDataBinding {

    @Nullable
    public Colors colors;

    public abstract void setColors(@Nullable Colors colors);

    public ColorsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
  }

}

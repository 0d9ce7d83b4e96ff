/*
 * Abstract data-binding base for a layout with one title text view. It keeps the Colors object
 * that subclasses apply to it through setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class SingleTextBinding3 extends ViewDataBinding {

    @Nullable
    public Colors colors;

    public abstract void setColors(@Nullable Colors colors);

    @NonNull
    public final TextView title;

    /**
     * The title is stored as given and cannot be reassigned; localFieldCount sizes
     * ViewDataBinding's observed-object table.
     */
    public SingleTextBinding3(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
  }

}

/*
 * Abstract data-binding base for a layout with a primary and a secondary text view. It keeps the
 * Colors object that subclasses apply to them through setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class TwoTextBinding extends ViewDataBinding {

    @Nullable
    public Colors colors;

    public abstract void setColors(@Nullable Colors colors);

    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;

    /**
     * Both text views are stored as given in final fields; localFieldCount goes to ViewDataBinding
     * to size its observed-object table.
     */
    public TwoTextBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull TextView primaryText, @NonNull TextView secondaryText) {
        super(bindingComponent, root, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
  }

}

/*
 * Abstract holder for a row layout with a leading view, a divider, an icon and two texts, of which
 * only the divider and the two texts are kept in fields. Subclasses supply setColors and the
 * rebind logic, and colors is the value they store.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

@SuppressWarnings("unchecked")
public abstract class ColoredRowBinding extends ViewDataBinding {

    public Colors colors;
    // views
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final TextView secondaryText;

    public ColoredRowBinding(Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull View leadingView
        , @NonNull View dividerView
        , @NonNull ImageView icon
        , @NonNull TextView primaryText
        , @NonNull TextView secondaryText
    ) {
        // localFieldCount sizes the base class's table of observed objects, one per
        // updateRegistration slot.
        super(bindingComponent, root, localFieldCount);
        this.dividerView = dividerView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
    public abstract void setColors(@Nullable Colors Colors);

}

/*
 * Abstract binding for a list layout. It keeps only the title TextView and a nullable Colors
 * value, which a subclass supplies through setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.zenvator.model.Colors;

public abstract class ListBinding extends ViewDataBinding {
    @Nullable
    public Colors mColors;
    @NonNull
    public final TextView titleView;

    /**
     * The RecyclerView argument is not stored here, so this class offers no field for it.
     */
    public ListBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull RecyclerView list, @NonNull TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setColors(@Nullable Colors colors);

    /**
     * Returns mColors as it stands, which is null until an implementation assigns it.
     */
    public Colors getColors() {
        return mColors;
    }
}

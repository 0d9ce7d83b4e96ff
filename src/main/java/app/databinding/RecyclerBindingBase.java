package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `fragment_pickup_date_content` (RecyclerBinding3). The views come
 * in the order the subclass passes them.
 */
public abstract class RecyclerBindingBase extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @Nullable
    public Colors colors;

    public RecyclerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setColors(@Nullable Colors colors);
}

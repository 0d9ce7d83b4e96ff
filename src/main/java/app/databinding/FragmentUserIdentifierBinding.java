package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `fragment_user_identifier` (GroupedListBinding). The views come
 * in the order the subclass passes them.
 */
public abstract class FragmentUserIdentifierBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @Nullable
    public Colors mColors;

    public FragmentUserIdentifierBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }
}

/*
 * Abstract base for the info fragment binding: it holds the info list and a colors field. It
 * declares setters for drawables, colors and localized strings, which a subclass implements.
 * inflate creates the binding for the fragment_info layout through DataBindingUtil. getColors
 * returns the public mColors field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.Drawables;
import com.solbevia.zenvator.model.LocalizableStrings;

/**
 * Base of the binding for layout `fragment_info` (InfoListBinding). The views come in the order
 * the subclass passes them.
 */
public abstract class InfoFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView infoRecyclerView;

    @Nullable
    public Colors mColors;

    public InfoFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull RecyclerView infoRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.infoRecyclerView = infoRecyclerView;
    }

    /**
     * DataBindingUtil inflates R.layout.fragment_info and returns the binding created for that
     * layout. attachToRoot decides whether the inflated view is added to root.
     */
    @NonNull
    public static InfoFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_info, root, attachToRoot);
    }

    public abstract void setDrawables(@Nullable Drawables drawables);

    public abstract void setColors(@Nullable Colors colors);

    public abstract void setLocalizableStrings(@Nullable LocalizableStrings localizableStrings);

    @Nullable
    public Colors getColors() {
        return mColors;
    }
}

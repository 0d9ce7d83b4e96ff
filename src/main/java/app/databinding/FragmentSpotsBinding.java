/*
 * Holds the three view fields and the colors, drawables and strings variables for the spots
 * layout. The setters are left abstract for a subclass, which also supplies the views through the
 * constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.Drawables;
import com.solbevia.zenvator.model.LocalizableStrings;

/**
 * Base of the binding for layout `fragment_spots` (SpotsBinding). The views come in the order the
 * subclass passes them.
 */
public abstract class FragmentSpotsBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final RecyclerView spotsRecyclerView;

    @NonNull
    public final TextView titleText;

    @Nullable
    public Colors mColors;

    @Nullable
    public Drawables mDrawables;

    @Nullable
    public LocalizableStrings mStrings;

    public FragmentSpotsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull ImageButton closeButton, @NonNull RecyclerView spotsRecyclerView,
            @NonNull TextView titleText) {
        // _localFieldCount goes straight to the base class, which sizes its observer slots from
        // it. The subclass chooses the number.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.spotsRecyclerView = spotsRecyclerView;
        this.titleText = titleText;
    }

    /**
     * The getters below read only mColors, mDrawables and mStrings. An implementation that does
     * not assign these fields leaves its getter returning null.
     */
    public abstract void setColors(@Nullable Colors colors);

    public abstract void setDrawables(@Nullable Drawables drawables);

    public abstract void setStrings(@Nullable LocalizableStrings strings);

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    @Nullable
    public Drawables getDrawables() {
        return mDrawables;
    }

    @Nullable
    public LocalizableStrings getStrings() {
        return mStrings;
    }
}

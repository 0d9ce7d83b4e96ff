/*
 * Base binding for a title row holding one text view, stored once by the constructor. Colors sit
 * in a public field read by getColors, while both setters are abstract and left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

/**
 * Base of the binding for layout `ticket_picker_header` (TitleRowBindingImpl). The views come in
 * the order the subclass passes them.
 */
public abstract class TitleRowBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;

    @Nullable
    public Colors mColors;

    public TitleRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setColors(@Nullable Colors colors);

    /**
     * Strings get no field or getter here, only the abstract setter.
     */
    public abstract void setStrings(@Nullable LocalizableStrings strings);

    @Nullable
    public Colors getColors() {
        return mColors;
    }
}

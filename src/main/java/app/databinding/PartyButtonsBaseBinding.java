/*
 * Abstract base for a footer with an add button and a leave button. It carries nullable Colors and
 * LocalizableStrings values, which subclasses assign through the two abstract setters and the two
 * getters return as stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

/**
 * Base of the binding for layout `party_detail_footer` (PartyButtonsBinding). The views come in
 * the order the subclass passes them.
 */
public abstract class PartyButtonsBaseBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton addButton;

    @NonNull
    public final MaterialButton leaveButton;

    @Nullable
    public Colors mColors;

    @Nullable
    public LocalizableStrings mLocalizableStrings;

    /**
     * Both buttons are MaterialButtons, so a swapped pair of arguments compiles silently but gives
     * each field the other button; the order must match the layout mapping in the subclass.
     */
    public PartyButtonsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull MaterialButton addButton, @NonNull MaterialButton leaveButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.leaveButton = leaveButton;
    }

    public abstract void setColors(@Nullable Colors colors);

    public abstract void setLocalizableStrings(@Nullable LocalizableStrings localizableStrings);

    @Nullable
    public Colors getColors() {
        // Returns the field as it stands; it is null unless a setter or direct assignment has
        // stored a value.
        return mColors;
    }

    @Nullable
    public LocalizableStrings getLocalizableStrings() {
        return mLocalizableStrings;
    }
}

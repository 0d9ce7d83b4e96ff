/*
 * Abstract binding base for a pickup date cell: the constructor stores the cell's four views as
 * final public fields in the order the subclass passes them, and applying Colors is left to the
 * subclass's setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `pickup_date_cell` (PickupDateCellBinding). The views come in the
 * order the subclass passes them.
 */
public abstract class PickupDateCellBindingBase extends ViewDataBinding {

    @NonNull
    public final TextView pickupDateCellAvailability;

    @NonNull
    public final MaterialButton pickupDateCellButton;

    @NonNull
    public final TextView availabilityText;

    @NonNull
    public final TextView priceText;

    /**
     * Public and mutable, unlike the view fields; no code in this class writes it, so it stays
     * null until something else assigns it.
     */
    @Nullable
    public Colors colors;

    public PickupDateCellBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull TextView pickupDateCellAvailability,
            @NonNull MaterialButton pickupDateCellButton, @NonNull TextView availabilityText,
            @NonNull TextView priceText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pickupDateCellAvailability = pickupDateCellAvailability;
        this.pickupDateCellButton = pickupDateCellButton;
        this.availabilityText = availabilityText;
        this.priceText = priceText;
    }

    public abstract void setColors(@Nullable Colors colors);
}

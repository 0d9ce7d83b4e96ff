package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Total price of a merch order in the account (UserAccountAdapter, which declares
 * GarviDorTotalPriceBinding): the same row and bindings under its own ids.
 */
public class UserAccountGarviDorTotalPriceBinding extends GarviDorTotalPriceBinding {

    public UserAccountGarviDorTotalPriceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

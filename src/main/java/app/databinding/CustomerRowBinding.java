/*
 * Abstract base for a customer row binding with five views, a Colors field and a
 * LocalizableStrings field. The constructor stores the views as the subclass passes them and
 * forwards the slot count to ViewDataBinding. Both setters are abstract, and the getters return
 * whatever the public fields hold.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

/**
 * Base of the binding for layout `user_account_customer` (CustomerRowBindingImpl). The views come
 * in the order the subclass passes them.
 */
public abstract class CustomerRowBinding extends ViewDataBinding {

    @NonNull
    public final View userAccountCustomerBg;

    @NonNull
    public final AppCompatTextView goldBadge;

    @NonNull
    public final ImageView popupMenu;

    @NonNull
    public final TextView ticketCount;

    @NonNull
    public final TextView userAccountCustomerValue;

    /**
     * Public and nullable. This class never writes it, so getColors returns null until something
     * assigns it.
     */
    @Nullable
    public Colors mColors;

    @Nullable
    public LocalizableStrings mStrings;

    /**
     * The five views are kept in parameter order. Swapping two arguments of the same type, such as
     * the two TextViews, would bind the wrong views without any error.
     */
    public CustomerRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull View userAccountCustomerBg, @NonNull AppCompatTextView goldBadge,
            @NonNull ImageView popupMenu, @NonNull TextView ticketCount,
            @NonNull TextView userAccountCustomerValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userAccountCustomerBg = userAccountCustomerBg;
        this.goldBadge = goldBadge;
        this.popupMenu = popupMenu;
        this.ticketCount = ticketCount;
        this.userAccountCustomerValue = userAccountCustomerValue;
    }

    public abstract void setColors(@Nullable Colors colors);

    public abstract void setStrings(@Nullable LocalizableStrings strings);

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    @Nullable
    public LocalizableStrings getStrings() {
        return mStrings;
    }
}

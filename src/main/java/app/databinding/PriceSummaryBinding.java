/*
 * Keeps references to a price summary layout's action button and its five text views, price,
 * discount and total among them; subclasses must implement the color and string setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PriceSummaryBinding extends ViewDataBinding {
    // views
    public final com.google.android.material.button.MaterialButton actionButton;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    public final android.widget.TextView priceText;
    public final android.widget.TextView discountText;
    public final android.widget.TextView totalText;
    // variables
    public com.solbevia.zenvator.model.Colors mColors;

    /**
     * Each view argument is stored in the public final field of the same name, after the base
     * constructor has received the binding component, root and local field count.
     */
    public PriceSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, com.google.android.material.button.MaterialButton actionButton
        , android.widget.TextView titleText, android.widget.TextView subtitleText, android.widget.TextView priceText
        , android.widget.TextView discountText, android.widget.TextView totalText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.discountText = discountText;
        this.totalText = totalText;
    }
    public abstract void setColors(com.solbevia.zenvator.model.Colors Colors);
    /**
     * Unlike colors, strings have no field in this class.
     */
    public abstract void setStrings(com.solbevia.zenvator.model.LocalizableStrings Strings);
}

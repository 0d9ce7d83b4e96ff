/*
 * Abstract base for a data-bound layout holding a title text view and two Material buttons, with a
 * Colors variable that subclasses bind through setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;

public abstract class ActionButtonsBinding extends ViewDataBinding {
    /**
     * Public and non-final, so code outside setColors can replace it; getColors returns whatever
     * is stored here, which is null until something assigns it.
     */
    public Colors mColors;
    public final TextView titleView;
    public final MaterialButton primaryButton;
    public final MaterialButton secondaryButton;

    public ActionButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleView, MaterialButton primaryButton, MaterialButton secondaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    public abstract void setColors(Colors Colors);

    public Colors getColors() {
        return mColors;
    }

}

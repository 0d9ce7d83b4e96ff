/*
 * Abstract binding base that keeps the footer's button as a final public field and leaves applying
 * Colors and LocalizableStrings to the subclass through the two abstract setters.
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
 * Base of the binding for layout `ticket_picker_footer` (PelviTecFooterBindingImpl). The views
 * come in the order the subclass passes them.
 */
public abstract class PelviTecFooterBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton ticketPickerFooterButton;

    /**
     * The first three arguments go straight to ViewDataBinding; the button is fixed for the
     * binding's life, so the subclass must pass the view found in the inflated layout.
     */
    public PelviTecFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull MaterialButton ticketPickerFooterButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ticketPickerFooterButton = ticketPickerFooterButton;
    }

    public abstract void setColors(@Nullable Colors colors);

    public abstract void setStrings(@Nullable LocalizableStrings strings);
}

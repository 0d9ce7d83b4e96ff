/*
 * Holds the registration and transfer Material buttons of a ticket detail layout and a nullable
 * colors field. The constructor forwards the binding component, root and local field count to
 * ViewDataBinding and keeps the buttons as passed. How colors reaches the buttons is up to the
 * subclass's setColors.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `ticket_detail_action_buttons` (TicketDetailActionBinding). The
 * views come in the order the subclass passes them.
 */
public abstract class TicketDetailActionButtonsBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton ticketDetailActionButtonsRegistration;

    @NonNull
    public final MaterialButton ticketDetailActionButtonsTransfer;

    /**
     * Public and mutable so the subclass setter can store it; it starts as null.
     */
    @Nullable
    public Colors colors;

    /**
     * The two buttons have the same type, so passing them in swapped order compiles but binds each
     * field to the other button.
     */
    public TicketDetailActionButtonsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, @NonNull MaterialButton ticketDetailActionButtonsRegistration,
            @NonNull MaterialButton ticketDetailActionButtonsTransfer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ticketDetailActionButtonsRegistration = ticketDetailActionButtonsRegistration;
        this.ticketDetailActionButtonsTransfer = ticketDetailActionButtonsTransfer;
    }

    public abstract void setColors(@Nullable Colors colors);
}

/*
 * Holds a date row's background view, icon and date text, plus a nullable colors field, for a
 * subclass that implements setColors. The constructor forwards its first three arguments to
 * ViewDataBinding and keeps the three views exactly as passed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `ticket_detail_date_item` (TicketDetailDateBinding). The views
 * come in the order the subclass passes them.
 */
public abstract class TicketDetailDateItemBinding extends ViewDataBinding {

    @NonNull
    public final View ticketDetailDateItemBackground;

    @NonNull
    public final ImageView ticketDetailDateItemIcon;

    @NonNull
    public final AppCompatTextView dateText;

    /**
     * Public and mutable so the subclass setter can assign it; it starts as null.
     */
    @Nullable
    public Colors colors;

    /**
     * The views are stored without checks in argument order: background, icon, then date text.
     */
    public TicketDetailDateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull View ticketDetailDateItemBackground,
            @NonNull ImageView ticketDetailDateItemIcon, @NonNull AppCompatTextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ticketDetailDateItemBackground = ticketDetailDateItemBackground;
        this.ticketDetailDateItemIcon = ticketDetailDateItemIcon;
        this.dateText = dateText;
    }

    public abstract void setColors(@Nullable Colors colors);
}

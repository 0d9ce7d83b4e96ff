/*
 * Holds a detail row's background view, detail text, icon and title, plus a public mColors field
 * that getColors reads back. The constructor forwards the binding component, root and local field
 * count to ViewDataBinding and stores the four views in argument order. The subclass supplies
 * setColors.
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
 * Base of the binding for layout `ticket_detail_item` (TicketDetailItemBinding). The views come in
 * the order the subclass passes them.
 */
public abstract class TicketDetailItemBindingBase extends ViewDataBinding {

    @NonNull
    public final View ticketDetailItemBackground;

    @NonNull
    public final AppCompatTextView ticketDetailItemDetail;

    @NonNull
    public final ImageView ticketDetailItemIcon;

    @NonNull
    public final AppCompatTextView title;

    @Nullable
    public Colors mColors;

    /**
     * Argument order is background, detail, icon, title; detail and title share the type
     * AppCompatTextView, so swapping them compiles without error.
     */
    public TicketDetailItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull View ticketDetailItemBackground,
            @NonNull AppCompatTextView ticketDetailItemDetail,
            @NonNull ImageView ticketDetailItemIcon, @NonNull AppCompatTextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ticketDetailItemBackground = ticketDetailItemBackground;
        this.ticketDetailItemDetail = ticketDetailItemDetail;
        this.ticketDetailItemIcon = ticketDetailItemIcon;
        this.title = title;
    }

    public abstract void setColors(@Nullable Colors colors);

    /**
     * Returns the field as it stands, null until something assigns it.
     */
    @Nullable
    public Colors getColors() {
        return mColors;
    }
}

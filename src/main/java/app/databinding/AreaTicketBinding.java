/*
 * Holds the ten views of an area ticket layout as public final fields, each assigned once by the
 * constructor from arguments the subclass passes. Unlike the other bases shown, it declares no
 * Colors variable and no setColors, so binding any values is left to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the binding for layout `area_ticket` (AreaTicketBindingImpl). The views come in the
 * order the subclass passes them.
 */
public abstract class AreaTicketBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout areaTicketAreaContainer;

    @NonNull
    public final ImageView areaTicketAreaIcon;

    @NonNull
    public final TextView areaCount;

    @NonNull
    public final AppCompatTextView ticketArea;

    @NonNull
    public final FrameLayout areaLabel;

    @NonNull
    public final ImageView areaTicketHeaderImage;

    @NonNull
    public final ImageView areaTicketLogoImage;

    @NonNull
    public final TextView ticketAreaPrice;

    @NonNull
    public final TextView ticketPrefecture;

    @NonNull
    public final TextView ticketVenue;

    public AreaTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull ConstraintLayout areaTicketAreaContainer,
            @NonNull ImageView areaTicketAreaIcon, @NonNull TextView areaCount,
            @NonNull AppCompatTextView ticketArea, @NonNull FrameLayout areaLabel,
            @NonNull ImageView areaTicketHeaderImage, @NonNull ImageView areaTicketLogoImage,
            @NonNull TextView ticketAreaPrice, @NonNull TextView ticketPrefecture,
            @NonNull TextView ticketVenue) {
        // _localFieldCount goes straight to ViewDataBinding. The views follow in parameter order:
        // three ImageView and four TextView arguments share types, so a swapped argument still
        // compiles but lands in the wrong field.
        super(_bindingComponent, _root, _localFieldCount);
        this.areaTicketAreaContainer = areaTicketAreaContainer;
        this.areaTicketAreaIcon = areaTicketAreaIcon;
        this.areaCount = areaCount;
        this.ticketArea = ticketArea;
        this.areaLabel = areaLabel;
        this.areaTicketHeaderImage = areaTicketHeaderImage;
        this.areaTicketLogoImage = areaTicketLogoImage;
        this.ticketAreaPrice = ticketAreaPrice;
        this.ticketPrefecture = ticketPrefecture;
        this.ticketVenue = ticketVenue;
    }
}

/*
 * Holds the six views of a ticket layout and two nullable style inputs, colors and strings, for a
 * subclass to fill in. The constructor passes the binding component, root and local field count to
 * ViewDataBinding and stores the views exactly as given. The subclass's setColors and setStrings
 * decide how these public fields are updated and when the views are repainted.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

/**
 * Base of the binding for layout `simple_ticket` (ThemedGroupBinding). The views come in the order
 * the subclass passes them.
 */
public abstract class SimpleTicketBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView footerText;

    /**
     * Public and mutable so a subclass setter can assign it directly; it starts as null.
     */
    @Nullable
    public Colors colors;

    @Nullable
    public LocalizableStrings strings;

    /**
     * The local field count tells ViewDataBinding how many observable objects the subclass will
     * register.
     */
    public SimpleTicketBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull LinearLayout containerLayout, @NonNull ImageView iconImage,
            @NonNull TextView detailText, @NonNull TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.containerLayout = containerLayout;
        this.iconImage = iconImage;
        this.detailText = detailText;
        this.footerText = footerText;
    }

    public abstract void setColors(@Nullable Colors colors);

    public abstract void setStrings(@Nullable LocalizableStrings strings);
}

/*
 * Abstract base for a notification row's views: title, time, image and message. It also holds a
 * nullable colors value. A concrete binding supplies the views through the constructor and
 * implements setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `notification_list_item` (NotificationItemBinding). The views
 * come in the order the subclass passes them.
 */
public abstract class NotificationAbstractBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final ImageView notificationListItemImage;

    @NonNull
    public final TextView messageText;

    @Nullable
    public Colors colors;

    /**
     * The local field count goes straight to ViewDataBinding. The views are stored in argument
     * order, and three of them are TextViews, so swapping two of those arguments still compiles
     * but binds the wrong views.
     */
    public NotificationAbstractBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull TextView titleText, @NonNull TextView timeText,
            @NonNull ImageView notificationListItemImage, @NonNull TextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.timeText = timeText;
        this.notificationListItemImage = notificationListItemImage;
        this.messageText = messageText;
    }

    public abstract void setColors(@Nullable Colors colors);
}

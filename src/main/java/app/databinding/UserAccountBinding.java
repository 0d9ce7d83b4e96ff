/*
 * Base binding for an account row that keeps its four views as final fields set once by the
 * constructor: a detail text, an icon, a title text and a background view. Setting colors is left
 * to the subclass.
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

/**
 * Base of the binding for layout `user_account_account` (UserAccountBindingImpl). The views come
 * in the order the subclass passes them.
 */
public abstract class UserAccountBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView detailText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View userAccountBg;

    /**
     * This field is named colors rather than mColors and has no getter in this class, so readers
     * use the field directly.
     */
    @Nullable
    public Colors colors;

    public UserAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull AppCompatTextView detailText, @NonNull ImageView iconImage,
            @NonNull TextView titleText, @NonNull View userAccountBg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailText = detailText;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.userAccountBg = userAccountBg;
    }

    public abstract void setColors(@Nullable Colors colors);
}

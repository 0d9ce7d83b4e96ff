/*
 * Abstract base for the identity-editing row binding: it holds the row's five views and a colors
 * field. A subclass passes the views into the constructor in the declared order and implements
 * setColors. getColors returns whatever the public mColors field holds, so assigning mColors
 * directly changes what getColors returns without going through setColors.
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
 * Base of the binding for layout `user_edit_identity` (UserEditIdentityBinding). The views come in
 * the order the subclass passes them.
 */
public abstract class IdentityBinding extends ViewDataBinding {

    @NonNull
    public final TextView identityText;

    @NonNull
    public final View userEditIdentityBackground;

    @NonNull
    public final ImageView userEditIdentityIcon;

    @NonNull
    public final ImageView userEditIdentityIndicator;

    @NonNull
    public final AppCompatTextView identityTitle;

    @Nullable
    public Colors mColors;

    /**
     * The local field count is passed straight to ViewDataBinding, which sizes the observer slots
     * from it.
     */
    public IdentityBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull TextView identityText, @NonNull View userEditIdentityBackground,
            @NonNull ImageView userEditIdentityIcon, @NonNull ImageView userEditIdentityIndicator,
            @NonNull AppCompatTextView identityTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.identityText = identityText;
        this.userEditIdentityBackground = userEditIdentityBackground;
        this.userEditIdentityIcon = userEditIdentityIcon;
        this.userEditIdentityIndicator = userEditIdentityIndicator;
        this.identityTitle = identityTitle;
    }

    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }
}

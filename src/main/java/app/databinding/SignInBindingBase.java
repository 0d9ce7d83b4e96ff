/*
 * An abstract base for a sign-in binding: it holds three MaterialButton references handed in by
 * the subclass constructor, plus public colors and strings fields. Both setters are abstract, so a
 * subclass supplies them.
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
 * Base of the binding for layout `fragment_federation_signin` (SignInButtonsBinding). The views
 * come in the order the subclass passes them.
 */
public abstract class SignInBindingBase extends ViewDataBinding {

    @NonNull
    public final MaterialButton facebookButton;

    @NonNull
    public final MaterialButton spotifyButton;

    @NonNull
    public final MaterialButton twitterButton;

    @Nullable
    public Colors colors;

    @Nullable
    public LocalizableStrings strings;

    public SignInBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull MaterialButton facebookButton, @NonNull MaterialButton spotifyButton,
            @NonNull MaterialButton twitterButton) {
        // The local field count passes unchanged to ViewDataBinding, which sizes its observer
        // slots from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.facebookButton = facebookButton;
        this.spotifyButton = spotifyButton;
        this.twitterButton = twitterButton;
    }

    /**
     * A subclass implements how colors are stored and applied.
     */
    public abstract void setColors(@Nullable Colors colors);

    public abstract void setStrings(@Nullable LocalizableStrings strings);
}

/*
 * Abstract base for a sign-in screen that holds its container, left and right buttons, title and
 * toolbar as final fields; it declares no variables, only views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base of the binding for layout `fragment_signin` (SignInBinding). The views come in the order
 * the subclass passes them.
 */
public abstract class BaseSignInBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout signinContainer;

    @NonNull
    public final ImageButton signinLeftButton;

    @NonNull
    public final MaterialButton signinRightButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Each view is set once here; the fields are final, so a binding cannot point them at other
     * views later.
     */
    public BaseSignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull FrameLayout signinContainer, @NonNull ImageButton signinLeftButton,
            @NonNull MaterialButton signinRightButton, @NonNull TextView title,
            @NonNull Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.signinContainer = signinContainer;
        this.signinLeftButton = signinLeftButton;
        this.signinRightButton = signinRightButton;
        this.title = title;
        this.toolbar = toolbar;
    }
}

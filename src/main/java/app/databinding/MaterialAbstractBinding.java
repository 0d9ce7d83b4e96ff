/*
 * Abstract base holding two MaterialButton references and a public, mutable colors field; a
 * concrete subclass passes the buttons from its inflated views and implements setColors.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `playlist_maker_parameter_services` (MaterialButtonsBinding). The
 * views come in the order the subclass passes them.
 */
public abstract class MaterialAbstractBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton firstButton;

    @NonNull
    public final MaterialButton secondButton;

    @Nullable
    public Colors colors;

    /**
     * _localFieldCount goes to ViewDataBinding and sets how many observer slots the subclass may
     * register; the buttons are stored as given.
     */
    public MaterialAbstractBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    public abstract void setColors(@Nullable Colors colors);
}

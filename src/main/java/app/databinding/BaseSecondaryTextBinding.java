/*
 * Abstract base holding two text views and a public Colors field, with the colors setter left to a
 * subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `playlist_maker_parameter_description` (SecondaryTextBinding).
 * The views come in the order the subclass passes them.
 */
public abstract class BaseSecondaryTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView firstText;

    @Nullable
    public Colors mColors;

    /**
     * secondText is the first parameter and firstText the second; a subclass that swaps them binds
     * each name to the other view.
     */
    public BaseSecondaryTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull TextView secondText, @NonNull TextView firstText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.secondText = secondText;
        this.firstText = firstText;
    }

    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }
}

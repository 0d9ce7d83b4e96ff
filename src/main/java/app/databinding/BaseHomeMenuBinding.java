/*
 * Abstract base for a home menu item: it holds two image views (the icon and its background image)
 * and a label, all handed in by a subclass, plus a public Colors field whose setter the subclass
 * supplies.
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
 * Base of the binding for layout `home_menu_item` (HomeMenuBinding). The views come in the order
 * the subclass passes them.
 */
public abstract class BaseHomeMenuBinding extends ViewDataBinding {

    @NonNull
    public final ImageView homeMenuIcon;

    @NonNull
    public final ImageView homeMenuIconBg;

    @NonNull
    public final TextView label;

    @Nullable
    public Colors mColors;

    /**
     * Views are assigned in parameter order, so a subclass must pass the icon before its
     * background image and the label last.
     */
    public BaseHomeMenuBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull ImageView homeMenuIcon, @NonNull ImageView homeMenuIconBg,
            @NonNull TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeMenuIcon = homeMenuIcon;
        this.homeMenuIconBg = homeMenuIconBg;
        this.label = label;
    }

    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }
}

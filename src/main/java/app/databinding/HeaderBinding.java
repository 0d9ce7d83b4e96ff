/*
 * Abstract binding for a header layout. It keeps only nullable Colors and LocalizableStrings
 * variables, which a concrete subclass supplies through setColors and setStrings and the getters
 * read back.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class HeaderBinding extends ViewDataBinding {
    @Nullable
    public Colors mColors;

    /**
     * Only the first three arguments reach ViewDataBinding; none of the six view arguments is
     * stored in a field of this class.
     */
    public HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull TextView timeView, @NonNull TextView detailView, @NonNull TextView title, @NonNull ImageView iconView, @NonNull TextView reservedWinnersTitleView, @NonNull TextView reservedWinnersView) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setColors(@Nullable Colors colors);

    /**
     * getStrings returns mStrings, so an implementation has to assign that field for the getter to
     * reflect the new value.
     */
    public abstract void setStrings(@Nullable LocalizableStrings strings);

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    @Nullable
    public LocalizableStrings mStrings;

    @Nullable
    public LocalizableStrings getStrings() {
        return mStrings;
    }
}

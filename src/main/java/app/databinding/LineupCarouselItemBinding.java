/*
 * Abstract base holding eight view references and two variables, colors and drawables, for a
 * carousel item layout. A concrete subclass maps the inflated views, passes them to this
 * constructor and implements both setters. The getters only return mColors and mDrawables, so they
 * show whatever was last stored there.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.Drawables;

/**
 * Base of the binding for layout `lineup_item_carousel_item` (LineupItemBinding). The views come
 * in the order the subclass passes them.
 */
public abstract class LineupCarouselItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView nameLabel;

    @NonNull
    public final ConstraintLayout lineupItemCarouselItemContainer;

    @NonNull
    public final ImageButton likeButton;

    @NonNull
    public final AppCompatTextView thirdDetailLabel;

    @NonNull
    public final AppCompatTextView secondDetailLabel;

    @NonNull
    public final AppCompatTextView firstDetailLabel;

    @NonNull
    public final LinearLayout lineupItemCarouselItemTags;

    @NonNull
    public final ImageView artistImage;

    /**
     * Public and not final, so any code holding the binding can overwrite it; null until a value
     * is stored.
     */
    @Nullable
    public Colors mColors;

    @Nullable
    public Drawables mDrawables;

    /**
     * Stores each view exactly as given, so a subclass must keep this parameter order;
     * _localFieldCount goes to ViewDataBinding and fixes how many observer slots
     * updateRegistration may use.
     */
    public LineupCarouselItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull AppCompatTextView nameLabel,
            @NonNull ConstraintLayout lineupItemCarouselItemContainer,
            @NonNull ImageButton likeButton, @NonNull AppCompatTextView thirdDetailLabel,
            @NonNull AppCompatTextView secondDetailLabel,
            @NonNull AppCompatTextView firstDetailLabel,
            @NonNull LinearLayout lineupItemCarouselItemTags, @NonNull ImageView artistImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameLabel = nameLabel;
        this.lineupItemCarouselItemContainer = lineupItemCarouselItemContainer;
        this.likeButton = likeButton;
        this.thirdDetailLabel = thirdDetailLabel;
        this.secondDetailLabel = secondDetailLabel;
        this.firstDetailLabel = firstDetailLabel;
        this.lineupItemCarouselItemTags = lineupItemCarouselItemTags;
        this.artistImage = artistImage;
    }

    /**
     * The concrete binding decides which observer slot and dirty bit drawables uses.
     */
    public abstract void setDrawables(@Nullable Drawables drawables);

    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    @Nullable
    public Drawables getDrawables() {
        // Returns null until a Drawables value is stored in mDrawables.
        return mDrawables;
    }
}

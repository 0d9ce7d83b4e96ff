/*
 * Abstract base for a related-artists section: it holds the carousel RecyclerView passed in by a
 * subclass, together with public Colors and LocalizableStrings fields, and leaves the two setters
 * to the subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

/**
 * Base of the binding for layout `artist_detail_related_artists` (ArtistRelatedBinding). The views
 * come in the order the subclass passes them.
 */
public abstract class ArtistRelatedBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView artistDetailRelatedArtistsCarouselRecyclerView;

    @Nullable
    public Colors mColors;

    @Nullable
    public LocalizableStrings mStrings;

    public ArtistRelatedBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull RecyclerView artistDetailRelatedArtistsCarouselRecyclerView) {
        // _localFieldCount goes straight to ViewDataBinding and sets how many observable slots the
        // subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.artistDetailRelatedArtistsCarouselRecyclerView = artistDetailRelatedArtistsCarouselRecyclerView;
    }

    public abstract void setColors(@Nullable Colors colors);

    public abstract void setStrings(@Nullable LocalizableStrings strings);

    /**
     * The getters read the public fields directly, so they only reflect values that some code has
     * written into mColors and mStrings.
     */
    @Nullable
    public Colors getColors() {
        return mColors;
    }

    @Nullable
    public LocalizableStrings getStrings() {
        return mStrings;
    }
}

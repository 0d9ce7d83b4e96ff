/*
 * Holds the artist video carousel's RecyclerView, assigned once in the constructor, plus a Colors
 * field that subclasses set through setColors and callers read through getColors.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `artist_detail_videos` (VideoCarouselBinding). The views come in
 * the order the subclass passes them.
 */
public abstract class VideoCarouselBaseBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView artistDetailVideoCarouselRecyclerView;

    /**
     * getColors returns this field as it stands, so it stays null until a subclass assigns it.
     */
    @Nullable
    public Colors mColors;

    public VideoCarouselBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull RecyclerView artistDetailVideoCarouselRecyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.artistDetailVideoCarouselRecyclerView = artistDetailVideoCarouselRecyclerView;
    }

    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }
}

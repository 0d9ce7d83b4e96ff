/*
 * Holds the three views of an artist detail video item and a nullable Colors field. The
 * constructor only stores the views, and setColors is left to the subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `artist_detail_video_item` (ArtistVideoItemBinding). The views
 * come in the order the subclass passes them.
 */
public abstract class ArtistAbstractBinding extends ViewDataBinding {

    @NonNull
    public final View artistDetailVideoItemBackground;

    @NonNull
    public final ImageView artistDetailVideoItemImage;

    @NonNull
    public final AppCompatTextView captionText;

    @Nullable
    public Colors colors;

    public ArtistAbstractBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull View artistDetailVideoItemBackground,
            @NonNull ImageView artistDetailVideoItemImage, @NonNull AppCompatTextView captionText) {
        // _localFieldCount goes straight to ViewDataBinding as the number of observable slots the
        // subclass uses.
        super(_bindingComponent, _root, _localFieldCount);
        this.artistDetailVideoItemBackground = artistDetailVideoItemBackground;
        this.artistDetailVideoItemImage = artistDetailVideoItemImage;
        this.captionText = captionText;
    }

    public abstract void setColors(@Nullable Colors colors);
}

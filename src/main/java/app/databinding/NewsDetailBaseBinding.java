/*
 * Holds the four views of a news detail layout and its Colors for a concrete subclass to bind. The
 * constructor stores the views in the order they are passed, and setColors is left to the
 * subclass. getColors returns whatever mColors holds, which is null unless something has set it.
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
 * Base of the binding for layout `fragment_news_detail` (NewsDetailBinding). The views come in the
 * order the subclass passes them.
 */
public abstract class NewsDetailBaseBinding extends ViewDataBinding {

    @NonNull
    public final TextView firstTextView;

    @NonNull
    public final TextView secondTextView;

    @NonNull
    public final ImageView newsDetailItemThumbnail;

    @NonNull
    public final TextView thirdTextView;

    /**
     * Public and non-final, so the subclass's setColors, or any other code, can write it directly;
     * getColors only reads it.
     */
    @Nullable
    public Colors mColors;

    public NewsDetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull TextView firstTextView, @NonNull TextView secondTextView,
            @NonNull ImageView newsDetailItemThumbnail, @NonNull TextView thirdTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.newsDetailItemThumbnail = newsDetailItemThumbnail;
        this.thirdTextView = thirdTextView;
    }

    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }
}

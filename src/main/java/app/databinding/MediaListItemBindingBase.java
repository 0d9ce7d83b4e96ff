/*
 * Abstract base keeping a background view, an image and a title text as final fields, plus a
 * public colors field; a concrete subclass supplies the views and implements setColors.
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
 * Base of the binding for layout `media_list_item` (MediaListItemBinding). The views come in the
 * order the subclass passes them.
 */
public abstract class MediaListItemBindingBase extends ViewDataBinding {

    @NonNull
    public final View mediaListItemBackground;

    @NonNull
    public final ImageView mediaListItemImage;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Not final and null until a value is stored, so readers must allow for null.
     */
    @Nullable
    public Colors colors;

    /**
     * Views are stored exactly as passed, so the subclass must keep this parameter order.
     */
    public MediaListItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull View mediaListItemBackground, @NonNull ImageView mediaListItemImage,
            @NonNull AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mediaListItemBackground = mediaListItemBackground;
        this.mediaListItemImage = mediaListItemImage;
        this.titleText = titleText;
    }

    public abstract void setColors(@Nullable Colors colors);
}

/*
 * Abstract base holding the views of a party detail row: a background view, a detail text, an
 * icon, a trailing image and a title text. It also holds a nullable colors value. A subclass
 * passes the views in and implements setColors.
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
 * Base of the binding for layout `party_detail_item` (PartyDetailItemBinding2). The views come in
 * the order the subclass passes them.
 */
public abstract class PartyDetailItemBinding extends ViewDataBinding {

    @NonNull
    public final View partyDetailItemBackground;

    @NonNull
    public final AppCompatTextView partyDetailItemDetail;

    @NonNull
    public final ImageView partyDetailItemIcon;

    @NonNull
    public final ImageView trailingImage;

    @NonNull
    public final AppCompatTextView titleText;

    @Nullable
    public Colors colors;

    /**
     * Views are stored in argument order. The two AppCompatTextViews and the two ImageViews share
     * types, so a swapped pair compiles but binds the wrong views. The background is typed as a
     * plain View.
     */
    public PartyDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull View partyDetailItemBackground,
            @NonNull AppCompatTextView partyDetailItemDetail,
            @NonNull ImageView partyDetailItemIcon, @NonNull ImageView trailingImage,
            @NonNull AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.partyDetailItemBackground = partyDetailItemBackground;
        this.partyDetailItemDetail = partyDetailItemDetail;
        this.partyDetailItemIcon = partyDetailItemIcon;
        this.trailingImage = trailingImage;
        this.titleText = titleText;
    }

    public abstract void setColors(@Nullable Colors colors);
}

/*
 * Abstract binding for an info item layout with two constructors that take their views in
 * different orders. Both fill the same five final fields, so callers read titleView, valueView,
 * subtitleView, detailView and itemTag whichever constructor built the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ItemInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView detailView;
    /**
     * Typed as Object because the two constructors store different view types here: a TextView in
     * the first and a LinearLayout in the second.
     */
    @NonNull
    public final Object itemTag;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView valueView;

    /**
     * Stores the arguments under their matching names; title, valueLayout, chevronView and detail
     * are not kept.
     */
    public ItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull TextView titleView, @NonNull TextView title, @NonNull View valueLayout, @NonNull TextView valueView, @NonNull TextView subtitleView, @NonNull ImageView chevronView, @NonNull TextView detailView, @NonNull TextView itemTag, @NonNull TextView detail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.valueView = valueView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
        this.itemTag = itemTag;
    }

    public ItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull ImageView iconView, @NonNull TextView titleView, @NonNull LinearLayout subTitleLayout, @NonNull TextView subTitle, @NonNull ImageView chevronView, @NonNull TextView itemTag, @NonNull TextView subtitleView, @NonNull TextView detailView, @NonNull LinearLayout layoutView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        // In this constructor itemTag receives the subTitleLayout LinearLayout, and valueView
        // receives the itemTag TextView argument.
        this.itemTag = subTitleLayout;
        this.valueView = itemTag;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }

}

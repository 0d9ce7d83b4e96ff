/*
 * Abstract data binding for a card layout that keeps a container, an image and five text views
 * (title, subtitle, body, footer, footnote) as final fields for callers to fill. Colors arrive
 * through the subclass's setColors and are held in the public mColors field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class CardBinding extends ViewDataBinding {

    public final FrameLayout container;

    public final ImageView image;

    public final AppCompatTextView titleView;

    public final AppCompatTextView subtitleView;

    public final TextView bodyView;

    public final AppCompatTextView footerView;

    public final AppCompatTextView footnoteView;

    public Colors mColors;

    public abstract void setColors(Colors colors);

    /**
     * The trustBackgroundView and trustCard arguments are accepted but not kept; every other view
     * argument is copied to the field of the same name.
     */
    public CardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View trustBackgroundView, CardView trustCard, FrameLayout container, ImageView image, AppCompatTextView titleView, AppCompatTextView subtitleView, TextView bodyView, AppCompatTextView footerView, AppCompatTextView footnoteView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.image = image;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.bodyView = bodyView;
        this.footerView = footerView;
        this.footnoteView = footnoteView;
    }

}

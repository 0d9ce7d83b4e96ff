/*
 * Abstract base for a detail screen binding that keeps the action button, the container and five
 * text views, and holds a Colors field. Subclasses supply setColors. It exposes the colors through
 * a getter.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.view.PageControl;
import com.solbevia.zenvator.view.SmartSwipeRefreshLayout;

public abstract class DetailBinding extends ViewDataBinding {

    public final MaterialButton actionButton;
    public final FrameLayout container;
    public final TextView headerText;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView priceText;
    public final TextView detailText;
    public Colors mColors;

    /**
     * Of the thirteen views passed in, seven are stored. The placeholder, image, recycler, page
     * control, refresh layout and footer container are accepted but not kept.
     */
    public DetailBinding(Object obj, View view, int i, MaterialButton actionButton, FrameLayout container, View placeholderView, ImageView imageView, RecyclerView recyclerView, PageControl pageControl, TextView headerText, TextView titleText, TextView subtitleText, TextView priceText, SmartSwipeRefreshLayout smartSwipeRefreshLayout, LinearLayout footerContainer, TextView detailText) {
        super(obj, view, i);
        this.actionButton = actionButton;
        this.container = container;
        this.headerText = headerText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.detailText = detailText;
    }

    public abstract void setColors(Colors colors);

    /** The colors bound last (Kotlin reads and sets it as a property). */
    public Colors getColors() {
        return mColors;
    }
}

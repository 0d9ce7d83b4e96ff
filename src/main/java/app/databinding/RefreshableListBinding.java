/*
 * Base for a refreshable list layout with title, subtitle and description TextViews, an image and
 * a SwipeRefreshLayout. The constructor hands the root view and the listener slot count to
 * ViewDataBinding and keeps the three text views and the refresh layout. Subclasses implement
 * setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.zenvator.model.Colors;

public abstract class RefreshableListBinding extends ViewDataBinding {
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView descriptionView;
    public final SwipeRefreshLayout refreshLayout;
    public Colors colors;


    public RefreshableListBinding(Object bindingComponent, View root, int localFieldCount,
                                  TextView titleView, TextView subtitleView, ImageView imageView, TextView descriptionView,
                                  SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.refreshLayout = refreshLayout;
    }


    public abstract void setColors(Colors colors);

}

/*
 * Keeps references to a cart layout's header and footer frames, title, action button and list
 * layout, and carries public colors and strings fields; concrete subclasses must implement both
 * setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CartFragmentBinding extends ViewDataBinding {
    // views
    public final android.widget.FrameLayout headerFrame;
    public final android.widget.TextView titleView;
    public final android.widget.FrameLayout footerFrame;
    public final com.google.android.material.button.MaterialButton actionButton;
    public final android.widget.LinearLayout listLayout;
    public CartFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView parentView
        , android.widget.FrameLayout headerFrame, android.widget.TextView titleView
        , android.widget.FrameLayout footerFrame, com.google.android.material.button.MaterialButton actionButton
        , android.widget.LinearLayout listLayout, androidx.recyclerview.widget.RecyclerView recycler, androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerFrame = headerFrame;
        this.titleView = titleView;
        this.footerFrame = footerFrame;
        this.actionButton = actionButton;
        this.listLayout = listLayout;
    }
    public abstract void setColors(com.solbevia.zenvator.model.Colors Colors);
    /**
     * Declared next to setColors, so every concrete cart binding has to accept a
     * LocalizableStrings as well as a Colors.
     */
    public abstract void setStrings(com.solbevia.zenvator.model.LocalizableStrings Strings);
    // variables
    public com.solbevia.zenvator.model.Colors mColors;
    /**
     * mColors and mStrings are plain public fields with no change tracking of their own, and this
     * class never reads or writes them.
     */
    public com.solbevia.zenvator.model.LocalizableStrings mStrings;
}

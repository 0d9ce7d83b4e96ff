/*
 * Keeps references to the main screen's content, panel and footer frames, the coordinator, the
 * floating action button, the back and menu buttons and a divider view. Concrete subclasses
 * implement setters for colors, drawables and strings, and this class keeps fields for colors and
 * drawables only.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MainScreenBinding extends ViewDataBinding {
    // views
    public final android.widget.FrameLayout contentFrame;
    public final android.view.View dividerView;
    public final android.widget.ImageButton backButton;
    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton fab;
    public final android.widget.ImageButton menuButton;
    public final android.widget.FrameLayout panelFrame;
    public final android.widget.FrameLayout footerFrame;
    // variables
    public com.solbevia.zenvator.model.Colors mColors;
    /**
     * Like mColors, mDrawables is a plain public field that this class neither reads nor assigns.
     */
    public com.solbevia.zenvator.model.Drawables mDrawables;

    public MainScreenBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout contentFrame
        , android.view.View clippingView, android.view.View dividerView, android.widget.ImageButton backButton
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinator, com.solbevia.zenvator.view.ButtonGroup buttonGroup, com.google.android.material.floatingactionbutton.FloatingActionButton fab
        , android.widget.ImageButton menuButton, android.widget.FrameLayout panelFrame, android.view.View panelLayout
        , android.widget.FrameLayout footerFrame, android.view.View shadowView, TbaMessageHolder tbaPanel) {
        // Only the first three arguments reach ViewDataBinding; the rest are views from the
        // inflated layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.dividerView = dividerView;
        this.backButton = backButton;
        this.coordinator = coordinator;
        this.fab = fab;
        this.menuButton = menuButton;
        this.panelFrame = panelFrame;
        this.footerFrame = footerFrame;
    }
    public abstract void setColors(com.solbevia.zenvator.model.Colors Colors);
    public abstract void setDrawables(com.solbevia.zenvator.model.Drawables Drawables);
    /**
     * Every subclass has to accept strings, even though this class keeps no field for them.
     */
    public abstract void setStrings(com.solbevia.zenvator.model.LocalizableStrings Strings);
}

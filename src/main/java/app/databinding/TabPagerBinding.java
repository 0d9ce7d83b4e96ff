/*
 * Abstract base for a tabbed pager binding that keeps the container, TabLayout and ViewPager in
 * final fields and leaves colors to a subclass's setColors, which can store the value in mColors.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solbevia.zenvator.model.Colors;

public abstract class TabPagerBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final ViewPager pager;
    public final TabLayout tabs;

    /**
     * Public so a subclass can store the bound colors; null until then.
     */
    public Colors mColors;

    public abstract void setColors(@Nullable Colors value);

    /**
     * Arguments run container, tabs, holder, pager, so a caller must match that order rather than
     * the field order.
     */
    public TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            FrameLayout container, TabLayout tabs,
                                            TbaMessageHolder tbaMessageHolder, ViewPager pager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.tabs = tabs;
        this.pager = pager;
    }
}

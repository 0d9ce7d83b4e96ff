/*
 * Abstract binding base for a tabbed screen that holds its container frame, tab layout, toolbar
 * and view pager, plus the last Colors object. A subclass implements setColors. getColors returns
 * mColors as stored, null until something assigns it.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solbevia.zenvator.model.Colors;

public abstract class TabbedPagerBinding extends ViewDataBinding {
  public Colors mColors;

  public final FrameLayout container;

  public final TabLayout tabLayout;

  public final Toolbar toolbar;

  public final ViewPager viewPager;

  public TabbedPagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar loading, FrameLayout container, TabLayout tabLayout,
      Toolbar toolbar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  public abstract void setColors(Colors colors);

    /** The colors bound last (Kotlin reads and sets it as a property). */
    public Colors getColors() {
        return mColors;
    }
}

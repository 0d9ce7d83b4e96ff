/*
 * Abstract base for a timetable screen with two parallel tab pages, one named all and one named
 * my. Each page is made of a LinearLayout page, a TabLayout and a ViewPager, and both sit in a
 * FrameLayout container. It also keeps an optional timetableTba holder and a public Colors field
 * whose setter a subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `fragment_timetable` (TimetableTabsBinding). The views come in
 * the order the subclass passes them.
 */
public abstract class BaseTimetableTabsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout allTimetablePage;

    @NonNull
    public final TabLayout allTimetableTabs;

    @NonNull
    public final ViewPager allTimetablePager;

    @NonNull
    public final LinearLayout myTimetablePage;

    @NonNull
    public final TabLayout myTimetableTabs;

    @NonNull
    public final ViewPager myTimetablePager;

    @NonNull
    public final FrameLayout timetableContainer;

    // Null when the layout has no timetable_tba message.
    @Nullable
    public final TbaMessageHolder timetableTba;

    @Nullable
    public Colors mColors;

    /**
     * Parameters run all page, tabs and pager, then my page, tabs and pager, then the container
     * and timetableTba. Only timetableTba may be null, so code using it has to check first.
     */
    public BaseTimetableTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull LinearLayout allTimetablePage, @NonNull TabLayout allTimetableTabs,
            @NonNull ViewPager allTimetablePager, @NonNull LinearLayout myTimetablePage,
            @NonNull TabLayout myTimetableTabs, @NonNull ViewPager myTimetablePager,
            @NonNull FrameLayout timetableContainer, @Nullable TbaMessageHolder timetableTba) {
        super(_bindingComponent, _root, _localFieldCount);
        this.allTimetablePage = allTimetablePage;
        this.allTimetableTabs = allTimetableTabs;
        this.allTimetablePager = allTimetablePager;
        this.myTimetablePage = myTimetablePage;
        this.myTimetableTabs = myTimetableTabs;
        this.myTimetablePager = myTimetablePager;
        this.timetableContainer = timetableContainer;
        this.timetableTba = timetableTba;
    }

    public abstract void setColors(@Nullable Colors colors);

    /**
     * Returns mColors as last stored; it is null until a value is written.
     */
    @Nullable
    public Colors getColors() {
        return mColors;
    }
}

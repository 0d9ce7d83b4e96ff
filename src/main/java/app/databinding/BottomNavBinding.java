/*
 * Abstract data binding that exposes a bottom navigation view and a toolbar as final fields and
 * gets its colors through the subclass's setColors. Of the views passed to the constructor, only
 * bottomNav and toolbar are kept; the root and the three frame layouts are not stored here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solbevia.zenvator.model.Colors;

public abstract class BottomNavBinding extends ViewDataBinding {

    public final BottomNavigationView bottomNav;

    public final Toolbar toolbar;

    public Colors mColors;

    public abstract void setColors(Colors colors);

    public BottomNavBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout root, FrameLayout homeMenuScrollView, FrameLayout homeRecyclerView, FrameLayout timetableRecyclerView, BottomNavigationView bottomNav, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNav = bottomNav;
        this.toolbar = toolbar;
    }

}

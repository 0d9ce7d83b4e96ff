/*
 * Concrete data binding for a timetable screen with two TabLayout and ViewPager pairs, two plain
 * views, a container frame and an optional TBA include. A registered Colors object supplies three
 * values: window background for the tab strips and pagers, an unselected color for the two plain
 * views, and a primary color passed to the tab-color helper. setColors or a whole-object change
 * sets bit 0, construction or invalidateAll sets bit 1, and executeBindings snapshots and clears
 * the bits under the lock before painting.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

import app.theme.ViewExtensionsKt;
import androidx.viewbinding.ViewBindings;

public class TimetableTabsBinding extends BaseTimetableTabsBinding {

    /**
     * Slot 7 (the TBA include) and slots 8 and 9 (the two page layouts) are found by resource ID;
     * slots 0 to 6 come from binding tags in the ten-slot array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.timetable_tba, 7);
        sViewsWithIds.put(R.id.all_timetable_page, 8);
        sViewsWithIds.put(R.id.my_timetable_page, 9);
    }

    // bit 0: colors changed, bit 1: full rebind pending
    public long dirtyFlags = -1L;
    public final View mboundView1;
    public final View mboundView2;

    public TimetableTabsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private TimetableTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // tbaMessage is static because it runs inside this super(...) argument list, before the
        // instance exists; slots 2 and 5 are not passed to the base constructor at all.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[8]
            , (TabLayout) bindings[1]
            , (ViewPager) bindings[3]
            , (LinearLayout) bindings[9]
            , (TabLayout) bindings[4]
            , (ViewPager) bindings[6]
            , (FrameLayout) bindings[0]
            , tbaMessage(bindings)
            );
        // Each tag-found view has its binding tag cleared once captured; the ID-found page layouts
        // and TBA include are not touched here.
        this.allTimetableTabs.setTag(null);
        this.allTimetablePager.setTag(null);
        // Slots 2 and 5 have no base-class field, so this class keeps them itself to paint them
        // with the unselected color.
        this.mboundView1 = (View) bindings[2];
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[5];
        this.mboundView2.setTag(null);
        this.myTimetableTabs.setTag(null);
        this.myTimetablePager.setTag(null);
        this.timetableContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int colorsColorPrimary = 0;
        int colorsColorUnselected = 0;
        int colorsWindowBackground = 0;
        Colors colors = mColors;

        // One check resolves all three colors; with mColors null all three stay 0, so every
        // painted view gets a transparent background and the tab helper receives 0.
        if ((dirtyFlags & 0x3L) != 0) {

                if (colors != null) {
                    // read colors.colorPrimary
                    colorsColorPrimary = colors.resolveColor("colorPrimary", getRoot().getContext());
                    // read colors.colorUnselected
                    colorsColorUnselected = colors.resolveColor("colorUnselected", getRoot().getContext());
                    // read colors.windowBackground
                    colorsWindowBackground = colors.resolveColor("windowBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.allTimetableTabs.setBackground(new ColorDrawable(colorsWindowBackground));
            // setTabColors is a Kotlin extension function called from Java as a static method,
            // with the TabLayout passed as its first argument.
            ViewExtensionsKt.setTabColors(this.allTimetableTabs, colorsColorPrimary);
            this.allTimetablePager.setBackground(new ColorDrawable(colorsWindowBackground));
            this.mboundView1.setBackground(new ColorDrawable(colorsColorUnselected));
            this.mboundView2.setBackground(new ColorDrawable(colorsColorUnselected));
            this.myTimetableTabs.setBackground(new ColorDrawable(colorsWindowBackground));
            ViewExtensionsKt.setTabColors(this.myTimetableTabs, colorsColorPrimary);
            this.myTimetablePager.setBackground(new ColorDrawable(colorsWindowBackground));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors ColorsObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setColors(Colors Colors) {
        // The new colors are stored and bit 0 set before requestRebind(), so the next d() reads them.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    // Binds the optional TBA include; its message view is required when the include is present
    private static TbaMessageHolder tbaMessage(Object[] bindings) {
        // Slot 7 is null when mapBindings found no view with the timetable_tba ID, and the holder
        // passed to the base constructor is then null too.
        if (bindings[7] != null) {
            View view = (View) bindings[7];
            // The include's root is cast straight to FrameLayout, so another root type fails with
            // ClassCastException during construction.
            FrameLayout layout = (FrameLayout) view;
            TextView message = (TextView) ViewBindings.findChildViewById(view, R.id.timetable_tba_message);
            if (message == null) {
                // The resource name is looked up only for the exception text, so the failure names
                // the absent child view.
                String resourceName = view.getResources().getResourceName(R.id.timetable_tba_message);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // The same FrameLayout is passed as both the view and its root view, with 2 as the
            // variant argument.
            return new TbaMessageHolder(layout, layout, message, 2);
        }
        return null;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) { dirtyFlags = 2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

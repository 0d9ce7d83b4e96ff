/*
 * Binds Colors to a tabbed screen made of a toolbar, a tab layout, a view pager, a frame container
 * and a plain View at index 3. The root DisallowInterceptView is untagged but not kept as a field.
 * The colors bit 0x1 and the full-rebind bit 0x2 are set by the setter or observable callbacks and
 * applied together in executeBindings.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.view.DisallowInterceptView;

import app.theme.ViewExtensionsKt;

public class MainTabsBinding extends TabbedPagerBinding  {

    /**
     * The progress bar is found by id and placed at bindings index 6. It gets no colors here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_viewer_progress_bar, 6);
    }
    // views
    @NonNull
    public final android.view.View mboundView3;

    public MainTabsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 the toolbar, 2 the tab layout, 3 the plain view, 4 the
        // view pager, 5 the frame container and 6 the progress bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    // the views are mapped before the superclass constructor receives them
    private MainTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.ProgressBar) bindings[6]
                , (android.widget.FrameLayout) bindings[5]
                , (com.google.android.material.tabs.TabLayout) bindings[2]
                , (androidx.appcompat.widget.Toolbar) bindings[1]
                , (androidx.viewpager.widget.ViewPager) bindings[4]
        );
        ((DisallowInterceptView) bindings[0]).setTag(null);
        // Index 3 is not among the superclass's parameters, so that view is held in this class.
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        // The progress bar, found by id, is not untagged.
        this.container.setTag(null);
        this.tabLayout.setTag(null);
        this.toolbar.setTag(null);
        this.viewPager.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Replaces the all-ones field initializer with the full-rebind bit so the first
                // pass paints everything.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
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
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only field id 0 marks colors dirty. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setColors(@Nullable Colors Colors) {
        // Listens to this Colors in slot 0, which onFieldChange handles in case 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during the pass survive for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors Colors = mColors;
        int colorsColorUnselected = 0;
        int colorsColorPrimary = 0;
        int colorsNavigationBarBackground = 0;
        int colorsWindowBackground = 0;
        int colorsTextColorSecondary = 0;

        // Mask 0x3 means colors or a full rebind. For example, a setColors after the first pass
        // leaves 0x1, and 0x1 & 0x3 = 1, so all seven view updates below run again.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null Colors leaves every value 0, so backgrounds turn transparent and
                // setTabColors receives 0.
                if (Colors != null) {
                    colorsColorPrimary = Colors.resolveColor("colorPrimary", getRoot().getContext());
                    colorsNavigationBarBackground = Colors.resolveColor("navigationBarBackground", getRoot().getContext());
                    colorsColorUnselected = Colors.resolveColor("colorUnselected", getRoot().getContext());
                    colorsWindowBackground = Colors.resolveColor("windowBackground", getRoot().getContext());
                    colorsTextColorSecondary = Colors.resolveColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView3.setBackground(new ColorDrawable(colorsColorUnselected));
            this.container.setBackground(new ColorDrawable(colorsWindowBackground));
            // The tab layout, container and view pager share the window background, and
            // setTabColors receives colorPrimary.
            this.tabLayout.setBackground(new ColorDrawable(colorsWindowBackground));
            ViewExtensionsKt.setTabColors(this.tabLayout, colorsColorPrimary);
            this.toolbar.setBackground(new ColorDrawable(colorsNavigationBarBackground));
            // The toolbar uses the navigation bar background with secondary title text.
            this.toolbar.setTitleTextColor(colorsTextColorSecondary);
            this.viewPager.setBackground(new ColorDrawable(colorsWindowBackground));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        // Only the full-rebind bit is set, which passes the 0x3 test on the next pass.
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

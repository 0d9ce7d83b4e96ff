/*
 * Binds a Colors object to the main screen's toolbar and bottom navigation, and exposes the three
 * frame containers as fields. setColors stores the value, registers for its changes and sets bit
 * 0x1, and a whole-object change reported through onFieldChange sets the same bit. executeBindings
 * later takes and clears the bits under the lock and repaints. The toolbar, bottomNav and mColors
 * fields belong to the BottomNavBinding superclass, which receives the views from the private
 * constructor.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solbevia.zenvator.model.Colors;

/**
 * The main activity: toolbar, the tab container, overlay and dialog frames, and the bottom
 * navigation.
 * Layout activity_zenvator_main. Dirty bits: 0x1 colors, 0x2 the first pass.
 */
public class ActivityZenvatorMainBinding extends BottomNavBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The three frames have no bound expressions, so they are found by id. mapBindings puts
        // them in slots 3, 4 and 5 of its array, the indices the private constructor reads back.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_container, 3);
        sViewsWithIds.put(R.id.main_overlay_container, 4);
        sViewsWithIds.put(R.id.main_dialog_container, 5);
    }

    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final FrameLayout overlay;
    @NonNull
    public final FrameLayout dialog;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityZenvatorMainBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 the toolbar, 2 the bottom navigation and 3 to 5 the frames,
        // matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityZenvatorMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots; setColors uses slot 0 for the Colors
        // registration.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (FrameLayout) bindings[3]
            , (FrameLayout) bindings[4]
            , (FrameLayout) bindings[5]
            , (BottomNavigationView) bindings[2]
            , (Toolbar) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags of the three views with bound expressions once mapping is done; the
        // frames keep theirs.
        this.rootLayout.setTag(null);
        this.toolbar.setTag(null);
        this.bottomNav.setTag(null);
        this.container = (FrameLayout) bindings[3];
        this.overlay = (FrameLayout) bindings[4];
        this.dialog = (FrameLayout) bindings[5];
        root.setTag(R.id.dataBinding, this);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier bits, including the all-ones start value, with the
                // first-pass bit. The next executeBindings then repaints even if no Colors was
                // ever set.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Any other id leaves state untouched and returns false,
        // so the caller knows nothing was set.
        if (1 == variableId) {  // BR.colors
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable Colors Colors) {
        // Moves the slot-0 change registration to the new object, so a replaced Colors no longer
        // marks this binding dirty.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);  // BR.colors
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only the whole-object notification marks colors dirty and returns true. A change to a
        // single property id returns false and triggers no repaint.
        if (fieldId == 0) {  // BR._all
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock. A setColors that races with this
            // pass sets its bit afterwards and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.mColors;
        int colorsNavigationBarBackground = 0;
        int colorsTextColorPrimary = 0;
        int colorsTabBarBackground = 0;

        // The mask covers both bits. After setColors the flags are 0x1 and after invalidateAll
        // they are 0x2; either gives a non-zero result, so all three colors are resolved again.
        if ((dirtyFlags & 0x3L) != 0) {
                // With no Colors set, the three ints stay 0, which ColorDrawable and
                // setTitleTextColor treat as fully transparent.
                if (colors != null) {
                    // read colors.navigationBarBackground
                    colorsNavigationBarBackground = colors.resolveColor("navigationBarBackground", getRoot().getContext());
                    // read colors.textColorPrimary
                    colorsTextColorPrimary = colors.resolveColor("textColorPrimary", getRoot().getContext());
                    // read colors.tabBarBackground
                    colorsTabBarBackground = colors.resolveColor("tabBarBackground", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.toolbar.setBackground(new ColorDrawable(colorsNavigationBarBackground));
            this.toolbar.setTitleTextColor(colorsTextColorPrimary);
            this.bottomNav.setBackground(new ColorDrawable(colorsTabBarBackground));
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

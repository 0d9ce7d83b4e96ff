/*
 * Binds a tab strip over a view pager, a placeholder view and an optionally included message
 * layout, and colors them from a Colors object. The constructor maps the views and wraps the
 * included layout through bindTbaMessage. It hands everything to the superclass, then clears tags
 * and schedules the first bind. setColors and the colors change callback set bit 0x1.
 * executeBindings resolves three colors and applies them whenever that bit or the initial-bind bit
 * 0x2 is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

import androidx.viewbinding.ViewBindings;
import app.theme.ViewExtensionsKt;

public class LineupTabsBindingImpl extends TabPagerBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The included layout is found by id at slot 4; slots 0 to 3 hold the tagged container,
        // tabs, tbaView and pager.
        sViewsWithIds.put(R.id.lineup_tba, 4);
    }
    // views
    @NonNull
    public final View tbaView;

    public LineupTabsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, indices 0 to 4, matching the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LineupTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindTbaMessage runs as an argument to the superclass constructor, so a missing message
        // view inside the included layout throws before any field here is set.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[0]
            , (TabLayout) bindings[1]
            , bindTbaMessage(bindings[4])
            , (ViewPager) bindings[3]
            );
        this.container.setTag(null);
        this.tabs.setTag(null);
        this.pager.setTag(null);
        // tbaView is slot 2, a tagged view separate from the included layout in slot 4.
        this.tbaView = (View) bindings[2];
        this.tbaView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // Binds the included TBA layout when it is present in the mapped views
    private static TbaMessageHolder bindTbaMessage(Object included) {
        // When no view with the included layout's id was mapped, the slot is null, no holder is
        // built and null is passed to the superclass.
        if (included == null) {
            return null;
        }
        View includedView = (View) included;
        // The included view itself must be a FrameLayout, or this cast throws ClassCastException.
        FrameLayout includedRoot = (FrameLayout) includedView;
        // findChildViewById searches only beneath includedView, so a view with the same id
        // elsewhere in the layout is not picked up.
        TextView message = (TextView) ViewBindings.findChildViewById(includedView, R.id.lineup_tba_message);
        if (message == null) {
            // The exception message carries the resource name of the missing id rather than its
            // number.
            String resourceName = includedView.getResources().getResourceName(R.id.lineup_tba_message);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return new TbaMessageHolder(includedRoot, includedRoot, message, 0);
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
    public void setColors(Colors colors) {
        // Observes colors under local field id 0, matching case 0 in onFieldChange.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.zenvator.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.zenvator.model.Colors Colors, int fieldId) {
        // Only field id 0 marks colors dirty; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the bits in one locked step means a change that arrives mid-bind
            // triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.solbevia.zenvator.model.Colors colors = mColors;
        int colorsColorUnselected = 0;
        int legacyColorBackgroundColor = 0;
        int colorsColorPrimary = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // Without a colors object all three colors stay 0. Tabs, pager and tbaView then
                // get transparent backgrounds, and setTabColors receives 0.
                if (colors != null) {
                    // read colors.resolveColor("colorUnselected", getRoot().getContext())
                    colorsColorUnselected = colors.resolveColor("colorUnselected", getRoot().getContext());
                    // read colors.resolveColor("colorPrimary", getRoot().getContext())
                    colorsColorPrimary = colors.resolveColor("colorPrimary", getRoot().getContext());
                    // read colors.resolveColor("windowBackground", getRoot().getContext())
                    legacyColorBackgroundColor = colors.resolveColor("windowBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Tabs and pager share windowBackground, tbaView gets colorUnselected, and the primary
            // color goes only to the tab styling.
            this.tabs.setBackground(new android.graphics.drawable.ColorDrawable(legacyColorBackgroundColor));
            ViewExtensionsKt.setTabColors(this.tabs, colorsColorPrimary);
            this.pager.setBackground(new android.graphics.drawable.ColorDrawable(legacyColorBackgroundColor));
            this.tbaView.setBackground(new android.graphics.drawable.ColorDrawable(colorsColorUnselected));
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
        // Only the initial-bind bit is needed, since the single mask 0x3 includes it.
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted through this generic setter.
        return false;
    }
}

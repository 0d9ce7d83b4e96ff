/*
 * Binds a frame around an info recycler view to three observable objects, Drawables, Colors and
 * LocalizableStrings, but only Colors reaches a view: the frame background takes the
 * "groupedBackground" color. Each object has its own local field id and dirty bit (ids 0, 1 and 2,
 * bits 0x1, 0x2 and 0x4), and bit 0x8 forces a full pass. setColors and field-change callbacks set
 * bits under the lock. executeBindings snapshots and clears them, then repaints when the colors
 * bit or the invalidate-all bit is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.Drawables;
import com.solbevia.zenvator.model.LocalizableStrings;

public class InfoListBinding extends InfoFragmentBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.info_recycler_view, 1);
    }
    // views
    public final FrameLayout mboundView0;
    // dirty flags
    public long mDirtyFlags = -1;

    public InfoListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private InfoListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves local field ids 0 to 2 for the three objects that onFieldChange routes.
        super(bindingComponent, root, 3, (RecyclerView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.zenvator.model.Colors colors = mColors;
        int colorsResolveColorGroupedBackground = 0;

        // Mask 0xa is 0x2 (colors) plus 0x8 (invalidate all). A drawables change (0x1) or a
        // strings change (0x4) on its own gives 0 here and repaints nothing.
        if ((dirtyFlags & 0xaL) != 0) {
            if (colors != null) {
                colorsResolveColorGroupedBackground = colors.resolveColor("groupedBackground", getRoot().getContext());
            }
        }

        if ((dirtyFlags & 0xaL) != 0) {
            this.mboundView0.setBackground(new ColorDrawable(colorsResolveColorGroupedBackground));
        }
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
                // Each case casts to the type that was registered under that local field id.
                return onChangeDrawables((com.solbevia.zenvator.model.Drawables) object, fieldId);
            case 1 :
                return onChangeColors((com.solbevia.zenvator.model.Colors) object, fieldId);
            case 2 :
                return onChangeLocalizableStrings((com.solbevia.zenvator.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawables(Drawables Drawables, int fieldId) {
        // Only field id 0, a whole-object change, sets a bit. A change to a single named property
        // returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocalizableStrings(LocalizableStrings LocalizableStrings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDrawables(Drawables Drawables) {
        // drawables are not bound in this layout
    }
    @Override
    public void setColors(Colors Colors) {
        // Registers under id 1, not 0, so changes to this object reach onChangeColors through case
        // 1.
        updateRegistration(1, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public void setLocalizableStrings(com.solbevia.zenvator.model.LocalizableStrings LocalizableStrings) {
        // localizable strings are not bound in this layout
    }
    /* flag mapping
        flag 0 (0x1L): drawables
        flag 1 (0x2L): colors
        flag 2 (0x4L): localizableStrings
        flag 3 (0x8L): invalidate all
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x8L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so each variable must be set through its typed setter.
        return false;
    }
}

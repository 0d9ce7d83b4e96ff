/*
 * Paints the background of a spacer frame from a Colors variable, using the grouped background
 * color resolved by name against the root's context. setColors stores and observes the value,
 * marks bit 0x1 and schedules a rebind, and executeBindings applies the color when that bit or the
 * first-pass bit is set. The constructor ends in invalidateAll, so the frame is painted once even
 * before colors arrive.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

/**
 * Space between the parts of a merch order.
 * Layout merch_order_space. Dirty bits: 0x1 colors, 0x2 the first pass.
 */
public class GarviDorSpaceBinding extends ThemedBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public GarviDorSpaceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Only the root frame is bound, so mapBindings collects one view at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private GarviDorSpaceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links this binding to its root so it can be fetched from the view later.
        root.setTag(R.id.dataBinding, this);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with the first-pass bit alone.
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
        if (1 == variableId) {  // BR.colors
            setColors((Colors) variable);
        }
        else {
            // An unknown id sets nothing and returns false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable Colors Colors) {
        // Observes the new Colors at local field 0 and drops the listener on the old one.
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
    /**
     * A whole-object change (field 0) marks colors dirty and returns true so a rebind is
     * scheduled; any other field id returns false.
     */
    private boolean onChangeColors(Colors Colors, int fieldId) {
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
            // Flags are taken and zeroed under the lock, so changes arriving mid-pass are kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.mColors;
        int colorsGroupedBackground = 0;

        // Example: after setColors, 0x1 & 0x3 = 0x1, so the background is refreshed.
        if ((dirtyFlags & 0x3L) != 0) {
                // Null colors leave the value 0, which gives a fully transparent background.
                if (colors != null) {
                    // read colors.groupedBackground
                    colorsGroupedBackground = colors.resolveColor("groupedBackground", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView0.setBackground(new ColorDrawable(colorsGroupedBackground));
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

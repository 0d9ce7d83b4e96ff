/*
 * Binds one layout, a frame around a recycler view, to a Colors object so that the frame's
 * background follows the "groupedBackground" color. setColors stores the object, listens to it and
 * marks it dirty. A whole-object change reported by Colors marks the same bit through
 * onFieldChange. Both paths schedule executeBindings, which takes and clears the dirty bits under
 * the lock and repaints. The constructor sets the invalidate-all bit, so the first pass always
 * paints.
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

public class AdmissionRegistrationBinding extends AdmissionRegistrationBaseBinding {

    /**
     * Maps the recycler view's id to slot 1 of the array that mapBindings fills; slot 0 is the
     * root frame.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.admission_registration_recycler_view, 1);
    }
    // views
    public final FrameLayout mboundView0;
    // dirty flags
    public long mDirtyFlags = -1;

    public AdmissionRegistrationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private AdmissionRegistrationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; it must cover id 0, which setColors uses
        // in updateRegistration.
        super(bindingComponent, root, 1, (RecyclerView) bindings[1]);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view, which leaves the tag free for
        // other code.
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        int colorsResolveColorGroupedBackground = 0;
        com.solbevia.zenvator.model.Colors colors = mColors;

        // Mask 0x3 is the colors bit 0x1 plus the invalidate-all bit 0x2. After construction the
        // flags are 0x2, and 0x2 & 0x3 = 2, so this block runs even while colors is still null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colors != null) {
                // With colors null the value stays 0, so the background becomes a fully
                // transparent ColorDrawable.
                colorsResolveColorGroupedBackground = colors.resolveColor("groupedBackground", getRoot().getContext());
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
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
                return onChangeColors((com.solbevia.zenvator.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setColors(Colors Colors) {
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): invalidate all
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

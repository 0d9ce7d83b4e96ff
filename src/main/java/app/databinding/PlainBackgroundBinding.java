/*
 * Paints a single LinearLayout with the window background color from a Colors model. setColors and
 * change events set bit 0x1, and construction and invalidateAll set the full-refresh bit 0x2.
 * executeBindings resolves and applies the color whenever either bit is pending.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.galtatro.R;

public class PlainBackgroundBinding extends ColorsBinding  {
    // views
    public final LinearLayout android;
    public PlainBackgroundBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Only one slot is mapped, the root layout at index 0; no child views are bound.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private PlainBackgroundBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The single local field is the colors model, and no views besides the root are passed up
        // to ColorsBinding.
        super(bindingComponent, root, 1
            );
        this.android = (android.widget.LinearLayout) bindings[0];
        this.android.setTag(null);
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
        int colorsWindowBackgroundColor = 0;
        com.solbevia.zenvator.model.Colors colors = this.colors;

        if ((dirtyFlags & 0x3L) != 0) {



                // The color is looked up under the key windowBackground with the root view's
                // context; without a model it stays 0 and the background becomes transparent.
                if (colors != null) {
                    colorsWindowBackgroundColor = colors.resolveColor("windowBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each color pass installs a new ColorDrawable, which overwrites any background set on
            // this layout elsewhere.
            this.android.setBackground(new ColorDrawable(colorsWindowBackgroundColor));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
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
    private boolean onChangeColors(com.solbevia.zenvator.model.Colors Colors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setColors(com.solbevia.zenvator.model.Colors colors) {
        // The registration is switched before the model is stored, and from then on events from
        // the old model no longer reach onFieldChange.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so the colors model can only arrive through setColors.
        return false;
    }
}

/*
 * Binds a header row that holds a button and an image thumbnail to a Colors model, giving the row
 * the grouped background color and the button text the primary color. setColors and model change
 * events set bit 0x1, and executeBindings later clears the bits and applies both colors. The
 * thumbnail reaches the base class as a view reference, and no value is bound to it.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.galtatro.R;

public class ImageHeaderBinding extends ColorsImageButtonBinding  {

    /**
     * Maps the thumbnail's view id to slot 2 of the bindings array, so mapBindings finds that view
     * by its id instead of by a binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_edit_image_thumb, 2);
    }
    // views
    public final LinearLayout android;
    public ImageHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 the root layout, 1 the button found by its tag, and 2 the thumbnail found
        // through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private ImageHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[2]);
        this.android = (android.widget.LinearLayout) bindings[0];
        this.android.setTag(null);
        // Only the root and the button have their tags cleared; the thumbnail was found by id, so
        // its tag is left untouched.
        this.button.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Starting with only the full-refresh bit guarantees one color pass after
                // construction, even if setColors is never called.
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
        com.solbevia.zenvator.model.Colors colors = this.colors;
        int colorsGroupedBackgroundColor = 0;
        int colorsColorPrimaryColor = 0;

        // After setColors the flags are 0x1, and 0x1 & 0x3 is nonzero, so both colors are
        // resolved; when the flags are 0, nothing is touched.
        if ((dirtyFlags & 0x3L) != 0) {



                if (colors != null) {
                    colorsGroupedBackgroundColor = colors.resolveColor("groupedBackground", getRoot().getContext());
                    colorsColorPrimaryColor = colors.resolveColor("colorPrimary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.android.setBackground(new ColorDrawable(colorsGroupedBackgroundColor));
            // Only the button's text color changes; this binding never sets its background tint.
            this.button.setTextColor(colorsColorPrimaryColor);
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
        // Registering under local field 0 moves the change listener to the new model; passing null
        // drops the listener, and the next pass then binds zero colors.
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
        return false;
    }
}

/*
 * Locates the views of a banner card layout and passes them to ImageCardBinding. This binding
 * applies no values: executeBindings only resets the dirty flags, which lets hasPendingBindings
 * return false again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galtatro.R;

public class MerchBannerBinding extends ImageCardBinding  {

    /**
     * Each inner view has an id entry here, which places it at a fixed slot from 1 to 7 of the
     * bindings array; slot 0 is the tagged root frame.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.merch_order_carousel_banner_card, 1);
        sViewsWithIds.put(R.id.merch_order_carousel_banner_background, 2);
        sViewsWithIds.put(R.id.merch_order_carousel_banner_background_image, 3);
        sViewsWithIds.put(R.id.merch_order_carousel_banner_title, 4);
        sViewsWithIds.put(R.id.merch_order_carousel_banner_subtitle, 5);
        sViewsWithIds.put(R.id.merch_order_carousel_banner_image, 6);
        sViewsWithIds.put(R.id.merch_order_carousel_banner_selectable, 7);
    }
    public MerchBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }
    private MerchBannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts reorder the slots into the parameter order that ImageCardBinding expects, so
        // array index and argument position differ; for example, the title at slot 4 is passed
        // last.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.view.View) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]);
        // Only the root container has a binding tag to clear; the other views were found by id.
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // The flags are cleared without being read, and that alone makes
                // hasPendingBindings return false after a pass.
                mDirtyFlags = 0;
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
    public void setColors(com.solbevia.zenvator.model.Colors colors) {}

    @Override
    public void invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L; }
        // A full refresh still schedules a pass, and here that pass only clears the flags again.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

/*
 * Binds a media list card and colors only its title text, using textColorSecondary from a Colors
 * object. The image and background views are found by id through sViewsWithIds and passed to the
 * superclass without any binding work. Bit 0x1 tracks colors and 0x2 a full refresh;
 * executeBindings acts when either is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class MediaListItemBinding extends MediaListItemBindingBase {

/**
 * Maps view ids to binding slots for views that have ids but no binding expressions: the image
 * goes to slot 2, the background to slot 3.
 */
public static final SparseIntArray sViewsWithIds;
static {
sViewsWithIds = new SparseIntArray();
sViewsWithIds.put(R.id.media_list_item_image, 2);
sViewsWithIds.put(R.id.media_list_item_background, 3);
}

    public MediaListItemBinding(DataBindingComponent component, View root) {
        // Four slots: 0 the card root, 1 the title text, 2 and 3 from sViewsWithIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
    }
    private MediaListItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1
            , (View) bindings[3]
            , (ImageView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        ((CardView) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Full refresh comes first, so the title is colored once even when no colors are set.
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
        final Colors colors = this.colors;
        int aPPResolveColorTextColorSecondaryAndroidContentContext = 0;

        // Mask 0x3 covers colors and full refresh; with null colors the title text color is set to
        // 0.
        if ((dirtyFlags & 0x3L) != 0) {

            if (colors != null) {
                aPPResolveColorTextColorSecondaryAndroidContentContext = colors.resolveColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleText.setTextColor(aPPResolveColorTextColorSecondaryAndroidContentContext);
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
    public boolean onFieldChange(int e, Object variable, int state) {
        switch (e) {
            case 0 :
                // Slot 0, for colors, is the only registration.
                return onChangeColors((Colors) variable, state);
        }
        return false;
    }
    private boolean onChangeColors(Colors ColorsObj, int fieldId) {
        // Other field ids return false and leave the flags alone.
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
        // Re-registers slot 0 on the new object before storing it and marking bit 0x1.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        // Overwrites pending bits with 0x2, which mask 0x3 still catches.
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected, so colors must be set through setColors.
        return false;
    }
}

/*
 * Binds a plain list item: the container gets a flat fill, and the text view gets a rounded
 * background and a text color. All three values are the constant 0 and no Colors object is read
 * here, so every pass paints the same fixed colors. Bits 0x1 and 0x2 only decide whether a pass
 * does anything.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import app.theme.ViewExtensionsKt;

public class PlainItemBinding extends BaseFrameBinding {

public final LinearLayout container;

    public PlainItemBinding(DataBindingComponent component, View root) {
        // Two slots: 0 the container, 1 the text view.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, null));
    }
    private PlainItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // One observable slot, which onFieldChange handles as case 0.
        super(component, root, 1
            , (TextView) bindings[1]
            , 2);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Full refresh comes first, so the fixed colors are applied on the first pass.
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
        // Color int 0 is transparent black in Android's ARGB encoding, and that is what all three
        // views receive.
        final int aPPResolveColorGroupedBackgroundAndroidContentContext = 0;
        final int aPPResolveColorSecondaryGroupedBackgroundAndroidContentContext = 0;
        final int aPPResolveColorTextColorSecondaryAndroidContentContext = 0;
        // Mask 0x3 joins colors 0x1 and full refresh 0x2; flags 0x1 give 0x1 & 0x3 = 0x1, so the
        // views are repainted.
        if ((dirtyFlags & 0x3L) != 0) {
                this.container.setBackground(new ColorDrawable(aPPResolveColorGroupedBackgroundAndroidContentContext));
                ViewExtensionsKt.applyRoundBackground(this.textView, aPPResolveColorSecondaryGroupedBackgroundAndroidContentContext);
            this.textView.setTextColor(aPPResolveColorTextColorSecondaryAndroidContentContext);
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
                // Slot 0 is the only registration.
                return onChangeColors((Colors) variable, state);
        }
        return false;
    }
    private boolean onChangeColors(Colors ColorsObj, int fieldId) {
        // Other field ids return false and leave the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        // Resets to 0x2, which is inside mask 0x3, forcing a full pass.
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

/*
 * Concrete data binding that fills one FrameLayout's background with the
 * secondaryGroupedBackground color resolved from a Colors object. setColors and whole-object
 * changes on the registered Colors set bit 0 and request a rebind; executeBindings takes and
 * clears the flags under the lock, then repaints when bit 0 or 1 is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class SecondaryBackgroundBinding extends BaseSecondaryBackgroundBinding {

    // bit 0: colors changed, bit 1: full rebind pending
    public long dirtyFlags = -1L;
    /**
     * The single view in the one-slot array from mapBindings, found by its binding tag.
     */
    public final FrameLayout background;

    public SecondaryBackgroundBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private SecondaryBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.background = (FrameLayout) bindings[0];
        this.background.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Bit 1 replaces the initial -1, so the constructor's rebind paints the background even
        // before any colors are set.
        synchronized(this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int colorsSecondaryGroupedBackground = 0;
        Colors colors = mColors;

        // With mColors null the color stays 0, which as an ARGB int is fully transparent, so the
        // background becomes transparent rather than staying as it was.
        if ((dirtyFlags & 0x3L) != 0) {

                if (colors != null) {
                    // read colors.secondaryGroupedBackground
                    colorsSecondaryGroupedBackground = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A fresh ColorDrawable is built on each pass that gets here, replacing whatever
            // background the view had.
            this.background.setBackground(new ColorDrawable(colorsSecondaryGroupedBackground));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors ColorsObj, int fieldId) {
        // Returning true only for fieldId 0 lets ViewDataBinding schedule a rebind on whole-object
        // notifications; notices about single properties return false and are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setColors(Colors Colors) {
        // The value is stored and bit 0 set before requestRebind(), so the next d() resolves the new colors.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) { dirtyFlags = 2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, so colors can only reach this binding through setColors.
        return false;
    }
}

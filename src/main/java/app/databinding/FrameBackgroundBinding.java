/*
 * Binds a Colors value to the background of a single FrameLayout. setColors registers the Colors
 * object for change events, stores it, sets bit 0 and requests a rebind. onFieldChange sets the
 * same bit when the observed object reports a change. Both paths lead to executeBindings, which
 * resolves the grouped background color and paints the frame. The dirtyFlags field is guarded by
 * this object's monitor and is read and cleared in one step before each pass.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class FrameBackgroundBinding extends CartSpaceBinding {
    // Bit 0: colors changed; bit 1: set by the constructor to force the first bind.
    public long dirtyFlags = -1L;

    @NonNull
    public final FrameLayout containerLayout;

    public FrameBackgroundBinding(DataBindingComponent c, View root) {
        super(c, root, 1);
        // mapBindings with size 1 and no id map returns a one-slot array, and slot 0 is the frame.
        this.containerLayout = (FrameLayout)ViewDataBinding.mapBindings(c, root, 1, null, null)[0];
        // Clearing the tag removes the binding marker that mapBindings used to find the view.
        this.containerLayout.setTag((String)null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 1 forces the first executeBindings to apply a background even before setColors
            // is called.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change that arrives during a
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int colorsBackgroundInt0 = 0;
        Colors colors = this.colors;
        // Mask 3 covers bits 0 and 1. For example, flags 2 after construction give 2 & 3 = 2, so
        // the bind runs, and with colors still null the color stays 0.
        if ((dirtyFlags & 3) != 0 && colors != null) {
            colorsBackgroundInt0 = colors.resolveColor("groupedBackground", getRoot().getContext());
        }

        if ((dirtyFlags & 3) != 0) {
            // A color of 0 is fully transparent in ARGB, so a null Colors leaves the frame with a
            // transparent background.
            this.containerLayout.setBackground(new ColorDrawable(colorsBackgroundInt0));
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldChangeFlags) {
        boolean methodResult = false;
        switch (localFieldId) {
            // Local field 0 is the Colors registration made by updateRegistration(0, ...) in
            // setColors.
            case 0:
                methodResult = this.onChangeColors((Colors) obj, fieldChangeFlags);
                return methodResult;
            default:
                return false;
        }
    }


    private boolean onChangeColors(Colors colors, int fieldId) {
        boolean methodResult = false;
        switch (fieldId) {
            // Field id 0 is taken as a change to the whole object. Any other property id returns
            // false and marks nothing dirty.
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 1;
                }
                methodResult = true;
                return methodResult;
            default:
                return false;
        }
    }


    @Override
    public void setColors(Colors colors) {
        // The registration comes before the field is stored, so later changes on the new Colors
        // object reach onFieldChange.
        super.updateRegistration(0, colors);
        super.colors = colors;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        super.notifyPropertyChanged(1);

        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // The flags are overwritten rather than ORed, because bit 1 alone already makes
        // executeBindings apply the colors.
        synchronized(this) { this.dirtyFlags = 2; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

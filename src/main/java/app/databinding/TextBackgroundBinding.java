/*
 * Colors one text view, the second view of its layout, from a bound Colors object:
 * "textColorTertiary" for its text and "windowBackground" for its background. setColors stores the
 * object in mColors, registers it at local field 0 and sets bit 0x1. The constructor and
 * invalidateAll set 0x2. executeBindings clears the flags and repaints the view when either bit is
 * pending.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class TextBackgroundBinding extends HeaderBinding2 {

    public long mDirtyFlags = -1L;

    public TextBackgroundBinding(DataBindingComponent bindingComponent, View root) {
        // Uses two slots: 0 is the root relative layout, whose tag is only cleared, and 1 is the
        // text view that becomes mboundView1 in the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private TextBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        // The superclass has already set mboundView1 from bindings[1].
        this.mboundView1.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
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
            return false;
        }
    }

    @Override
    public void setColors(Colors Colors) {
        // Moves the change listener to the new object, so a later change inside it lands in
        // onFieldChange as local field 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Only local field 0 is registered here, so other ids change nothing.
        if (localFieldId != 0) {
            return false;
        }
        Colors colors = (Colors) object;
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = mColors;

        int androidAttrGettextcolorT = 0;
        int androidAttrGettextcolorT1 = 0;

        // Example: with dirtyFlags at 0x2 after construction, 0x2 & 0x3 is nonzero, so both colors
        // are read. If Colors is still null, both stay 0 and 0 is written to the text color and
        // the background.
        if ((dirtyFlags & 0x3L) != 0) {

                if (colors != null) {
                    // read colors.resolveColor("windowBackground")
                    androidAttrGettextcolorT = colors.resolveColor("windowBackground", getRoot().getContext());
                    // read colors.resolveColor("textColorTertiary")
                    androidAttrGettextcolorT1 = colors.resolveColor("textColorTertiary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setTextColor(androidAttrGettextcolorT1);
            this.mboundView1.setBackground(new ColorDrawable(androidAttrGettextcolorT));
        }
    }

    @Override
    public void invalidateAll() {
        // 0x2 falls inside the 0x3 mask, so the next pass reapplies both colors.
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

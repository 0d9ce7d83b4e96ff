/*
 * Binds Colors to a ScrollView root and the label TextView it wraps, painting the scroll view with
 * the window background and the label with the secondary text color. The label and mColors come
 * from the superclass. Setter and observable callbacks set the colors bit 0x1, construction and
 * invalidateAll set the full-rebind bit 0x2, and executeBindings applies both colors when either
 * bit is present.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class ScrollTextBinding extends LabelColorBinding  {

    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public ScrollTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: index 0 is the ScrollView root and index 1 is the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    // the views are mapped before the superclass constructor receives them
    private ScrollTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1]
        );
        this.label.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Keeps this binding on the root under R.id.dataBinding so it can be found from that view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // The all-ones initializer runs after super(...) returns, and this overwrites it
                // with the full-rebind bit.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only field id 0 flags the colors. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setColors(@Nullable Colors Colors) {
        // Registers on slot 0, which onFieldChange routes through case 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing together under the lock keeps any change made during the pass.
            mDirtyFlags = 0;
        }
        Colors Colors = mColors;
        int colorsTextColorSecondary = 0;
        int colorsWindowBackground = 0;

        // For example, the first pass sees 0x2, and 0x2 & 0x3 = 2, so both colors are resolved.
        if ((dirtyFlags & 0x3L) != 0) {
                // If mColors is null, both stay 0, and the label text and the background become
                // transparent.
                if (Colors != null) {
                    colorsWindowBackground = Colors.resolveColor("windowBackground", getRoot().getContext());
                    colorsTextColorSecondary = Colors.resolveColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.label.setTextColor(colorsTextColorSecondary);
            this.mboundView0.setBackground(new ColorDrawable(colorsWindowBackground));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        // Only the full-rebind bit is set, and it passes the 0x3 test.
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

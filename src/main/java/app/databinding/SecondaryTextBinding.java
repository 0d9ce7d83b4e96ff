package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class SecondaryTextBinding extends BaseSecondaryTextBinding {

    // bit 0: colors changed, bit 1: full rebind pending
    public long dirtyFlags = -1L;

    public SecondaryTextBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root LinearLayout at 0 and the two text views at 1 and 2.
        this(bindingComponent, root, ViewDataBinding.i(bindingComponent, root, 3, null));
    }
    private SecondaryTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is passed before slot 1, so the base receives secondText's view first.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.secondText.setTag(null);
        this.firstText.setTag(null);
        root.setTag(R.ViewIds.dataBinding, this);
        synchronized(this) {
            // Bit 1 alone (2) passes the 0x3 check, so both text colors are set on the first d().
            dirtyFlags = 2L;
        }
        n();
    }

    @Override
    public void d() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // This stays 0 when mColors is null, leaving both texts transparent.
        int colorsTextColorSecondary = 0;
        Colors colors = mColors;

        if ((dirtyFlags & 0x3L) != 0) {

                if (colors != null) {
                    // read colors.textColorSecondary
                    colorsTextColorSecondary = colors.resolveColor("textColorSecondary", e.getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both texts share textColorSecondary; neither has a color of its own.
            this.secondText.setTextColor(colorsTextColorSecondary);
            this.firstText.setTextColor(colorsTextColorSecondary);
        }
    }

    @Override
    public boolean f() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean k(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors ColorsObj, int fieldId) {
        // Only fieldId 0 marks the colors dirty; other ids return false.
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
        // mColors is stored and bit 0 set before n(), so the next d() resolves the new colors.
        p(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        c(1);
        n();
    }
}

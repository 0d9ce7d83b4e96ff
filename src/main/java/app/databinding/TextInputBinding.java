/*
 * Concrete data binding that colors a label and a Material text input with the textColorSecondary
 * color from a Colors object. setColors stores and registers the object and sets bit 0;
 * executeBindings snapshots and clears the dirty bits under the lock, resolves the color once and
 * writes it to both views when bit 0 or 1 is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class TextInputBinding extends BaseTextInputBinding {

    // bit 0: colors changed, bit 1: full rebind pending
    public long dirtyFlags = -1L;

    public TextInputBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots found by binding tag: 0 the root LinearLayout, 1 the label and 2 the input.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }
    private TextInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextInputEditText) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.label.setTag(null);
        this.input.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
        // Stays 0 when mColors is null, and that 0 is still written below, so both texts are
        // transparent until colors arrive.
        int colorsTextColorSecondary = 0;
        Colors colors = mColors;

        if ((dirtyFlags & 0x3L) != 0) {

                if (colors != null) {
                    // read colors.textColorSecondary
                    colorsTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.label.setTextColor(colorsTextColorSecondary);
            // setTextColor changes the typed text color only; the hint color is set separately and
            // is not touched here.
            this.input.setTextColor(colorsTextColorSecondary);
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
        // Bit 1 alone suffices: 0x2 & 0x3 is nonzero, so the next pass rewrites both colors even
        // though the assignment cleared bit 0.
        synchronized(this) { dirtyFlags = 2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false for every id means a generic setVariable call has no effect here;
        // callers must use setColors.
        return false;
    }
}

/*
 * Binds a layout that holds a text input field and a text view, which are passed to the base class
 * as firstView and secondView. The constructor maps three tagged views, untags them and the root,
 * links the root to this binding and sets bit 1 so a first pass runs. Color change events on local
 * field 0 set bit 0. Any pass with bit 0 or bit 1 set writes the text and hint colors of the two
 * views.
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

public class TextInputFieldBinding extends PairViewBinding {
    // Bit 0: colors changed; bit 1: set by the constructor to force the first bind.
    public long dirtyFlags = -1L;

    public TextInputFieldBinding(DataBindingComponent c, View root) {
        // Three slots, all from binding tags: the root layout, the input field and the text view.
        this(c, root, ViewDataBinding.mapBindings(c, root, 3, null, null));
    }

    private TextInputFieldBinding(DataBindingComponent c, View root, Object[] views) {
        // Slot 1 is the input field and slot 2 the text view, and slot 0 is only untagged below.
        super(c, root, 1, (TextInputEditText)views[1], (TextView)views[2]);
        ((LinearLayout)views[0]).setTag((String)null);
        ((TextInputEditText)this.firstView).setTag((String)null);
        ((TextView)this.secondView).setTag((String)null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 1 makes the first executeBindings write the colors.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the flags here means hasPendingBindings returns false until a new change
            // sets a bit.
            this.dirtyFlags = 0;
        }

        // Mask 3 covers bits 0 and 1, so both a color change event and invalidateAll reach the
        // color writes.
        if ((dirtyFlags & 3) != 0) {
            ((TextInputEditText)this.firstView).setTextColor(0);
            ((TextInputEditText)this.firstView).setHintTextColor(0);
            ((TextView)this.secondView).setTextColor(0);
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
            case 0:
                // Local field 0 is the slot used for the Colors registration.
                methodResult = this.onChangeColors((Colors) obj, fieldChangeFlags);
                return methodResult;
            default:
                return false;
        }
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
        boolean methodResult = false;
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    // Setting bit 0 and returning true marks the binding pending so the color
                    // writes run again.
                    this.dirtyFlags |= 1;
                }
                methodResult = true;
                return methodResult;
            default:
                return false;
        }
    }

    @Override
    public void invalidateAll() {
        // Bit 1 alone is enough to reach the color writes on the next pass.
        synchronized(this) { this.dirtyFlags = 2; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

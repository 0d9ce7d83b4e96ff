/*
 * Applies one secondary text color to two text views and two text input fields of a layout. The
 * constructor maps five tagged views and passes four of them to the base class. It untags them
 * together with the root LinearLayout in slot 0, then sets bit 1 so the first pass runs. setColors
 * or a change on the registered Colors sets bit 0. executeBindings resolves the color once and
 * assigns it to all four views.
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

public class TextFieldPairBinding extends IdentityConfirmBinding {
    // Bit 0: colors changed; bit 1: set by the constructor to force the first bind.
    public long dirtyFlags = -1L;

    public TextFieldPairBinding(DataBindingComponent c, View root) {
        // Five slots, all from binding tags, because no id map is given.
        this(c, root, ViewDataBinding.mapBindings(c, root, 5, null, null));
    }

    private TextFieldPairBinding(DataBindingComponent c, View root, Object[] views) {
        // The base parameter order decides which slot becomes which field, so the slot numbers
        // here must follow it.
        super(c, root, 1, (TextView)views[3], (TextView)views[1], (TextInputEditText)views[4], (TextInputEditText)views[2]);
        ((LinearLayout)views[0]).setTag((String)null);
        this.labelText.setTag((String)null);
        this.descriptionText.setTag((String)null);
        this.emailInput.setTag((String)null);
        this.passwordInput.setTag((String)null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 1 forces the first pass to set text colors before any Colors is set.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change during the pass sets new
            // bits and triggers another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Colors colors = this.colors;
        int colorsTextColorSecondaryInt0 = 0;
        // With flags 1 and a Colors set, the color is resolved once from the root view's context.
        // With colors null it stays 0.
        if ((dirtyFlags & 3) != 0 && colors != null) {
            colorsTextColorSecondaryInt0 = colors.resolveColor("textColorSecondary", getRoot().getContext());
        }

        if ((dirtyFlags & 3) != 0) {
            // Until a Colors is set, all four views receive color 0, which is fully transparent in
            // ARGB.
            this.labelText.setTextColor(colorsTextColorSecondaryInt0);
            this.descriptionText.setTextColor(colorsTextColorSecondaryInt0);
            this.emailInput.setTextColor(colorsTextColorSecondaryInt0);
            this.passwordInput.setTextColor(colorsTextColorSecondaryInt0);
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
                // Local field 0 is the Colors registration made by updateRegistration(0, ...) in
                // setColors.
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
                // Field id 0 stands for a change to the whole object. Other ids return false and
                // mark nothing.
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
        // Registering before storing moves change events to the new Colors object.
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
        // Bit 1 alone makes the next pass reapply the color to all four views.
        synchronized(this) { this.dirtyFlags = 2; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

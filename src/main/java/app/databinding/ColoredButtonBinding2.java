/*
 * Colors the cancel button with "colorPrimary" and its label with "textColorSecondary" from an
 * observed Colors object. All three views are found by their binding tags, since no id table is
 * passed to mapBindings; the button and label go to CancelButtonBinding. setColors and change
 * callbacks set bit 0x1, and the constructor and invalidateAll set 0x2. executeBindings applies
 * both colors when either bit is pending.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class ColoredButtonBinding2 extends CancelButtonBinding  {

    // variables

    public long dirtyFlags = -1L;

    public ColoredButtonBinding2(DataBindingComponent bindingComponent, View root) {
        // The null id table means only tagged views fill the three slots: 0 is the root, 1 the
        // label and 2 the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private ColoredButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is cast to the button and slot 1 to the label to match CancelButtonBinding's
        // parameters. The 1 is one observed field, colors at local id 0.
        super(bindingComponent, root, 1, (AppCompatButton) bindings[2], (TextView) bindings[1]);

        ((LinearLayout) bindings[0]).setTag(null);
        this.cancelButton.setTag(null);
        this.labelView.setTag(null);

        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // The first pass runs with bit 0x2, so both text colors are set even before any Colors
            // arrives.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Check hasPendingBindings for all interesting data.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return setColors((Colors) object, fieldId);
        }
        return false;
    }

    private boolean setColors(Colors Colors, int fieldId) {
        switch (fieldId) {
            case 0 :
                  // Only field id 0 counts as a colors change; other ids return false and cause no
                  // rebind.
                  synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                  }
                  return true;
        }
        return false;
    }

    @Override
    public void setColors(Colors Colors) {
        updateRegistration(0, Colors);
        // Stored in mColors, the field executeBindings reads.
        this.mColors = Colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear together under the lock, so bits set during binding survive for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsAndroidColorsResolveColor1Resolved = 0;
        int colorsAndroidColorsResolveColor2Resolved = 0;
        Colors Colors = this.mColors;

        // With colors null both values stay 0, so the button and label text turn transparent.
        if ((dirtyFlags & 0x3L) != 0 && Colors != null) {
            colorsAndroidColorsResolveColor1Resolved = Colors.resolveColor("colorPrimary", getRoot().getContext());
            colorsAndroidColorsResolveColor2Resolved = Colors.resolveColor("textColorSecondary", getRoot().getContext());
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.cancelButton.setTextColor(colorsAndroidColorsResolveColor1Resolved);
            this.labelView.setTextColor(colorsAndroidColorsResolveColor2Resolved);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { this.dirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; colors reach the views only through setColors.
        return false;
    }
}

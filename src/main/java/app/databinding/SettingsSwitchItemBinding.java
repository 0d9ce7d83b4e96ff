/*
 * Styles a settings row with a switch from an observed Colors object, using
 * "secondaryGroupedBackground" for the root FrameLayout and "textColorSecondary" for the label. Of
 * four slots, the root and label are tagged, while the background view and switch are found by id;
 * the background, switch and label go to SwitchRowBinding. setColors and change callbacks set bit
 * 0x1, and the constructor and invalidateAll set 0x2. executeBindings applies both colors when
 * either bit is pending.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class SettingsSwitchItemBinding extends SwitchRowBinding  {

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();

        // Slots 2 and 3 come from layout ids; slots 0 and 1 are found by tag.
        viewIds.put(R.id.settings_switch_item_background, 2);
        viewIds.put(R.id.settings_switch_item_switch, 3);
    }
    // views
    public final FrameLayout containerLayout;

    // variables

    public long dirtyFlags = -1L;

    public SettingsSwitchItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIds));
    }

    private SettingsSwitchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows SwitchRowBinding's parameters: background view (2), switch (3), label (1).
        // The 1 is one observed field, colors at local id 0.
        super(bindingComponent, root, 1, (View) bindings[2], (SwitchMaterial) bindings[3],
                (AppCompatTextView) bindings[1]);

        // Slot 0 is the root, which receives the background color; the background view in slot 2
        // is not colored here.
        this.containerLayout = (FrameLayout) bindings[0];
        this.containerLayout.setTag(null);

        this.labelView.setTag(null);

        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // The full-rebind bit makes the first pass style the row before any Colors is set.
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
                  synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                  }
                  return true;
        }
        return false;
    }

    @Override
    public void setColors(Colors Colors) {
        // Registers the new Colors at local id 0 so its later changes reach onFieldChange.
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
            dirtyFlags = this.dirtyFlags;
            // Copy and clear in one locked step, so a change during binding keeps its bit for the
            // next pass.
            this.dirtyFlags = 0;
        }
        int colorsAndroidColorsResolveColorResolved = 0;
        int colorsAndroidColorsResolveColor1Resolved = 0;
        Colors Colors = this.mColors;

        // Example: after setColors the snapshot is 0x1, and 0x1 & 0x3 is nonzero, so both colors
        // are resolved. With colors null both stay 0, giving a transparent row and transparent
        // label text.
        if ((dirtyFlags & 0x3L) != 0 && Colors != null) {
            colorsAndroidColorsResolveColorResolved = Colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
            colorsAndroidColorsResolveColor1Resolved = Colors.resolveColor("textColorSecondary", getRoot().getContext());
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.containerLayout.setBackground(new ColorDrawable(colorsAndroidColorsResolveColorResolved));
            this.labelView.setTextColor(colorsAndroidColorsResolveColor1Resolved);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { this.dirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; colors arrive through setColors.
        return false;
    }
}

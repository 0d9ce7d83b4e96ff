/*
 * Binds a LinearLayout root holding transfer and registration MaterialButtons, both found by id,
 * to Colors, and paints the root with groupedBackground. setColors stores the value in the
 * inherited colors field, registers it in the only listener slot, sets bit 1 and requests a
 * rebind. executeBindings repaints when bit 1 or the full-refresh bit 2 is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class TicketDetailActionBinding extends TicketDetailActionButtonsBinding {

    /**
     * Transfer maps to slot 1 and registration to slot 2. Slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ticket_detail_action_buttons_transfer, 1);
        sViewsWithIds.put(R.id.ticket_detail_action_buttons_registration, 2);
    }

    public final LinearLayout root;

    public long mDirtyFlags = -1L;

    public TicketDetailActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Takes the views that were mapped once by the public constructor
    private TicketDetailActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one listener slot, for Colors. Slot 2 (registration) is passed before slot 1
        // (transfer).
        super(bindingComponent, root, 1,
                (MaterialButton) bindings[2],
                (MaterialButton) bindings[1]);

        this.root = (LinearLayout) bindings[0];

        this.root.setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 2 is in mask 3, so the first pass paints the background.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        Colors colors;

        int androidColorsGroupedBackground = 0;

        // The flags are snapshotted and cleared under the lock, so a change during the pass
        // triggers another.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        colors = this.colors;

        // Mask 3 is colors (1) plus full refresh (2). For example, after setColors the flags are
        // 1, and 1 & 3 = 1, so the background is repainted.
        if ((dirtyFlags & 3L) != 0) {
            // With no Colors set, the root gets ColorDrawable(0), which is transparent.
            if (colors != null) {
                androidColorsGroupedBackground = colors.resolveColor("groupedBackground", getRoot().getContext());
            }
        }

        if ((dirtyFlags & 3L) != 0) {
            this.root.setBackground(new ColorDrawable(androidColorsGroupedBackground));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only fieldId 0 sets bit 1. Other property ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setColors(Colors colors) {
        // Registering in slot 0 sends later change events from this Colors object to
        // onChangeColors.
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Overwriting with 2 makes the next pass repaint the background.
        synchronized (this) { mDirtyFlags = 2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

/*
 * Paints a container, three texts and a floating action button, and repaints them when the binding
 * is marked dirty. The constructor maps a five-slot array, hands four views to MixedViewsBinding
 * and schedules a first full pass. onFieldChange and invalidateAll set dirtyFlags bits, and
 * executeBindings clears them under the lock before painting. Every color value applied during a
 * pass is the literal 0, so no Colors value is read here.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

import app.theme.ViewExtensionsKt;

/**
 * Binding for the floating action button layout
 */
public class FloatingButtonBinding2 extends MixedViewsBinding {
    public final LinearLayout containerLayout;

    // Dirty flags: 0x1 colors changed, 0x2 full rebind
    public long dirtyFlags = -1;

    public FloatingButtonBinding2(DataBindingComponent bindingComponent, View root) {
        // Five slots, all found through layout tags, since no id map is given.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private FloatingButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 3, 1 and 2 reach the parent in that order, and slot 0 becomes containerLayout
        // below.
        super(bindingComponent, root, 1,
                (TextView) bindings[4],
                (TextView) bindings[3],
                (FloatingActionButton) bindings[1],
                (TextView) bindings[2]);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        ((TextView) this.secondView).setTag(null);
        ((TextView) this.firstView).setTag(null);
        ((FloatingActionButton) this.thirdView).setTag(null);
        ((TextView) this.fourthView).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the -1 field initializer with the full-rebind bit, so the first pass runs.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags together under the lock keeps a change that arrives
        // mid-pass for the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Determines whether there is an update
        long dirtyFlagCheck = dirtyFlags & 0x3L;
        // Update UI if there is an update
        if (dirtyFlagCheck != 0) {
            // A ColorDrawable of 0 is fully transparent, and a text color of 0 is transparent as
            // well.
            this.containerLayout.setBackground(new ColorDrawable(0));
            ((TextView) this.secondView).setTextColor(0);
            ((TextView) this.firstView).setTextColor(0);
            ((TextView) this.firstView).setBackground(new ColorDrawable(0));
            // The button's icon tint and background tint are set through the app's view extension
            // helpers, both with 0.
            ViewExtensionsKt.setImageViewTint((FloatingActionButton) this.thirdView, 0);
            ViewExtensionsKt.setFabBackgroundTint((FloatingActionButton) this.thirdView, 0);
            ((TextView) this.fourthView).setTextColor(0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes local field 0 to onChangeColors; other ids return false and request nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }

    /**
     * Only the all-properties id 0 sets the 0x1 bit.
     */
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Field id 0 stands for all properties
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Assigning 0x2 replaces any pending 0x1 bit, and both bits lead to the same pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) { dirtyFlags = 0x2L; }
        requestRebind();
    }

    /**
     * Every id is rejected, so no variable can be set through the generic API.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

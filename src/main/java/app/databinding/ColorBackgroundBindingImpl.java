/*
 * Binds a Colors model to a single FrameLayout and paints its background with the resolved
 * groupedBackground color. setColors stores the model, registers it as observed local field 0 and
 * sets dirty bit 0x1. onFieldChange sets the same bit when the observed model reports a change.
 * executeBindings snapshots and clears the bits under the lock, then repaints when either the
 * colors bit or the invalidate-all bit 0x2 is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class ColorBackgroundBindingImpl extends ColorBackgroundBinding {

    /**
     * Bit set of pending work, where 0x1 means the colors changed and 0x2 means rebind everything;
     * every bit is set (-1L) until the constructor narrows it to 0x2.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout backgroundLayout;

    public ColorBackgroundBindingImpl(final DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    // Receives the views found by ViewDataBinding.i so they are looked up only once.
    private ColorBackgroundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);

        this.backgroundLayout = (FrameLayout) bindings[0];
        this.backgroundLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setColors(Colors colors) {
        // Registering at local field 0 routes change callbacks from the model to onFieldChange
        // with localFieldId 0.
        updateRegistration(0, colors);

        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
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
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;

        int colorsBackgroundLayoutBackground = 0;

        // Mask 0x3 covers both bits, so flags 0x1 after setColors and 0x2 after invalidateAll both
        // pass; with a null model the color stays 0 and the background becomes a fully transparent
        // ColorDrawable.
        if ((dirtyFlags & 0x3L) != 0) {

            if (colors != null) {
                colorsBackgroundLayoutBackground = colors.resolveColor("groupedBackground", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.backgroundLayout.setBackground(new ColorDrawable(colorsBackgroundLayoutBackground));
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

    @Override
    public void invalidateAll() {
        synchronized (this) { dirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

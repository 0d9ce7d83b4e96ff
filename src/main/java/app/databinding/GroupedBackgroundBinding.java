/*
 * Paints a single FrameLayout with the grouped background color from a Colors model, and repaints
 * it when the model or the whole binding is marked dirty. The constructor maps a one-slot array
 * and schedules a first full pass. setColors, onFieldChange and invalidateAll set dirtyFlags bits
 * and request a rebind. executeBindings clears those bits under the lock, resolves
 * groupedBackground against the root Context and sets a new ColorDrawable.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class GroupedBackgroundBinding extends ThemedBinding {
    public final FrameLayout rootLayout;

    // Dirty flags: 0x1 colors changed, 0x2 full rebind
    public long dirtyFlags = -1;

    public GroupedBackgroundBinding(DataBindingComponent bindingComponent, View root) {
        // One slot: index 0 holds the root FrameLayout itself.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private GroupedBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] binding) {
        // ThemedBinding receives only the local field count, 1, for the Colors model.
        super(bindingComponent, root, 1);

        rootLayout = (FrameLayout) binding[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the -1 field initializer with the full-rebind bit, so the first pass paints
        // even without a model.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // The locked copy-and-clear means a change arriving during the pass sets new bits and
        // triggers another pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Binding data
        Colors colors = this.mColors;
        // Stays 0 when mColors is null, which leaves the layout with a transparent background.
        int colorsDefaultBackgroundColorColorsResolveColorDefaultBgGroupedBackgroundBgGroupedBackgroundIntColorsColorsGroupedBackgroundColorColorsResolveColorDefaultBackgroundColorColorsResolveColorDefaultBgGroupedBackgroundBgGroupedBackgroundInt = 0;
        // Determines whether there is an update
        long dirtyFlagCheck = dirtyFlags & 0x3L;
        // Update UI if there is an update
        if (dirtyFlagCheck != 0 && colors != null) {
            colorsDefaultBackgroundColorColorsResolveColorDefaultBgGroupedBackgroundBgGroupedBackgroundIntColorsColorsGroupedBackgroundColorColorsResolveColorDefaultBackgroundColorColorsResolveColorDefaultBgGroupedBackgroundBgGroupedBackgroundInt = colors.resolveColor("groupedBackground", getRoot().getContext());
        }
        // Runs for either bit under the 0x3 mask, so both a color change and invalidateAll repaint
        // the layout.
        if (dirtyFlagCheck != 0) {
            this.rootLayout.setBackground(new ColorDrawable(colorsDefaultBackgroundColorColorsResolveColorDefaultBgGroupedBackgroundBgGroupedBackgroundIntColorsColorsGroupedBackgroundColorColorsResolveColorDefaultBackgroundColorColorsResolveColorDefaultBgGroupedBackgroundBgGroupedBackgroundInt));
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }

    /**
     * A fieldId of 0 means the whole model changed; any other id returns false and does not
     * repaint.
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
     * Registers the model under local field 0, the id onFieldChange dispatches, then stores it in
     * mColors for executeBindings. The bit is OR-ed in, so a pending full rebind is kept.
     */
    @Override
    public void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * Assigning 0x2 drops a pending 0x1 bit, without loss, since both bits produce the same
     * repaint.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) { dirtyFlags = 0x2L; }
        requestRebind();
    }

    /**
     * Every id is rejected, so callers must use setColors.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

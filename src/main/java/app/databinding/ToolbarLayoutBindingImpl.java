/*
 * Binds a Colors model to a layout with a Toolbar and a RecyclerView: the list gets the
 * windowBackground color and the toolbar gets the navigationBarBackground color, both as
 * ColorDrawable backgrounds. setColors registers the model at local field 0 and marks bit 0x1, and
 * onFieldChange marks the same bit on change callbacks. executeBindings resolves and applies both
 * colors when that bit or the invalidate-all bit 0x2 is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class ToolbarLayoutBindingImpl extends ToolbarListBinding2 {

    public long dirtyFlags = -1L;

    public ToolbarLayoutBindingImpl(final DataBindingComponent bindingComponent, View root) {
        // No view needs an id map, because all three slots, holding the root layout, the toolbar
        // and the list, come from binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    // Receives the views found by ViewDataBinding.i so they are looked up only once.
    private ToolbarLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the Toolbar and slot 2 the RecyclerView; both are passed to
        // ToolbarListBinding2, whose recyclerView and toolbar fields are used below.
        super(bindingComponent, root, 1, (RecyclerView) bindings[2], (Toolbar) bindings[1]);

        ((LinearLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Starts with the invalidate-all bit so the first pass paints both backgrounds;
            // without a Colors model both backgrounds are transparent.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setColors(Colors colors) {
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
        // Reading and clearing the flags in one locked step means that a setColors arriving during
        // this pass leaves bit 0x1 set for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;

        int colorsToolbarBackground = 0;
        int colorsWindowBackgroundColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {

            if (colors != null) {
                colorsWindowBackgroundColor = colors.resolveColor("windowBackground", getRoot().getContext());
                colorsToolbarBackground = colors.resolveColor("navigationBarBackground", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.recyclerView.setBackground(new ColorDrawable(colorsWindowBackgroundColor));
            this.toolbar.setBackground(new ColorDrawable(colorsToolbarBackground));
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

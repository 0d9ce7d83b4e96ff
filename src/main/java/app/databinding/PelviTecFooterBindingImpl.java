/*
 * Binds a footer layout that holds one MaterialButton found by id; no expressions are bound, so
 * executeBindings only clears the dirty bits. onFieldChange still maps local field 0 to the colors
 * bit 0x1 and local field 1 to the strings bit 0x2. hasPendingBindings reports true from
 * construction until the first executeBindings pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public class PelviTecFooterBindingImpl extends PelviTecFooterBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The footer button has no binding tag, so it is found by id and placed in slot 1 of the
        // two-slot bindings array.
        sViewsWithIds.put(R.id.ticket_picker_footer_button, 1);
    }

    public long dirtyFlags = -1L;

    public PelviTecFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // Receives the views found by ViewDataBinding.i so they are looked up only once.
    private PelviTecFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (MaterialButton) bindings[1]);

        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only the invalidate-all bit 0x4 is set, which keeps hasPendingBindings true until
            // the first pass.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    // This layout binds no expressions, so the variables are not stored.
    @Override
    public void setColors(Colors colors) {
    }

    @Override
    public void setStrings(LocalizableStrings strings) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColors((Colors) object, fieldId);
            case 1:
                return onChangeStrings((LocalizableStrings) object, fieldId);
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

    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to apply, so the pass just clears every pending bit under the lock.
        synchronized (this) {
            dirtyFlags = 0;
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
        synchronized (this) { dirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so setVariable binds nothing here.
        return false;
    }
}

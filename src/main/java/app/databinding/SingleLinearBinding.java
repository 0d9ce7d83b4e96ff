/*
 * Wraps a layout whose only view is a LinearLayout, exposed through the superclass field
 * listLayout, and binds no values to it. A registered Colors object in slot 0 can mark the binding
 * dirty with bit 0x1 and trigger a rebind. executeBindings just clears the flags under the lock
 * without writing to any view.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class SingleLinearBinding extends ListBinding2 {

    public long dirtyFlags = -1L;

    public SingleLinearBinding(final DataBindingComponent bindingComponent, final View root) {
        // The one-slot array from mapBindings supplies the LinearLayout, with one observable slot
        // reserved.
        super(bindingComponent, root, 1, (LinearLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.listLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 marks a pending first pass, so hasPendingBindings returns true until it runs.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // No view depends on the flags, so the pass only resets them.
        synchronized (this) {
            this.dirtyFlags = 0;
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
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(final Colors colors, final int fieldId) {
        // Only fieldId 0, the whole-object change, counts. Returning true leads to a rebind that
        // writes nothing.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Makes a pass pending, and that pass only clears the flags.
        synchronized (this) { dirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

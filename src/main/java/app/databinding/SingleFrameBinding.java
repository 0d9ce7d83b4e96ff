/*
 * Wraps a layout whose only view is a FrameLayout container. The container is handed to the
 * superclass and has no bound values. The Colors slot can still be observed: a whole-object change
 * sets bit 0x1 and asks for a rebind, and executeBindings just clears the bits without touching
 * any view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class SingleFrameBinding extends FrameBinding {

    public long dirtyFlags = -1L;

    public SingleFrameBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings returns a one-slot array, and the container at slot 0 is passed up with a
        // single observable slot.
        super(bindingComponent, root, 1, (FrameLayout) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 marks a first pass as pending, so hasPendingBindings reports true until it runs.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Nothing depends on the flags, so the pass only resets them under the lock.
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
        // Only fieldId 0, the whole-object change, sets the bit. Returning true schedules a rebind
        // that writes nothing.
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
        // Marks a pass as pending, which only clears the flags when it runs.
        synchronized (this) { dirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

/*
 * Data-binding class for a layout whose single mapped view is a RecyclerView. The constructor
 * untags the list, links the root to this binding and sets bit 1 so a first pass is scheduled.
 * executeBindings only clears the dirty flags, so a pass changes no view. onFieldChange still sets
 * bit 0 for local field 0, which makes the binding report pending work until the next pass.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class RecyclerBinding3 extends RecyclerBindingBase {
    // Bit 0: colors changed; bit 1: set by the constructor to force the first bind.
    public long dirtyFlags = -1L;

    public RecyclerBinding3(DataBindingComponent c, View root) {
        // mapBindings with size 1 returns the list in slot 0, cast here so the base class receives
        // it as a RecyclerView.
        super(c, root, 1, (RecyclerView)ViewDataBinding.mapBindings(c, root, 1, null, null)[0]);
        this.recyclerView.setTag((String)null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 1 makes hasPendingBindings true until the first pass clears it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is what makes hasPendingBindings report false after a pass.
            this.dirtyFlags = 0;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldChangeFlags) {
        boolean methodResult = false;
        switch (localFieldId) {
            case 0:
                methodResult = this.onChangeColors((Colors) obj, fieldChangeFlags);
                return methodResult;
            default:
                return false;
        }
    }


    private boolean onChangeColors(Colors colors, int fieldId) {
        boolean methodResult = false;
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 1;
                }
                methodResult = true;
                return methodResult;
            default:
                return false;
        }
    }


    @Override
    public void setColors(Colors colors) {
    }

    @Override
    public void invalidateAll() {
        // Resetting to bit 1 keeps hasPendingBindings true until the next pass runs.
        synchronized(this) { this.dirtyFlags = 2; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

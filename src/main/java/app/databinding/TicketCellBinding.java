/*
 * Binds a ticket cell whose root is a CardView around a container frame found by id. Bit 1 of
 * mDirtyFlags marks a change of the object in watch slot 0, and bit 2 asks for a full refresh.
 * executeBindings only clears the bits, so no view is updated during a pass. hasPendingBindings
 * reports whether a bit is set until the next pass. The constructor maps the views, stores this
 * binding on the root and queues a first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class TicketCellBinding extends FrameColorsBindingBase {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the container view id to slot 1; slot 0 holds the root CardView.
        sViewsWithIds.put(R.id.ticket_registration_tickets_cell_container, 1);
    }

    public TicketCellBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    // The layout's views are mapped once and handed on here.
    private TicketCellBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Only slot 1, the container FrameLayout, is handed to the superclass.
        super(bindingComponent, view, 1, (FrameLayout) objects[1]);
        this.mDirtyFlags = -1L;

        ((CardView) objects[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);

        synchronized(this) {
            // 2 is the full-refresh bit, one above the single tracked bit 1.
            this.mDirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Clears all bits without touching a view; hasPendingBindings then returns false until a
        // bit is set again.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Only watch slot 0 is handled; any other slot returns false.
        if (localFieldId != 0) {
            return false;
        } else {
            return this.mColors((Colors)obj, fieldId);
        }
    }

    private boolean mColors(Colors colors, int fieldId) {
        boolean flag = true;

        // Only fieldId 0, a change of the whole object, sets bit 1 and returns true, which makes
        // the base class request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return flag;
        } else {
            flag = false;
            return flag;
        }
    }

    @Override
    public void setColors(Colors colors) {
    }

    @Override
    public void invalidateAll() {
        // Replaces pending bits with 2 and schedules a pass.
        synchronized(this) { this.mDirtyFlags = 2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id.
        return false;
    }
}

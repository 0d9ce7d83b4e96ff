/*
 * Maps a timetable stage cell that spans several root views and keeps the dirty-flag bookkeeping,
 * but paints nothing during a pass. The constructor maps a four-slot array from every root, passes
 * the LinearLayout, image, title text and RoundFrameLayout to RoundFrameBinding, tags each root
 * through setRootTag and schedules a pass. onFieldChange and invalidateAll set bits that
 * executeBindings only clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.view.RoundFrameLayout;

public class TimetableStageCellBinding extends RoundFrameBinding {

    /**
     * The image and the title, found by their ids, go to slots 2 and 3.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.timetable_stage_cell_image, 2);
        sViewsWithIds.put(R.id.timetable_stage_cell_title, 3);
    }

    // Dirty flags: 0x1 colors changed, 0x2 full rebind
    public long dirtyFlags = -1;

    public TimetableStageCellBinding(DataBindingComponent bindingComponent, View[] roots) {
        // This mapBindings overload walks every root in the array to fill the four slots.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
    }

    private TimetableStageCellBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only roots[0] becomes the binding's root view; slot 0 holds the RoundFrameLayout and
        // slot 1 the LinearLayout.
        super(bindingComponent, roots[0], 1, (LinearLayout) bindings[1], (ImageView) bindings[2], (AppCompatTextView) bindings[3], (RoundFrameLayout) bindings[0]);
        this.container.setTag(null);
        this.frame.setTag(null);
        // setRootTag tags every root in the array with this binding, not only the first.
        setRootTag(roots);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Nothing is bound; only the pending flags are cleared
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Reports true until a pass clears the flags, even though that pass changes no views.
     */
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
     * Only the all-properties id 0 sets the 0x1 bit; any other id returns false.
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

    @Override
    public void setColors(Colors colors) {
    }

    /**
     * Marks a full rebind; the pass that follows only clears the flag.
     */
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

/*
 * Binds an animation frame that holds an image found by id. It tracks colors in bit 1, strings in
 * bit 2 and a full refresh in bit 4 of mDirtyFlags. executeBindings only clears those bits and
 * updates no view. So the flags serve to report pending work through hasPendingBindings until the
 * next pass runs. Changes reach the flags through onFieldChange and invalidateAll, since this
 * class declares no setters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public class SimplePassAnimBinding extends ContainerBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Maps the image view id to slot 1; slot 0 is the root frame.
        sViewsWithIds.put(R.id.simple_pass_anim_image, 1);
    }

    public SimplePassAnimBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // The layout's views are mapped once and handed on here.
    private SimplePassAnimBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slot 0, the root FrameLayout, is passed as the first view and slot 1 as the image.
        super(bindingComponent, root, 2, (FrameLayout) objects[0], (ImageView) objects[1]);
        this.mDirtyFlags = -1L;

        ((FrameLayout) objects[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);

        synchronized(this) {
            // Starts with the full-refresh bit 4 so the binding reports pending work until its
            // first pass.
            this.mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Clears every pending bit without touching any view; afterwards hasPendingBindings
        // returns false until a change or invalidateAll sets a bit again.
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
        // Slot 0 goes to the colors handler and slot 1 to the strings handler; any other slot
        // returns false.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            } else {
                return this.mStrings((LocalizableStrings)obj, fieldId);
            }
        } else {
            return this.mColors((Colors)obj, fieldId);
        }
    }

    private boolean mStrings(LocalizableStrings strings, int fieldId) {
        boolean flag = true;

        // Only fieldId 0 sets bit 2; other field ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return flag;
        } else {
            flag = false;
            return flag;
        }
    }

    private boolean mColors(Colors colors, int fieldId) {
        boolean flag = true;

        // Only fieldId 0 sets bit 1; other field ids return false.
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
    public void invalidateAll() {
        // Replaces pending bits with 4 and schedules a pass, which then only clears them.
        synchronized(this) { this.mDirtyFlags = 4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id.
        return false;
    }
}

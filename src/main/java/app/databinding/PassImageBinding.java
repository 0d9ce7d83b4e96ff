/*
 * Paints the frame behind an image and a zoom button with the theme's window background color. The
 * frame is located by its binding tag, and the image and button by view id. Setters and observer
 * callbacks OR bits into dirtyFlags: 0x1 for colors, 0x2 for strings, and 0x4 for a full refresh.
 * executeBindings clears those bits under the lock and applies one background.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public class PassImageBinding  extends ButtonFrameBinding {

    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // The image and the zoom button carry no binding tags, so they are mapped by id to slots 1
        // and 2.
        viewIdIndex.put(R.id.pass_image_img, 1);

        viewIdIndex.put(R.id.pass_image_zoom_button, 2);

    }

    public long dirtyFlags = -1L;

    public PassImageBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndex));
    }

    // bindings holds the layout's views by index
    private PassImageBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // A count of 2 reserves slot 0 for colors and slot 1 for strings, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 2, (FrameLayout) bindings[0], (ImageView) bindings[1], (MaterialButton) bindings[2]);
        // container is the superclass field filled from slot 0. Clearing its tag frees the marker
        // mapBindings used.
        this.container.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x4 lies inside the color mask 0x5, so the first pass paints the frame.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int backgroundColor = 0;
        final Colors colors = this.mColors;

        // Example: after setColors the bits are 0x1, and 0x1 & 0x5 = 0x1, so the frame is painted.
        // A strings-only 0x2 gives 0x2 & 0x5 = 0, so that pass changes nothing.
        final long colorFlags = dirtyFlags & 0x5L;
        if (colorFlags != 0) {

            if(colors != null){
                // With no Colors object the color stays 0, which is transparent.
                backgroundColor = colors.resolveColor("windowBackground", getRoot().getContext());
            }
        }

        if (colorFlags != 0) {
            this.container.setBackground(new ColorDrawable(backgroundColor));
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
        // Slot numbers follow updateRegistration. Unmatched slots return false, so no rebind is
        // scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(final Colors colors, final int fieldId) {
        // Only fieldId 0, the whole-object change, sets the bit. Returning true asks
        // ViewDataBinding for a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(final LocalizableStrings strings, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setStrings(final LocalizableStrings strings) {
    }

    @Override
    public void setColors(final Colors colors) {
        // Moves the observer to the new Colors object first, so that its later changes reach slot
        // 0.
        this.updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // 0x4 replaces any pending bits and still passes the 0x5 mask.
        synchronized (this) { dirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

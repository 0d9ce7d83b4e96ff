/*
 * Themes a screen made of a toolbar with an icon and title above a content frame. The root and
 * toolbar get the window background color, and the title gets the secondary text color. The frame
 * and icon are found by view id, and the rest by binding tags. The Colors object in slot 0 is the
 * only observable. dirtyFlags uses 0x1 for a colors change and 0x2 for a full refresh, and
 * executeBindings clears them under the lock before painting.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class ReservationSpaceContentBinding extends ToolbarBinding3{

    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // The icon and content frame carry no binding tags, so they are mapped by id to slots 3
        // and 4.
        viewIdIndex.put(R.id.reservation_space_content_toolbar_icon, 3);

        viewIdIndex.put(R.id.reservation_space_content, 4);
    }

    public long dirtyFlags = -1L;

    public final LinearLayout rootLayout;

    public ReservationSpaceContentBinding(final DataBindingComponent bindingComponent, final View root) {
        // Five slots: the root layout at 0, the tagged toolbar and title at 1 and 2, and the two
        // id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndex));
    }

    // bindings holds the layout's views by index
    private ReservationSpaceContentBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // A count of 1 reserves only the colors slot. The frame, toolbar, icon and title go to
        // superclass fields in that order.
        super(bindingComponent, root, 1, (FrameLayout) bindings[4], (Toolbar) bindings[1], (ImageView) bindings[3], (TextView) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        this.toolbar.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 is the full-refresh bit here and falls inside the mask 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The lock makes the copy and the reset one step, so a concurrent setColors leaves its
            // bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int backgroundColor = 0;
        final Colors colors = this.mColors;
        int secondaryTextColor = 0;

        // Example: after setColors the bits are 0x1, and 0x1 & 0x3 = 0x1, so all three views are
        // updated.
        final long colorFlags = dirtyFlags & 0x3L;
        if (colorFlags != 0) {

            if(colors != null){
                // With no Colors object both values stay 0, giving transparent backgrounds and
                // title text.
                backgroundColor = colors.resolveColor("windowBackground", getRoot().getContext());
                secondaryTextColor = colors.resolveColor("textColorSecondary", getRoot().getContext());
            }
        }
        if (colorFlags != 0) {
            this.rootLayout.setBackground(new ColorDrawable(backgroundColor));
            // The toolbar uses the same color as the root, so the two read as one surface.
            this.toolbar.setBackground(new ColorDrawable(backgroundColor));
            this.titleText.setTextColor(secondaryTextColor);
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
        // Only fieldId 0, the whole-object change, counts. Returning true requests a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setColors(final Colors colors) {
        // Re-registers slot 0 on the new Colors object so that its change events reach
        // onFieldChange.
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
        // The assignment replaces a pending 0x1, and 0x2 still passes the mask.
        synchronized (this) { dirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

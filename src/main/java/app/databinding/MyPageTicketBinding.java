/*
 * Paints a background view inside a card from a Colors theme object. The only observable is the
 * Colors object in slot 0, so dirtyFlags uses two bits: 0x1 for a colors change and 0x2 for a full
 * refresh. setColors and the observer callback set bits and request a rebind. executeBindings
 * takes and clears the bits under the lock, then writes one background color.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class MyPageTicketBinding extends ColorsFrameBinding {

    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // Background and container have no binding tags, so they are found by id at slots 2 and 3.
        viewIdIndex.put(R.id.my_page_ticket_background, 2);

        viewIdIndex.put(R.id.my_page_ticket_container, 3);
    }

    public long dirtyFlags = -1L;

    public final View backgroundView;

    public MyPageTicketBinding(final DataBindingComponent bindingComponent, final View root) {
        // Four slots: the card root at 0, the tagged backgroundView at 1, and the two id-mapped
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdIndex));
    }

    // bindings holds the layout's views by index
    private MyPageTicketBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // A count of 1 reserves only the colors slot. The id-mapped views go to the superclass.
        super(bindingComponent, root, 1, (View) bindings[2], (FrameLayout) bindings[3]);
        ((CardView) bindings[0]).setTag(null);
        backgroundView = (View) bindings[1];
        this.backgroundView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 is the full-refresh bit in this two-bit scheme and falls inside the mask 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing together means a setter running mid-pass leaves its bit for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int backgroundColor = 0;
        final Colors colors = this.mColors;

        // Example: setColors gives 0x1, and 0x1 & 0x3 = 0x1, so the view is repainted.
        final long colorFlags = dirtyFlags & 0x3L;
        if (colorFlags != 0) {

            if(colors != null){
                // A null Colors leaves 0, so the background becomes transparent.
                backgroundColor = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
            }
        }

        if (colorFlags != 0) {
            this.backgroundView.setBackground(new ColorDrawable(backgroundColor));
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
        // Only fieldId 0, the whole-object change, marks the colors dirty. Other property ids
        // return false and trigger nothing.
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
        // Re-registers slot 0 on the new object so that its change events reach onFieldChange.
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
        // The assignment drops a pending 0x1, but 0x2 alone still passes the 0x3 mask.
        synchronized (this) { dirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

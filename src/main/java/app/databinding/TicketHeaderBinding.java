/*
 * Styles a ticket header made of a root layout, a title, header and footer texts and an icon. The
 * icon is found by view id, and the others by binding tags. The Colors object in slot 0 is the
 * only observable. dirtyFlags uses 0x1 for a colors change and 0x2 for a full refresh, and
 * executeBindings applies the color values when either bit is taken from the flags.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class TicketHeaderBinding extends HeaderFooterBinding {

    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // Only the icon lacks a binding tag, so it alone is mapped by id, to slot 4.
        viewIdIndex.put(R.id.id_ticket_header_icon, 4);
    }

    public long dirtyFlags = -1L;

    public final LinearLayout headerLayout;
    public final TextView headerTitle;

    public TicketHeaderBinding(final DataBindingComponent bindingComponent, final View root) {
        // Five slots: the root at 0, the title at 1, the footer and header texts at 2 and 3, and
        // the icon at 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndex));
    }

    // bindings holds the layout's views by index
    private TicketHeaderBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The superclass receives the header text, icon, footer text and a trailing 0 in that
        // order. The count 1 reserves only the colors slot.
        super(bindingComponent, root, 1, (TextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[2], 0);
        this.headerText.setTag(null);
        this.footerText.setTag(null);
        headerLayout = (LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        headerTitle = (TextView) bindings[1];
        this.headerTitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 falls inside the mask 0x3, so the first pass styles every view.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and reset happen under one lock, so a change arriving mid-pass is kept for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int secondaryTextColor = 0;
        int backgroundColor = 0;
        // Example: a colors change leaves 0x1, and 0x1 & 0x3 = 0x1, so all five writes below run.
        final long colorFlags = dirtyFlags & 0x3L;
        if (colorFlags != 0) {
            this.headerText.setTextColor(secondaryTextColor);
            // The header text gets the same value for its text color and its background.
            this.headerText.setBackground(new ColorDrawable(secondaryTextColor));
            this.footerText.setTextColor(secondaryTextColor);
            this.headerLayout.setBackground(new ColorDrawable(backgroundColor));
            this.headerTitle.setTextColor(secondaryTextColor);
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
        // Only fieldId 0, the whole-object change, sets the bit. Returning true schedules a
        // rebind.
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
        // The assignment replaces a pending 0x1, but 0x2 still passes the 0x3 mask.
        synchronized (this) { dirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every id, so this binding accepts no variables by id.
        return false;
    }
}

/*
 * Binds a section header layout made of a LinearLayout root, three text views and an icon, and
 * tracks colors through dirty bits. Its binding pass does not read mColors. When bit 1 or 2 is
 * set, it writes the constant 0 as the text and background colors of the root and its text views,
 * and leaves the icon as it is.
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

public class TicketSectionHeaderBinding extends HeaderFooterBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The icon is found by id at slot 4; slots 0 to 3 are tagged views.
        TicketSectionHeaderBinding.sViewsWithIds.put(R.id.id_ticket_section_header_icon, 4);
    }

    public final LinearLayout mboundView0;
    public final TextView mboundView1;
    // Dirty bits: 1 = colors, 2 = initial binding
    public long mDirtyFlags = -1L;

    public TicketSectionHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // An array of 5 fits slots 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, TicketSectionHeaderBinding.sViewsWithIds));
    }

    private TicketSectionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[2], 1);

        this.headerText.setTag(null);
        this.footerText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Starting with bit 2 alone makes the first pass write the constant colors.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Mask 3 takes bit 1 from onFieldChange or bit 2 from construction or invalidateAll; since
        // 2 & 3 = 2, the first pass always runs this block.
        if ((dirtyFlags & 3) != 0) {
            this.headerText.setTextColor(0);
            this.headerText.setBackground(new ColorDrawable(0));
            this.footerText.setTextColor(0);
            this.mboundView0.setBackground(new ColorDrawable(0));
            this.mboundView1.setTextColor(0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int field) {
        switch (localFieldId) {
            case 0 :
                return bindColorsEd(
                        (Colors) object,
                        field);
        }
        return false;
    }

    private boolean bindColorsEd(Colors colors, int fieldId) {
        // Only property id 0 sets bit 1 and returns true; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Resets to bit 2 alone, which passes mask 3.
        synchronized (this) { this.mDirtyFlags = 2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

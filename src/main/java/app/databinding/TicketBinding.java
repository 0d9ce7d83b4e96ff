/*
 * Binds a nine-slot ticket row whose views all belong to the base binding. Five slots are found by
 * binding tags and four through the id table. onFieldChange sets bit 1 for slot 0 (colors) and bit
 * 2 for slot 1 (strings), but executeBindings reads neither object. When bit 1 or bit 4 is set, it
 * sets the title, value, subtitle and detail text colors and the title background to the constant
 * 0.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public class TicketBinding extends ItemInfoBinding {
    /**
     * Maps the icon, type container, detail text and accessory ids to slots 5 to 8.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    /**
     * Bits: 1 for colors, 2 for strings, 4 for a full refresh.
     */
    public long dirtyFlags = -1L;
    
    static {
        sViewIds.put(R.id.id_ticket_icon, 5);
        sViewIds.put(R.id.id_ticket_type_container, 6);
        sViewIds.put(R.id.id_ticket_detail_text, 7);
        sViewIds.put(R.id.id_ticket_accessory, 8);
    }
    
    public TicketBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Nine slots: tags fill 0 to 4 and the id table fills 5 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewIds));
    }
    
    // All slots are handed to the base binding.
    private TicketBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, 
            (ImageView) bindings[8],
            (TextView) bindings[2],
            (LinearLayout) bindings[0],
            (TextView) bindings[7],
            (ImageView) bindings[5],
            (TextView) bindings[3],
            (TextView) bindings[4],
            (TextView) bindings[1],
            (LinearLayout) bindings[6]);
        titleView.setTag(null);
        ((LinearLayout) itemTag).setTag(null);
        valueView.setTag(null);
        subtitleView.setTag(null);
        detailView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 4 matches mask 5, so the first pass sets the colors.
            dirtyFlags = 4L;
        }
        requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Example: a strings change leaves the flags at 2, and 2 & 5 = 0 repaints nothing. A
        // colors change gives 1 & 5 = 1 and resets the same views to color 0.
        if ((dirtyFlags & 5) != 0) {
            // Color 0 is applied to every view, whatever Colors holds.
            titleView.setTextColor(0);
            titleView.setBackground(new ColorDrawable(0));
            valueView.setTextColor(0);
            subtitleView.setTextColor(0);
            detailView.setTextColor(0);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public boolean onFieldChange(int propertyId, Object object, int fieldId) {
        // Slot 0 is routed as colors and slot 1 as strings; any other id returns false.
        switch (propertyId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
            default :
                return false;
        }
    }
    
    private boolean onChangeColors(Colors colors, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }
    
    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Overwrites pending bits with 4 so the next pass reruns the color block.
        synchronized (this) { dirtyFlags = 4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted.
        return false;
    }
}

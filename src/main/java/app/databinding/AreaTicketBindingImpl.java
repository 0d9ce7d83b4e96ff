/*
 * Binds the area ticket layout. The constructor collects the inflated views into slots, tags the
 * root with this binding, sets the initial dirty bit and schedules a rebind. Changes to the
 * observed Colors or LocalizableStrings set bits in mDirtyFlags through onFieldChange.
 * executeBindings later takes and clears those bits under the lock and applies text colors.
 * mDirtyFlags is the only state shared between the change callbacks and the binding pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;

public class AreaTicketBindingImpl extends AreaTicketBinding {

    /**
     * Maps view ids to slots 6 to 9 of the bindings array, for views found by id rather than by
     * binding tag.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.area_ticket_header_image, 6);
        sViewsWithIds.put(R.id.area_ticket_area_container, 7);
        sViewsWithIds.put(R.id.area_ticket_area_icon, 8);
        sViewsWithIds.put(R.id.area_ticket_logo_image, 9);
    }

    public AreaTicketBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array with views of root: tagged views go to their tag
        // indices, and the ids in sViewsWithIds go to their mapped slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private AreaTicketBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable local fields: colors at index 0 and strings at index 1,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to locate these views, leaving each view tag free.
        this.areaCount.setTag(null);
        this.areaLabel.setTag(null);
        this.ticketArea.setTag(null);
        this.ticketAreaPrice.setTag(null);
        this.ticketPrefecture.setTag(null);
        this.ticketVenue.setTag(null);
        // Stores this binding on the root under R.id.dataBinding so it can be found again from the
        // root view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Bit 0x4 is the initial-bind bit; it makes the first executeBindings apply the
                // view properties even though neither variable has changed.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes listener callbacks by local field index. Any other index returns false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.zenvator.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.zenvator.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.zenvator.model.Colors Colors, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.zenvator.model.LocalizableStrings Strings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Mask 0x5 covers the colors bit and the initial bit. A strings-only change (0x2 & 0x5 =
        // 0) skips this block, while the first pass (0x4 & 0x5 = 0x4) enters it.
        if ((dirtyFlags & 0x5L) != 0) {
            // Writes the literal 0 as text color to all five text views; the Colors value is not
            // read in this pass.
            this.ticketArea.setTextColor(0);
            this.ticketAreaPrice.setTextColor(0);
            this.ticketPrefecture.setTextColor(0);
            this.ticketVenue.setTextColor(0);
            this.areaCount.setTextColor(0);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

/*
 * Colors the date text of a ticket detail item from a Colors object. setColors registers the
 * object in observed slot 0, stores it and sets dirty bit 0x1, while the constructor and
 * invalidateAll set bit 0x2. executeBindings snapshots and clears the flags under the instance
 * lock. When either bit is present, it resolves textColorSecondary against the root's context and
 * applies it to dateText.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

@SuppressWarnings("unchecked")
public class TicketDetailDateBinding extends TicketDetailDateItemBinding {

    /**
     * The background and icon are mapped by id into slots 2 and 3; the date text comes from its
     * binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ticket_detail_date_item_background, 2);
        sViewsWithIds.put(R.id.ticket_detail_date_item_icon, 3);
    }
    public long mDirtyFlags = -1L;

    public TicketDetailDateBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 a FrameLayout, 1 dateText, 2 the background, 3 the icon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private TicketDetailDateBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (View) bindings[2]
            , (ImageView) bindings[3]
            , (AppCompatTextView) bindings[1]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        this.dateText.setTag(null);
        // Stores this binding on the root so it can be retrieved from the view.
        root.setTag(R.id.dataBinding, this);
        // mark every binding dirty so the first rebind applies all values
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Returning true for field id 0 makes the base class schedule a rebind; other ids are
        // dropped.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }

    @Override
    public void setColors(@Nullable Colors Colors) {
        // Slot 0 must match case 0 in onFieldChange for change callbacks to arrive.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Example: the first pass sees 0x2, and 0x2 & 0x3 is nonzero, so dateText is colored. A
        // pass with no pending bits skips both blocks.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidColorsTextColorSecondary = 0;
        Colors colors = this.colors;

        if ((dirtyFlags & 0x3L) != 0) {
            // If colors is null the value stays 0, and dateText still receives it.
            if(colors != null) {
                // read colors.TextColorSecondary
                androidColorsTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
                }
            }
        if ((dirtyFlags & 0x3L) != 0) {
            this.dateText.setTextColor(androidColorsTextColorSecondary);
        }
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
    public void invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so colors can be supplied only through setColors.
        return false;
    }
}

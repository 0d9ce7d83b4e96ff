/*
 * Binds an item row to a Colors object, painting the root LinearLayout's background from the theme
 * key secondaryGroupedBackground. Setters and change callbacks set bits in mDirtyFlags: 1 for
 * colors, 2 for strings and 4 for a full refresh. executeBindings takes and clears those bits
 * under a lock and acts only on mask 5, meaning colors or a full refresh. The constructor maps
 * five child views by id, stores this binding on the root and queues a first full pass.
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
import com.solbevia.zenvator.model.LocalizableStrings;

public class GarviDorItemBinding extends ColorsStringsBindingBase {
    /**
     * Maps each of the five item view ids to its slot in the mapped array, slots 1 to 5, with slot
     * 0 left for the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final LinearLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_account_merch_order_item_image, 1);
        sViewsWithIds.put(R.id.user_account_merch_order_item_title, 2);
        sViewsWithIds.put(R.id.user_account_merch_order_item_subtitle, 3);
        sViewsWithIds.put(R.id.user_account_merch_order_item_quantity, 4);
        sViewsWithIds.put(R.id.user_account_merch_order_item_price, 5);
    }

    public GarviDorItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // The layout's views are mapped once and handed on here.
    private GarviDorItemBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Passes the views to the superclass in slot order 1, 5, 4, 3, 2, which is image, price,
        // quantity, subtitle, title as mapped above.
        super(bindingComponent, root, 2, (ImageView) objects[1], (TextView) objects[5], (TextView) objects[4], (TextView) objects[3], (TextView) objects[2]);
        this.mDirtyFlags = -1L;

        this.mboundView0 = (LinearLayout) objects[0];
        // Only the root's tag is cleared here; the five child views are found by id.
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);

        synchronized(this) {
            // 4 is the full-refresh bit, and 4 & 5 = 4, so the first pass paints the background.
            this.mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int mViewColorsSecondaryGroupedBackground = 0;
        Colors colors = this.colors;
        // With flags 1 or 4 the color is resolved. If colors is null, the value stays 0 and a
        // fully transparent drawable is set below.
        if ((5L & dirtyFlags) != 0L && colors != null) {
            mViewColorsSecondaryGroupedBackground = colors.resolveColor("secondaryGroupedBackground", this.getRoot().getContext());
        }

        if ((5L & dirtyFlags) != 0L) {
            this.mboundView0.setBackground(new ColorDrawable(mViewColorsSecondaryGroupedBackground));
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

        // Only fieldId 0, a change of the whole object, marks bit 2; any other field id returns
        // false.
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

        // Only fieldId 0 marks the colors bit 1; any other field id returns false.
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
    public void setColors(Colors colors) {
        // Moves watch slot 0 to the new object so its later changes reach onFieldChange, then sets
        // bit 1 and schedules a rebind.
        this.updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    @Override
    public void setStrings(LocalizableStrings strings) {
    }

    @Override
    public void invalidateAll() {
        // Replaces pending bits with 4, which passes mask 5, so the next pass repaints the
        // background.
        synchronized(this) { this.mDirtyFlags = 4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id; colors arrive only through setColors.
        return false;
    }
}

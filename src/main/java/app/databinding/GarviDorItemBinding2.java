/*
 * Paints the background of one order item row from a Colors theme object. Five views are located
 * by view id through a shared index table, and the root row is located by its binding tag.
 * setColors and the observable callback OR bits into dirtyFlags: 0x1 for colors, 0x2 for strings,
 * and 0x4 for a full refresh. executeBindings later clears the bits under the lock and applies a
 * single color. Strings are registered as slot 1, but no view here reads them.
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

public class GarviDorItemBinding2 extends ColorsStringsBinding {

    /**
     * Maps each untagged view id to its slot in the array mapBindings returns. The static block
     * fills it once per class load, and every instance shares it.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        viewIdIndex.put(R.id.merch_order_item_cell_image, 1);

        viewIdIndex.put(R.id.merch_order_item_cell_title, 2);

        viewIdIndex.put(R.id.merch_order_item_cell_subtitle, 3);

        viewIdIndex.put(R.id.merch_order_item_cell_quantity, 4);

        viewIdIndex.put(R.id.merch_order_item_cell_price, 5);

    }

    public long dirtyFlags = -1L;

    public final LinearLayout itemLayout;

    public GarviDorItemBinding2(final DataBindingComponent bindingComponent, final View root) {
        // Six slots: 0 is the tagged root row, and 1 to 5 are filled through viewIdIndex.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdIndex));
    }

    // bindings holds the layout's views by index
    private GarviDorItemBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Views are passed in the order the superclass expects (image, price, quantity, subtitle,
        // title), which is not their index order.
        super(bindingComponent, root, 2, (ImageView) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[3],  (TextView) bindings[2]);
        itemLayout = (LinearLayout) bindings[0];
        this.itemLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x4 lies inside the color mask 0x5, so the first pass paints the row.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and reset in one locked step, so a concurrent setColors adds its bit
        // for the next pass rather than losing it.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final Colors colors = this.mColors;
        int backgroundColor = 0;

        // Example: after a colors change the bits are 0x1, and 0x1 & 0x5 = 0x1, so the row is
        // painted. A strings-only change gives 0x2, and 0x2 & 0x5 = 0, so that pass changes no
        // view.
        final long colorFlags = dirtyFlags & 0x5L;
        if (colorFlags != 0) {

            if(colors != null){
                // Without a Colors object the value stays 0, which gives a transparent
                // ColorDrawable.
                backgroundColor = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
            }
        }

        if (colorFlags != 0) {
            this.itemLayout.setBackground(new ColorDrawable(backgroundColor));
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
        // The slot numbers match updateRegistration: 0 is colors, 1 is strings. Unknown slots
        // return false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(final Colors colors, final int fieldId) {
        // Only fieldId 0, the whole-object change, counts. Returning true makes ViewDataBinding
        // schedule a rebind.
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
    public void setColors(final Colors colors) {
        // Moves the observer to the new Colors object before storing it, so its later changes
        // reach onFieldChange slot 0.
        this.updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setStrings(final LocalizableStrings strings) {
    }

    @Override
    public void invalidateAll() {
        // Replaces all pending bits with 0x4, which the 0x5 mask still matches.
        synchronized (this) { dirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

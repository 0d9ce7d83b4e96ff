/*
 * Themes a pickup date cell: the background of the root LinearLayout and the colors of two text
 * views. The button is handed to the base class without being themed. Views come from mapBindings
 * in five slots, and slots 3 and 4 are located by id. Colors reach the views through setColors or
 * a change notification, both of which set bit 0. executeBindings then resolves three colors from
 * the current Colors object and applies them on the next pass.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class PickupDateCellBinding extends PickupDateCellBindingBase {
    // Bit 0: colors changed; bit 1: set by the constructor to force the first bind.
    public long dirtyFlags = -1L;

    /**
     * Slots 3 and 4 are filled from these ids, and slots 0 to 2 come from binding tags.
     */
    public static final SparseIntArray viewIndices = new SparseIntArray();
        static {
        viewIndices.put(R.id.pickup_date_cell_availability, 3);
        viewIndices.put(R.id.pickup_date_cell_button, 4);
    }

    @NonNull
    public final LinearLayout rootLayout;
    public PickupDateCellBinding(DataBindingComponent c, View root) {
        // Five is the array size, covering the root layout and the four views passed to the base
        // class.
        this(c, root, ViewDataBinding.mapBindings(c, root, 5, null, viewIndices));
    }

    private PickupDateCellBinding(DataBindingComponent c, View root, Object[] views) {
        super(c, root, 1, (TextView)views[3], (MaterialButton)views[4], (TextView)views[2], (TextView)views[1]);
        // The root layout is kept in this class because the base constructor takes only the four
        // inner views.
        this.rootLayout = (LinearLayout)views[0];
        this.rootLayout.setTag((String)null);
        this.availabilityText.setTag((String)null);
        this.priceText.setTag((String)null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 1 forces the first pass to paint the cell before any Colors is set.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and cleared under the lock, so updates made during the pass set
            // new bits instead of being cleared unseen.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Colors colors = this.colors;
        int colorsTextColorTertiaryInt0 = 0;
        int colorsSecondaryGroupedBgInt1 = 0;
        int colorsTextColorSecondaryInt2 = 0;
        // The three colors are resolved only when bit 0 or bit 1 is set and colors is non-null.
        // Otherwise they stay 0.
        if ((dirtyFlags & 3) != 0 && colors != null) {
            colorsTextColorTertiaryInt0 = colors.resolveColor("textColorTertiary", getRoot().getContext());
            colorsSecondaryGroupedBgInt1 = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
            colorsTextColorSecondaryInt2 = colors.resolveColor("textColorSecondary", getRoot().getContext());
        }

        if ((dirtyFlags & 3) != 0) {
            // A fresh ColorDrawable is created on every pass, and a color of 0 makes it
            // transparent.
            this.rootLayout.setBackground(new ColorDrawable(colorsSecondaryGroupedBgInt1));
            this.availabilityText.setTextColor(colorsTextColorTertiaryInt0);
            // The availability and price texts use different shades: tertiary for availability and
            // secondary for price.
            this.priceText.setTextColor(colorsTextColorSecondaryInt2);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldChangeFlags) {
        boolean methodResult = false;
        switch (localFieldId) {
            case 0:
                // Local field 0 is the Colors registration made in setColors.
                methodResult = this.onChangeColors((Colors) obj, fieldChangeFlags);
                return methodResult;
            default:
                return false;
        }
    }


    private boolean onChangeColors(Colors colors, int fieldId) {
        boolean methodResult = false;
        switch (fieldId) {
            case 0:
                // Setting bit 0 and returning true marks the binding pending so a rebind follows.
                synchronized(this) {
                    this.dirtyFlags |= 1;
                }
                methodResult = true;
                return methodResult;
            default:
                return false;
        }
    }


    @Override
    public void setColors(Colors colors) {
        // Registering before storing makes later changes on the new Colors object reach
        // onFieldChange.
        super.updateRegistration(0, colors);
        super.colors = colors;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        super.notifyPropertyChanged(1);

        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Bit 1 alone makes the next pass resolve and apply all three colors.
        synchronized(this) { this.dirtyFlags = 2; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

/*
 * Binds a Colors value onto the toolbar of a dialog layout that also holds a RecyclerView. The
 * public constructor maps the inflated views into a three-slot array and hands it to a private
 * constructor. That constructor passes the list and the toolbar to the base class. Color changes
 * arrive through setColors or onFieldChange, set bit 0 of dirtyFlags and request a rebind.
 * executeBindings then resolves the navigation bar background and the secondary text color and
 * applies both to the toolbar.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class MerchOrderableDialogBinding extends MerchDialogBindingBase {
    // Bit 0: colors changed; bit 1: set by the constructor to force the first bind.
    public long dirtyFlags = -1L;

    /**
     * Maps the id of a view that has no binding tag to its slot in the mapBindings array, so the
     * RecyclerView lands in slot 2.
     */
    public static final SparseIntArray viewIndices = new SparseIntArray();
    static {
        viewIndices.put(R.id.merch_orderable_dialog_recycler_view, 2);
    }

    public MerchOrderableDialogBinding(DataBindingComponent c, View root) {
        // The array is built first so the private constructor can pass typed views to super, which
        // must be its first statement.
        this(c, root, ViewDataBinding.mapBindings(c, root, 3, null, viewIndices));
    }

    private MerchOrderableDialogBinding(DataBindingComponent c, View root, Object[] views) {
        // Slot 1 is the toolbar and slot 2 the list. Slot 0, the outer LinearLayout, is only
        // untagged and kept in no field.
        super(c, root, 1, (RecyclerView)views[2], (Toolbar)views[1]);
        ((LinearLayout)views[0]).setTag((String)null);
        this.toolbar.setTag((String)null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 1 forces the first pass to colour the toolbar before any Colors is set.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change during the pass sets new
            // bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;
        int colorsBackgroundInt0 = 0;
        int colorsTextColorSecondaryInt1 = 0;
        // Both colors are resolved only when bit 0 or bit 1 is set and colors is non-null. With
        // flags 1 and a null Colors they stay 0, which gives a transparent toolbar background and
        // title.
        if ((dirtyFlags & 3) != 0 && colors != null) {
            colorsBackgroundInt0 = colors.resolveColor("navigationBarBackground", getRoot().getContext());
            colorsTextColorSecondaryInt1 = colors.resolveColor("textColorSecondary", getRoot().getContext());
        }

        if ((dirtyFlags & 3) != 0) {
            this.toolbar.setBackground(new ColorDrawable(colorsBackgroundInt0));
            // The title color is guarded by the same mask as the background, so the two always
            // change together.
            this.toolbar.setTitleTextColor(colorsTextColorSecondaryInt1);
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
    public void setColors(@Nullable Colors colors) {
        // Registering before storing moves change observation to the new Colors object before the
        // next rebind reads it.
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
        // Bit 1 alone makes the next pass re-resolve both toolbar colors.
        synchronized(this) { this.dirtyFlags = 2; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

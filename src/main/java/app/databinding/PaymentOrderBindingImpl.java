/*
 * Binds the payment order screen with a Toolbar header and a recycler view. The constructor
 * collects the views, tags the root and sets the initial bit; field changes set the colors or
 * strings bits through onFieldChange. executeBindings takes and clears the bits under the lock. It
 * sets the toolbar title from the strings value and writes fixed 0 colors to the toolbar
 * background and title.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;

public class PaymentOrderBindingImpl extends ToolbarBinding  {

    /**
     * Only the recycler view is found by id, at slot 2 of a three-slot array.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.reservation_order_payment_recycler_view, 2);
    }

    public PaymentOrderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private PaymentOrderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds the tagged Toolbar and slot 2 the recycler view; slot 0, the root
        // LinearLayout, is only used to clear its tag and is not kept.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        ((androidx.appcompat.widget.Toolbar) this.headerView).setTag(null);
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding for later lookup from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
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
        // Index 0 is colors and index 1 is strings, the same bits the executeBindings masks test.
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
        // Reads the inherited mStrings field, so the title follows whatever value the superclass
        // holds.
        com.solbevia.zenvator.model.LocalizableStrings strings = (com.solbevia.zenvator.model.LocalizableStrings) mStrings;
        java.lang.String textLocalizableStringsReservationOrderPaymentTitle = null;

        // Mask 0x6 is strings or initial: the first pass (0x4) and any strings change (0x2) enter
        // it, while a colors-only change (0x1) does not.
        if ((dirtyFlags & 0x6L) != 0) {
            if (strings != null) {
                // Stays null when strings is null, and setTitle below then receives null.
                textLocalizableStringsReservationOrderPaymentTitle = strings.getLocalizedString("reservation_order_payment_title", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ((androidx.appcompat.widget.Toolbar) this.headerView).setTitle(textLocalizableStringsReservationOrderPaymentTitle);
        }
        // Mask 0x5 is colors or initial, so a colors change rewrites the toolbar background and
        // title color even though the values do not come from Colors.
        if ((dirtyFlags & 0x5L) != 0) {
            // both colors are always 0 here
            ((androidx.appcompat.widget.Toolbar) this.headerView).setBackground(new ColorDrawable(0));
            ((androidx.appcompat.widget.Toolbar) this.headerView).setTitleTextColor(0);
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

/*
 * Binds one cart customer row to a Colors object and a LocalizableStrings object, and paints its
 * background and three text colors from named theme colors. The setters and onFieldChange only
 * record dirty bits and ask for a rebind. executeBindings later takes and clears those bits under
 * the binding's monitor, then updates the views that belong to the bits it found. The constructor
 * maps the views, tags the root with this binding and calls invalidateAll, so the first pass
 * paints every view even when no variable has been set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

/**
 * Customer row of the cart (CartAdapter): title, detail and value over a background.
 * Layout cart_customer. Dirty bits: 0x1 colors, 0x2 strings, 0x4 the first pass.
 */
public class CartCustomerBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both stay null because the layout has no included layouts and no extra views looked up
        // by id.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final View cartCustomerBg;
    @NonNull
    public final TextView cartCustomerTitle;
    @NonNull
    public final TextView cartCustomerDetail;
    @NonNull
    public final TextView cartCustomerValue;
    // variables
    @Nullable
    protected Colors mColors;
    @Nullable
    protected LocalizableStrings mStrings;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CartCustomerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 5 views: the root at index 0 and the four children at 1 through 4,
        // in the order the private constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private CartCustomerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots: slot 0 holds colors and slot 1 holds strings,
        // matching updateRegistration and onFieldChange below.
        super(bindingComponent, root, 2);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Each mapped view's tag is cleared. The root then carries this binding under
        // R.id.dataBinding, so the binding can be found again from its view.
        this.mboundView0.setTag(null);
        this.cartCustomerBg = (View) bindings[1];
        this.cartCustomerBg.setTag(null);
        this.cartCustomerTitle = (TextView) bindings[2];
        this.cartCustomerTitle.setTag(null);
        this.cartCustomerDetail = (TextView) bindings[3];
        this.cartCustomerDetail.setTag(null);
        this.cartCustomerValue = (TextView) bindings[4];
        this.cartCustomerValue.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits, including the all-ones start value, with only the
                // first-pass bit 0x4. That bit lies inside the 0x5 mask, so the next pass repaints
                // all four views.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until the first executeBindings clears the flags, and
            // again after any setter or field change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 1 and 5 go to the typed setters, and a value of the wrong type throws
        // ClassCastException. Any other id returns false and changes nothing.
        if (1 == variableId) {  // BR.colors
            setColors((Colors) variable);
        }
        else if (5 == variableId) {  // BR.strings
            setStrings((LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    public void setColors(@Nullable Colors Colors) {
        // Moves the observation in slot 0 to the new object, so that object's later notifications
        // reach onFieldChange with localFieldId 0. Passing null only drops the observation.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            // OR-ing keeps bits that are already pending, so a colors change and a strings change
            // made before one pass both survive until it runs.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);  // BR.colors
        super.requestRebind();
    }

    @Nullable
    public LocalizableStrings getStrings() {
        return mStrings;
    }

    public void setStrings(@Nullable LocalizableStrings Strings) {
        // Slot 1 is the one onFieldChange maps back to onChangeStrings.
        updateRegistration(1, Strings);
        this.mStrings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);  // BR.strings
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Returning true tells the
        // base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only a whole-object notification (field id 0) marks colors dirty. A notification for a
        // single property returns false and leaves the views unchanged.
        if (fieldId == 0) {  // BR._all
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings Strings, int fieldId) {
        if (fieldId == 0) {  // BR._all
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen under the same lock the setters use. A bit set
            // while this pass runs is therefore kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.mColors;
        // These zeros stay in place when colors is null, so the background and text then get color
        // int 0, which is fully transparent.
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorPrimary = 0;
        int colorsTextColorSecondary = 0;

        // 0x5 combines colors (0x1) with the first pass (0x4). After setColors the flags are 0x1,
        // and 0x1 & 0x5 = 1, so the colors are resolved. After only setStrings the flags are 0x2,
        // and 0x2 & 0x5 = 0, so no view is touched.
        if ((dirtyFlags & 0x5L) != 0) {
                if (colors != null) {
                    // read colors.secondaryGroupedBackground
                    colorsSecondaryGroupedBackground = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
                    // read colors.textColorPrimary
                    colorsTextColorPrimary = colors.resolveColor("textColorPrimary", getRoot().getContext());
                    // read colors.textColorSecondary
                    colorsTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.cartCustomerBg.setBackground(new ColorDrawable(colorsSecondaryGroupedBackground));
            // The title and the value share the primary text color, while the detail uses the
            // secondary one.
            this.cartCustomerTitle.setTextColor(colorsTextColorPrimary);
            this.cartCustomerDetail.setTextColor(colorsTextColorSecondary);
            this.cartCustomerValue.setTextColor(colorsTextColorPrimary);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}

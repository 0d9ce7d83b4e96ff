/*
 * Binds a customer row. setColors registers the Colors observable, stores it and sets the colors
 * dirty bit. Later field changes arrive through onFieldChange and set the same bits.
 * executeBindings takes and clears the bits under the lock, resolves three named colors from
 * Colors against the root context, and applies them as tint, text colors and background. Strings
 * are accepted by setStrings but not stored.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import app.theme.ViewExtensionsKt;

public class CustomerRowBindingImpl extends CustomerRowBinding {

    /**
     * Maps two view ids to slots 4 and 5 of the six-slot bindings array.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_account_customer_value, 4);
        sViewsWithIds.put(R.id.user_account_customer_bg, 5);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout rootLayout;

    public CustomerRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array: tagged views at their tag indices, and the ids from
        // sViewsWithIds at slots 4 and 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private CustomerRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.view.View) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.goldBadge.setTag(null);
        this.popupMenu.setTag(null);
        this.ticketCount.setTag(null);
        // Slot 0 holds the FrameLayout root, which this class keeps itself because the superclass
        // constructor does not take it.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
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
    public void setColors(@Nullable com.solbevia.zenvator.model.Colors Colors) {
        // Registers a change listener on the new Colors at local field 0, so later changes to it
        // reach onFieldChange with index 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding with property id 1, then schedules a rebind that runs
        // executeBindings with the 0x1 bit set.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Empty body: the strings value is neither stored nor registered, so it has no effect on this
     * row.
     */
    @Override
    public void setStrings(@Nullable com.solbevia.zenvator.model.LocalizableStrings Strings) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        // The resolved colors start at 0. If colors is null, the apply step below writes 0 to
        // every target, which as an ARGB value is fully transparent.
        int colorColorsTextColorTertiary = 0;
        com.solbevia.zenvator.model.Colors colors = mColors;
        int colorColorsSecondaryGroupedBackground = 0;
        int colorColorsTextColorSecondary = 0;

        // Mask 0x5 selects the colors bit or the initial bit. A strings-only change (0x2) skips
        // both blocks, so nothing is re-resolved.
        if ((dirtyFlags & 0x5L) != 0) {
            if (colors != null) {
                colorColorsTextColorTertiary = colors.resolveColor("textColorTertiary", getRoot().getContext());
                colorColorsSecondaryGroupedBackground = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
                colorColorsTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
            }
        }
        // The same mask gates the writes, so views are only touched when the colors just resolved
        // are current.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewExtensionsKt.setImageViewTint(this.popupMenu, colorColorsTextColorSecondary);
            this.ticketCount.setTextColor(colorColorsTextColorSecondary);
            // A new ColorDrawable is created on every pass that enters this block.
            this.rootLayout.setBackground(new ColorDrawable(colorColorsSecondaryGroupedBackground));
            this.goldBadge.setTextColor(colorColorsTextColorTertiary);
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

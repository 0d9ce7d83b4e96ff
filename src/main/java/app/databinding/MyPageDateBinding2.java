/*
 * Binds a date card whose flat background, icon tint and date text are colored from a Colors
 * object. Two named colors are resolved: secondaryGroupedBackground fills the background view, and
 * textColorSecondary is shared by the icon tint and the date text. setColors and the change
 * callback set bit 0x1. executeBindings reapplies both colors when bit 0x1 or the full-refresh bit
 * 0x2 is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import app.theme.ViewExtensionsKt;

public class MyPageDateBinding2 extends MyPageDateBinding {

/**
 * Places the view with id my_page_date_background in slot 4, the first view handed to the
 * superclass.
 */
public static final SparseIntArray sViewsWithIds;
static {
sViewsWithIds = new SparseIntArray();
sViewsWithIds.put(R.id.my_page_date_background, 4);
}
/**
 * Slot 1 view, filled with secondaryGroupedBackground on each colors pass.
 */
public final View backgroundView;
/**
 * Slot 3 image, tinted with textColorSecondary.
 */
public final ImageView iconView;

    public MyPageDateBinding2(DataBindingComponent component, View root) {
        // Five slots: 0 the card root, then 1 to 4 as cast below.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, sViewsWithIds));
    }
    private MyPageDateBinding2(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1
            , (View) bindings[4]
            , (TextView) bindings[2]
            );
        ((CardView) bindings[0]).setTag(null);
        this.backgroundView = (View) bindings[1];
        this.backgroundView.setTag(null);
        this.iconView = (ImageView) bindings[3];
        this.iconView.setTag(null);
        this.dateText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Starts with only the full-refresh bit, so the first pass always colors the views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Colors colors = this.colors;
        int aPPResolveColorTextColorSecondaryAndroidContentContext = 0;
        int aPPResolveColorSecondaryGroupedBackgroundAndroidContentContext = 0;

        // Mask 0x3 = colors 0x1 | full refresh 0x2. Flags 0x1 after setColors give 0x1 & 0x3 =
        // 0x1, so both colors are resolved; null colors leave both at 0.
        if ((dirtyFlags & 0x3L) != 0) {

            if (colors != null) {
                aPPResolveColorSecondaryGroupedBackgroundAndroidContentContext = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
                aPPResolveColorTextColorSecondaryAndroidContentContext = colors.resolveColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // A fresh ColorDrawable replaces the background on each pass.
                this.backgroundView.setBackground(new ColorDrawable(aPPResolveColorSecondaryGroupedBackgroundAndroidContentContext));
                ViewExtensionsKt.setImageViewTint(this.iconView, aPPResolveColorTextColorSecondaryAndroidContentContext);
            this.dateText.setTextColor(aPPResolveColorTextColorSecondaryAndroidContentContext);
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
    public boolean onFieldChange(int e, Object variable, int state) {
        switch (e) {
            case 0 :
                // Slot 0 is colors, and no other slot exists.
                return onChangeColors((Colors) variable, state);
        }
        return false;
    }
    private boolean onChangeColors(Colors ColorsObj, int fieldId) {
        // Field ids other than 0 return false without a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setColors(Colors Colors) {
        // Moves the slot 0 listener onto the new object before storing it.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        // Overwrites pending bits with 0x2, which is still inside mask 0x3.
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

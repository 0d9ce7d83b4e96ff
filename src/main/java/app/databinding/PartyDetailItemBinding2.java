/*
 * Binds a party detail row. The container gets a flat secondaryGroupedBackground fill, and both
 * the trailing image tint and the title text use textColorSecondary. The background, icon and
 * detail views are located by id only and forwarded to the superclass. setColors and the change
 * callback set bit 0x1, and executeBindings reapplies the colors when bit 0x1 or the full-refresh
 * bit 0x2 is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import app.theme.ViewExtensionsKt;

public class PartyDetailItemBinding2 extends PartyDetailItemBinding {

/**
 * Id-only views go to fixed slots: background 3, icon 4, detail 5, as cast in the super call.
 */
public static final SparseIntArray sViewsWithIds;
static {
sViewsWithIds = new SparseIntArray();
sViewsWithIds.put(R.id.party_detail_item_background, 3);
sViewsWithIds.put(R.id.party_detail_item_icon, 4);
sViewsWithIds.put(R.id.party_detail_item_detail, 5);
}
/**
 * Slot 0 root, filled on each colors pass.
 */
public final FrameLayout container;

    public PartyDetailItemBinding2(DataBindingComponent component, View root) {
        // Six slots: 0 the container, 1 and 2 the tagged views, 3 to 5 from sViewsWithIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, sViewsWithIds));
    }
    private PartyDetailItemBinding2(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 1
            , (View) bindings[3]
            , (AppCompatTextView) bindings[5]
            , (ImageView) bindings[4]
            , (ImageView) bindings[2]
            , (AppCompatTextView) bindings[1]
            );
        this.container = (FrameLayout) bindings[0];
        this.container.setTag(null);
        this.trailingImage.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Only the full-refresh bit is set, so the first pass colors the row even before
            // setColors.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Locked take-and-clear: a setColors call during this pass sets 0x1 again and schedules
        // another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Colors colors = this.colors;
        int aPPResolveColorTextColorSecondaryAndroidContentContext = 0;
        int aPPResolveColorSecondaryGroupedBackgroundAndroidContentContext = 0;

        // Mask 0x3 = colors 0x1 | full refresh 0x2, and flags 0x1 after setColors give 0x1 & 0x3 =
        // 0x1. Null colors leave both values at 0, which are still applied below.
        if ((dirtyFlags & 0x3L) != 0) {

            if (colors != null) {
                aPPResolveColorSecondaryGroupedBackgroundAndroidContentContext = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
                aPPResolveColorTextColorSecondaryAndroidContentContext = colors.resolveColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // A new ColorDrawable is made each pass rather than the old one being recolored.
                this.container.setBackground(new ColorDrawable(aPPResolveColorSecondaryGroupedBackgroundAndroidContentContext));
                ViewExtensionsKt.setImageViewTint(this.trailingImage, aPPResolveColorTextColorSecondaryAndroidContentContext);
            this.titleText.setTextColor(aPPResolveColorTextColorSecondaryAndroidContentContext);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Any remaining bit, including the full-refresh one, counts as pending.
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
                // Colors is the only registered slot, 0.
                return onChangeColors((Colors) variable, state);
        }
        return false;
    }
    private boolean onChangeColors(Colors ColorsObj, int fieldId) {
        // Field ids other than 0 return false and request nothing.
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
        // Re-registers slot 0 on the new colors before storing them and setting bit 0x1.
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
        // Replaces pending bits with 0x2, which mask 0x3 includes.
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every id, so colors arrive only through setColors.
        return false;
    }
}

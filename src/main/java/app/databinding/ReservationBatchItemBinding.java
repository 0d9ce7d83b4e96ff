/*
 * Colors one item row from a bound Colors object: a linear layout background, a primary text, a
 * subtitle text and an icon tint. setColors and change callbacks set dirty bits and request a
 * rebind. executeBindings then clears the bits, and when the colors bit 0x1 or the full-refresh
 * bit 0x4 is set, it resolves three colors and applies them. The row background uses
 * "secondaryGroupedBackground" and the primary text uses "textColorTertiary". The subtitle and the
 * icon share the "textColorSecondary" value.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

import app.theme.ViewExtensionsKt;

public class ReservationBatchItemBinding extends ColorsStringsBinding2 {

    /**
     * Sends the untagged background view to slot 5, the last of the six slots that mapBindings
     * fills.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.reservation_space_order_batch_item_bg, 5);
    }
    public long mDirtyFlags = -1L;
    public final LinearLayout mboundView1;

    public ReservationBatchItemBinding(DataBindingComponent bindingComponent, View root) {
        // Uses six slots: 0 is the root frame, 1 the row layout, 2 to 4 the tagged subtitle text,
        // primary text and icon, and 5 the background view found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private ReservationBatchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (View) bindings[5]
            , (AppCompatTextView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.primaryText.setTag(null);
        this.iconImage.setTag(null);
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x4 makes the first pass apply colors before any setColors call.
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
            return false;
        }
    }

    @Override
    public void setColors(Colors Colors) {
        // Registers the Colors object at local field 0, so its later change callbacks call
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setStrings(LocalizableStrings Strings) {}

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            LocalizableStrings strings = (LocalizableStrings) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        Colors colors = (Colors) object;
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so bits set while this pass runs survive
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.colors;

        int androidAttrGettextcolorT = 0;
        int androidAttrGettextcolorT1 = 0;
        int androidAttrGettextcolorT2 = 0;

        // Example: after setColors, dirtyFlags is 0x1, and 0x1 & 0x5 is 1, so all three colors are
        // resolved. With no Colors bound, they remain 0 and 0 is applied.
        if ((dirtyFlags & 0x5L) != 0) {

                if (colors != null) {
                    // read colors.resolveColor("textColorTertiary")
                    androidAttrGettextcolorT1 = colors.resolveColor("textColorTertiary", getRoot().getContext());
                    // read colors.resolveColor("secondaryGroupedBackground")
                    androidAttrGettextcolorT = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
                    // read colors.resolveColor("textColorSecondary")
                    androidAttrGettextcolorT2 = colors.resolveColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView1.setBackground(new ColorDrawable(androidAttrGettextcolorT));
            this.primaryText.setTextColor(androidAttrGettextcolorT1);
            // Uses the same value as the subtitle below; the tint goes through the
            // ViewExtensionsKt helper because ImageView is not colored with setTextColor.
            ViewExtensionsKt.setImageViewTint(this.iconImage, androidAttrGettextcolorT2);
            this.subtitleText.setTextColor(androidAttrGettextcolorT2);
        }
    }

    @Override
    public void invalidateAll() {
        // Resetting the flags to 0x4 instead of ORing still covers the colors section, since 0x4
        // lies in the 0x5 mask.
        synchronized(this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

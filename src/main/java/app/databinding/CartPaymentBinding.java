/*
 * Applies a Colors theme to a cart payment list item: text colors on the title and subtitle, a
 * tint on the icon and a background on the inner LinearLayout. Setters, observed changes and
 * invalidateAll set bits in mDirtyFlags under the object's lock and then request a rebind.
 * executeBindings later takes and clears those bits and writes the colors when bit 1 or 4 is set.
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

public class CartPaymentBinding extends ListItemBinding {

    /**
     * Lists views found by id rather than by binding tag, each id mapped to its slot in the mapped
     * array; cart_payment_bg goes to slot 5.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        CartPaymentBinding.sViewsWithIds.put(R.id.cart_payment_bg, 5);
    }

    public final LinearLayout mboundView1;
    // Dirty bits: 1 = colors, 2 = strings, 4 = initial binding
    public long mDirtyFlags = -1L;

    public CartPaymentBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns 6 slots, with tagged views at 0 to 4 and the id-mapped background at
        // 5, and the private constructor unpacks them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, CartPaymentBinding.sViewsWithIds));
    }

    private CartPaymentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (View) bindings[5], (AppCompatTextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[2]);
        titleText.setTag(null);
        iconView.setTag(null);
        subtitleText.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only the initial bit is set, and 4 & 5 = 4 in executeBindings, so the first pass
            // writes colors even if setColors is never called.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void setColors(Colors colors) {
        // Registers colors as observed slot 0, so its change notifications come back through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setStrings(LocalizableStrings strings) {
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing in one locked step keeps any bit set by a concurrent setter for
            // the next pass instead of losing it.
            this.mDirtyFlags = 0L;
        }
        int secondaryGroupedBackground = 0;
        int textColorSecondary = 0;
        int textColorTertiary = 0;
        final Colors colors = this.mColors;
        // Mask 5 is bits 1 and 4, so flags 1 or 4 pass, while flags 2 gives 2 & 5 = 0 and leaves
        // the views alone.
        if ((dirtyFlags & 5) != 0) {
            // With null colors the three locals stay 0, and that 0 is still written to the views
            // below.
            if (colors != null) {
                textColorTertiary = colors.resolveColor("textColorTertiary", getRoot().getContext());
                secondaryGroupedBackground = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
                textColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 5) != 0) {
            this.titleText.setTextColor(textColorTertiary);
            ViewExtensionsKt.setImageViewTint(this.iconView,
                    textColorSecondary
            );
            this.subtitleText.setTextColor(textColorSecondary);
            this.mboundView1.setBackground(new ColorDrawable(secondaryGroupedBackground));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int field) {
        switch (localFieldId) {
            case 0 :
                return bindColorsEd(
                        (Colors) object,
                        field);
            case 1 :
                return bindStringsEd(
                        (LocalizableStrings) object,
                        field);
        }
        return false;
    }

    private boolean bindColorsEd(Colors colors, int fieldId) {
        // Only property id 0 sets the colors bit and returns true, which makes the framework
        // schedule a rebind; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean bindStringsEd(LocalizableStrings strings, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assignment drops pending bits and leaves only bit 4, which alone passes mask 5 and
        // rewrites every color.
        synchronized (this) { this.mDirtyFlags = 4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so colors must go through setColors.
        return false;
    }
}

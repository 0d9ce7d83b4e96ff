/*
 * Binds a Colors theme to a detail screen: a window background on the outer ScrollView, a
 * background on the container, a text color and background tint on the action button, and one
 * secondary text color on five text views. Only colors are tracked, so there is one observed slot
 * and two dirty bits, and executeBindings checks both with mask 3. The id-mapped views are handed
 * to the superclass without being themed here.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.view.PageControl;
import com.solbevia.zenvator.view.SmartSwipeRefreshLayout;
import app.theme.ViewExtensionsKt;

public class MerchDetailBinding extends DetailBinding {

    /**
     * Id-mapped views go to slots 9 to 14, after the tagged views in slots 0 to 8.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        MerchDetailBinding.sViewsWithIds.put(R.id.merch_detail_swipe_refresh_layout, 9);
        MerchDetailBinding.sViewsWithIds.put(R.id.merch_detail_image_recycler_view, 10);
        MerchDetailBinding.sViewsWithIds.put(R.id.merch_detail_page_control, 11);
        MerchDetailBinding.sViewsWithIds.put(R.id.merch_detail_tags, 12);
        MerchDetailBinding.sViewsWithIds.put(R.id.merch_detail_divider, 13);
        MerchDetailBinding.sViewsWithIds.put(R.id.merch_detail_footer_image, 14);
    }

    public final ScrollView mboundView1;
    // Dirty bits: 1 = colors, 2 = initial binding
    public long mDirtyFlags = -1L;

    public MerchDetailBinding(DataBindingComponent bindingComponent, View root) {
        // 15 is one more than the highest slot, 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, MerchDetailBinding.sViewsWithIds));
    }

    private MerchDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each view is picked by slot and cast, and the list order must follow the superclass
        // constructor's parameters.
        super(bindingComponent, root, 1, (MaterialButton) bindings[8], (FrameLayout) bindings[7], (View) bindings[13], (ImageView) bindings[14],
                (RecyclerView) bindings[10], (PageControl) bindings[11], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[3],
                (TextView) bindings[6], (SmartSwipeRefreshLayout) bindings[9], (LinearLayout) bindings[12], (TextView) bindings[4]);

        this.actionButton.setTag(null);
        this.container.setTag(null);
        this.headerText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.detailText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (ScrollView) bindings[1];
        this.mboundView1.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // The initial bit is 2 here because colors alone take bit 1, and mask 3 covers both.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setColors(Colors colors) {
        // Registers colors as observed slot 0, so its notifications reach onFieldChange case 0.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing under the lock keeps bits set by a concurrent setColors for the
            // next pass.
            this.mDirtyFlags = 0L;
        }
        int colorPrimary = 0;
        int textColorPrimary = 0;
        int tabBarBackground = 0;
        int windowBackground = 0;
        int textColorSecondary = 0;
        final Colors colors = this.mColors;
        // Mask 3 is bits 1 and 2, so flags 1 after setColors and flags 2 after construction both
        // pass, and the five colors are resolved against the root's Context.
        if ((dirtyFlags & 3) != 0) {
            // If colors is null, all five locals stay 0 and those zeros are applied below.
            if (colors != null) {
                colorPrimary = colors.resolveColor("colorPrimary", getRoot().getContext());
                textColorPrimary = colors.resolveColor("textColorPrimary", getRoot().getContext());
                tabBarBackground = colors.resolveColor("tabBarBackground", getRoot().getContext());
                windowBackground = colors.resolveColor("windowBackground", getRoot().getContext());
                textColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 3) != 0) {
            this.mboundView1.setBackground(new ColorDrawable(windowBackground));
            this.actionButton.setTextColor(textColorPrimary);
            // The button gets textColorPrimary for its text and colorPrimary as its background
            // tint.
            ViewExtensionsKt.setButtonBackgroundTint(this.actionButton,
                    colorPrimary
            );
            this.container.setBackground(new ColorDrawable(tabBarBackground));
            this.headerText.setTextColor(textColorSecondary);
            this.titleText.setTextColor(textColorSecondary);
            this.subtitleText.setTextColor(textColorSecondary);
            this.priceText.setTextColor(textColorSecondary);
            this.detailText.setTextColor(textColorSecondary);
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
        // Only slot 0 exists, so any other localFieldId returns false.
        switch (localFieldId) {
            case 0 :
                return bindColorsEd(
                        (Colors) object,
                        field);
        }
        return false;
    }

    private boolean bindColorsEd(Colors colors, int fieldId) {
        // Only property id 0 sets the colors bit and returns true so a rebind follows; other ids
        // are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        // Resets to the initial bit alone, which passes mask 3, so every color is reapplied on the
        // next pass.
        synchronized (this) { this.mDirtyFlags = 2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so colors come only through setColors.
        return false;
    }
}

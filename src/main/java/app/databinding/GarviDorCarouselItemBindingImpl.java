/*
 * Binds a Colors model to a card item: one background view, a thumbnail tint and three text
 * colors, all drawn from four keys resolved through Colors.resolveColor. mapBindings locates the
 * views once in a nine-slot array; the constructor passes most of them to CardContentBinding and
 * keeps two here. setColors and onFieldChange mark dirty bit 0x1. executeBindings later applies
 * every color in one pass when that bit or the invalidate-all bit 0x2 is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.theme.ViewExtensionsKt;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class GarviDorCarouselItemBindingImpl extends CardContentBinding {

    /**
     * Maps view ids that carry no binding tag to their slot in the bindings array; for example,
     * the card id goes to slot 6, which the constructor casts to CardView.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.merch_order_carousel_item_card, 6);
        sViewsWithIds.put(R.id.merch_order_carousel_item_background, 7);
        sViewsWithIds.put(R.id.merch_order_carousel_item_thumbnail, 8);
    }

    public long dirtyFlags = -1L;
    public final View backgroundView;
    public final ImageView thumbnail;

    public GarviDorCarouselItemBindingImpl(final DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    // Receives the views found by ViewDataBinding.i so they are looked up only once.
    private GarviDorCarouselItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6 to 8 are filled through sViewsWithIds; the remaining slots come from the
        // layout's binding tags, which are cleared below once each view is held.
        super(bindingComponent, root, 1, (View) bindings[7], (CardView) bindings[6], (FrameLayout) bindings[0], (TextView) bindings[4], (AppCompatTextView) bindings[3], (ImageView) bindings[8], (AppCompatTextView) bindings[2]);

        this.backgroundView = (View) bindings[1];
        this.backgroundView.setTag(null);
        this.thumbnail = (ImageView) bindings[5];
        this.thumbnail.setTag(null);
        this.container.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Starts with only the invalidate-all bit, so the first pass applies every color even
            // before setColors is called.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setColors(Colors colors) {
        updateRegistration(0, colors);

        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only field id 0 marks the colors dirty; other ids return false, so the change requests
        // no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.colors;

        int colorsBackgroundViewBackground = 0;
        int colorsColorPrimary = 0;
        int colorsTextColorTertiary = 0;
        int colorsTextColorSecondary = 0;

        // The four keys are resolved only when bit 0x1 or 0x2 is set; with a null model all four
        // values stay 0.
        if ((dirtyFlags & 0x3L) != 0) {

            if (colors != null) {
                colorsColorPrimary = colors.resolveColor("colorPrimary", getRoot().getContext());
                colorsTextColorTertiary = colors.resolveColor("textColorTertiary", getRoot().getContext());
                colorsBackgroundViewBackground = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
                colorsTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.backgroundView.setBackground(new ColorDrawable(colorsBackgroundViewBackground));
            // colorPrimary is used twice, as the thumbnail tint and as the subtitle text color, so
            // changing that one key recolors both.
            ViewExtensionsKt.setImageViewTint(this.thumbnail, colorsColorPrimary);
            this.subtitleText.setTextColor(colorsColorPrimary);
            this.footerText.setTextColor(colorsTextColorTertiary);
            this.titleText.setTextColor(colorsTextColorSecondary);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;

    }

    @Override
    public void invalidateAll() {
        synchronized (this) { dirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

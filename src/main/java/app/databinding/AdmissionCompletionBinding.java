/*
 * Binds three texts, an image container and a content panel to a Colors model, and repaints them
 * when the model or the whole binding is marked dirty. Construction maps the view tree into a
 * seven-slot array, hands the typed views to the parent and schedules a first full pass.
 * setColors, onFieldChange and invalidateAll only set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock and applies the resolved
 * colors. The colors field is read only inside executeBindings, so a pass uses whichever model was
 * stored last.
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

import app.theme.ViewExtensionsKt;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class AdmissionCompletionBinding extends AdmissionCompletionImageBinding {

    /**
     * Places the two views that carry layout ids at slots 5 and 6 of the array that mapBindings
     * returns; the remaining slots are filled from the layout's binding tags.
     */
    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    static {
        viewIndexMap.put(R.id.admission_completion_image_image_container, 5);
        viewIndexMap.put(R.id.admission_completion_image_image_view, 6);
    }

    public final LinearLayout contentLayout;

    // Dirty flags: 0x1 colors changed, 0x2 full rebind
    public long dirtyFlags = -1;

    /**
     * The 7 given to mapBindings is the array size, which covers the slots 0 to 6 that the private
     * constructor reads.
     */
    public AdmissionCompletionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIndexMap));
    }

    private AdmissionCompletionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 3, 5, 6 and 2 go to the parent in that order. The 1 is the count of observable
        // local fields, which matches the single Colors registration at id 0 in setColors.
        super(bindingComponent, root, 1, (TextView) bindings[4]
                , (TextView) bindings[3], (FrameLayout) bindings[5], (ImageView) bindings[6],
                (AppCompatTextView) bindings[2]);

        // The views were located through their tags, and the tags are cleared once mapping is
        // done. The root then gets R.id.dataBinding pointing at this object, so the binding can be
        // looked up from its view.
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Overwrites the -1 from the field initializer with the full-rebind bit, so the first pass
        // repaints every view even if setColors is never called.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public void executeBindings() {
        // The flags are copied and zeroed in one locked step. A setColors call or field change
        // that lands while views are being updated sets fresh bits and triggers another pass
        // instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Binding data
        Colors colors = this.colors;
        // All four ints stay 0 when colors is null, so a pass without a model gives the texts and
        // the panel background transparent colors.
        int colorsDefaultBackgroundColorColorsResolveColorDefaultColorInfoColorInfoInfoColorIntColorsColorsColorInfoColorsResolveColorDefaultColorInfoColorInfoInfoColorInt = 0;
        int colorsResolveColorDefaultBackgroundPrimaryTextColorPrimaryTextPrimaryTextWhiteIntColorsColorsPrimaryTextColorColorsResolveColorDefaultBackgroundPrimaryTextColorPrimaryTextPrimaryTextWhiteInt = 0;
        int colorsResolveColorDefaultBackgroundSecondaryGroupedBackgroundSecondaryGroupedBackgroundIntColorsColorsSecondaryGroupedBackgroundColorColorsResolveColorDefaultBackgroundSecondaryGroupedBackgroundSecondaryGroupedBackgroundInt = 0;
        int colorsResolveColorDefaultBackgroundSecondaryTextColorSecondaryTextSecondaryTextBlackIntColorsColorsSecondaryTextColorColorsResolveColorDefaultBackgroundSecondaryTextColorSecondaryTextSecondaryTextBlackInt = 0;
        // Determines whether there is an update
        long dirtyFlagCheck = dirtyFlags & 0x3L;
        // Update UI if there is an update
        if (dirtyFlagCheck != 0 && colors != null) {
            // Each key is resolved against the root view's Context. colorInfo feeds the rounded
            // background of primaryText, and textColorSecondary is shared by secondaryText and
            // tertiaryText.
            colorsDefaultBackgroundColorColorsResolveColorDefaultColorInfoColorInfoInfoColorIntColorsColorsColorInfoColorsResolveColorDefaultColorInfoColorInfoInfoColorInt = colors.resolveColor("colorInfo", getRoot().getContext());
            colorsResolveColorDefaultBackgroundPrimaryTextColorPrimaryTextPrimaryTextWhiteIntColorsColorsPrimaryTextColorColorsResolveColorDefaultBackgroundPrimaryTextColorPrimaryTextPrimaryTextWhiteInt = colors.resolveColor("textColorPrimary", getRoot().getContext());
            colorsResolveColorDefaultBackgroundSecondaryGroupedBackgroundSecondaryGroupedBackgroundIntColorsColorsSecondaryGroupedBackgroundColorColorsResolveColorDefaultBackgroundSecondaryGroupedBackgroundSecondaryGroupedBackgroundInt = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
            colorsResolveColorDefaultBackgroundSecondaryTextColorSecondaryTextSecondaryTextBlackIntColorsColorsSecondaryTextColorColorsResolveColorDefaultBackgroundSecondaryTextColorSecondaryTextSecondaryTextBlackInt = colors.resolveColor("textColorSecondary", getRoot().getContext());
        }
        // Either bit, 0x1 or 0x2, passes the 0x3 mask, so a single color change repaints all five
        // properties.
        if (dirtyFlagCheck != 0) {
            ViewExtensionsKt.applyRoundBackground(this.primaryText, colorsDefaultBackgroundColorColorsResolveColorDefaultColorInfoColorInfoInfoColorIntColorsColorsColorInfoColorsResolveColorDefaultColorInfoColorInfoInfoColorInt);
            this.primaryText.setTextColor(colorsResolveColorDefaultBackgroundPrimaryTextColorPrimaryTextPrimaryTextWhiteIntColorsColorsPrimaryTextColorColorsResolveColorDefaultBackgroundPrimaryTextColorPrimaryTextPrimaryTextWhiteInt);
            this.secondaryText.setTextColor(colorsResolveColorDefaultBackgroundSecondaryTextColorSecondaryTextSecondaryTextBlackIntColorsColorsSecondaryTextColorColorsResolveColorDefaultBackgroundSecondaryTextColorSecondaryTextSecondaryTextBlackInt);
            this.tertiaryText.setTextColor(colorsResolveColorDefaultBackgroundSecondaryTextColorSecondaryTextSecondaryTextBlackIntColorsColorsSecondaryTextColorColorsResolveColorDefaultBackgroundSecondaryTextColorSecondaryTextSecondaryTextBlackInt);
            // A new ColorDrawable is built on every pass rather than recoloring the previous
            // background.
            this.contentLayout.setBackground(new ColorDrawable(colorsResolveColorDefaultBackgroundSecondaryGroupedBackgroundSecondaryGroupedBackgroundIntColorsColorsSecondaryGroupedBackgroundColorColorsResolveColorDefaultBackgroundSecondaryGroupedBackgroundSecondaryGroupedBackgroundInt));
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
    /**
     * Only local field 0, the Colors model registered in setColors, is handled; any other id
     * returns false, so no rebind is requested.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 means the whole model changed. A change to a single property id returns false
     * and leaves the flags alone, so it does not repaint.
     */
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Field id 0 stands for all properties
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Registers the model under local field 0 before storing it, so its change notifications reach
     * onFieldChange. The 0x1 bit is OR-ed in, so a pending full-rebind bit is kept.
     */
    @Override
    public void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * Assigns rather than OR-ing, so a pending 0x1 bit is replaced by 0x2. Nothing is lost,
     * because both bits lead to the same full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) { dirtyFlags = 0x2L; }
        requestRebind();
    }

    /**
     * Returns false for every id, so the model cannot be set through the generic variable API;
     * callers must use setColors.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

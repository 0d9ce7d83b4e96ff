/*
 * Paints a container, a title and two outlined buttons from a Colors model, and repaints them when
 * the model or the whole binding is marked dirty. The constructor maps a four-slot view array,
 * passes the typed title and buttons to ActionButtonsBinding and schedules a first full pass.
 * setColors, onFieldChange and invalidateAll only set dirtyFlags bits and request a rebind.
 * executeBindings takes and clears those bits under the lock, then resolves four color keys and
 * applies them.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

/**
 * DataBinding for a pair of buttons with a title.
 */
public class ButtonPairBinding extends ActionButtonsBinding {

    public final LinearLayout containerLayout;
    // Dirty flags: 0x1 colors changed, 0x2 full rebind
    public long dirtyFlags = -1;

    public ButtonPairBinding(DataBindingComponent bindingComponent, View root) {
        // With null as the id map, all four slots are found through layout tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ButtonPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the parent in the order 1, 3, 2, and slot 0 becomes containerLayout. The 1
        // counts the single observable local field, the Colors model.
        super(bindingComponent, root, 1, (TextView) bindings[1], (MaterialButton) bindings[3], (MaterialButton) bindings[2]);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleView.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the -1 field initializer with the full-rebind bit, so the first pass paints
        // even when no model is set.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Copying and zeroing the flags together under the lock means a change arriving mid-pass
        // sets new bits and schedules another pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Binding data
        Colors colors = this.mColors;
        // All four stay 0 when mColors is null, so texts and strokes become transparent.
        int colorsDefaultBackgroundColorColorsResolveColorDefaultColorPrimaryColorPrimaryPrimaryIntColorsColorszero = 0;
        int colorsDefaultPrimaryTextColorPrimaryTextPrimaryTextBlackIntColorsColorszero = 0;
        int colorsDefaultBackgroundColorColorsResolveColorDefaultBgPrimaryTextBgPrimaryTextPrimaryTextPrimaryTextBlackIntColorszero = 0;
        int colorsDefaultPrimaryColorPrimaryColorPrimaryBgnd_white_0_5IntColorszero = 0;
        // Determines whether there is an update
        long dirtyFlagCheck = dirtyFlags & 0x3L;
        // Update UI if there is an update
        if (dirtyFlagCheck != 0 && colors != null) {
            // colorPrimary is used three times: for primaryButton's text and for the strokes of
            // both buttons. textColorPrimary goes only to secondaryButton's text, and
            // textColorSecondary goes to titleView.
            colorsDefaultBackgroundColorColorsResolveColorDefaultColorPrimaryColorPrimaryPrimaryIntColorsColorszero = colors.resolveColor("colorPrimary", getRoot().getContext());
            colorsDefaultPrimaryTextColorPrimaryTextPrimaryTextBlackIntColorsColorszero = colors.resolveColor("textColorPrimary", getRoot().getContext());
            colorsDefaultBackgroundColorColorsResolveColorDefaultBgPrimaryTextBgPrimaryTextPrimaryTextPrimaryTextBlackIntColorszero = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
            colorsDefaultPrimaryColorPrimaryColorPrimaryBgnd_white_0_5IntColorszero = colors.resolveColor("textColorSecondary", getRoot().getContext());
        }
        if (dirtyFlagCheck != 0) {
            // The container's background comes from secondaryGroupedBackground and is a new
            // ColorDrawable on each pass.
            this.containerLayout.setBackground(new ColorDrawable(colorsDefaultBackgroundColorColorsResolveColorDefaultBgPrimaryTextBgPrimaryTextPrimaryTextPrimaryTextBlackIntColorszero));
            this.titleView.setTextColor(colorsDefaultPrimaryColorPrimaryColorPrimaryBgnd_white_0_5IntColorszero);
            this.primaryButton.setTextColor(colorsDefaultBackgroundColorColorsResolveColorDefaultColorPrimaryColorPrimaryPrimaryIntColorsColorszero);
            // ColorStateList.valueOf wraps one color for every state, so the stroke keeps the same
            // color when the button is pressed or disabled.
            this.primaryButton.setStrokeColor(ColorStateList.valueOf(colorsDefaultBackgroundColorColorsResolveColorDefaultColorPrimaryColorPrimaryPrimaryIntColorsColorszero));
            this.secondaryButton.setTextColor(colorsDefaultPrimaryTextColorPrimaryTextPrimaryTextBlackIntColorsColorszero);
            this.secondaryButton.setStrokeColor(ColorStateList.valueOf(colorsDefaultBackgroundColorColorsResolveColorDefaultColorPrimaryColorPrimaryPrimaryIntColorsColorszero));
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
     * Only local field 0, the Colors registration made in setColors, is dispatched; other ids
     * return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }

    /**
     * Only the all-properties id 0 sets the 0x1 bit; single-property changes return false and
     * cause no repaint.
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
     * Stores the model in mColors, the field that executeBindings reads, after registering it
     * under local field 0. The bit is OR-ed in, so a pending full rebind survives.
     */
    @Override
    public void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * Assigning 0x2 drops any pending 0x1 bit, with no loss, since either bit triggers the same
     * full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) { dirtyFlags = 0x2L; }
        requestRebind();
    }

    /**
     * Every id is rejected, so colors can only be supplied through setColors.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

/*
 * Binds a card holding two text lines and a Material button, and colors the card, texts and button
 * from a Colors object. setColors stores the object in the inherited colors field, registers it
 * for change callbacks at local id 0 and sets bit 0x1. executeBindings reads that field and
 * applies four resolved colors when bit 0x1 or the initial-bind bit 0x4 is set. Change callbacks
 * for local id 1 go to a strings handler that sets bit 0x2.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

import app.theme.ViewExtensionsKt;

public class PriceCardBindingImpl extends ColorsButtonBinding  {

    // views
    @NonNull
    public final CardView cardView;

    public PriceCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five tagged slots: 0 is the root frame, 1 the card, 2 the secondary text, 3 the primary
        // text and 4 the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private PriceCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves ids 0 and 1, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (MaterialButton) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.button.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        // The root frame is only untagged, not kept in a field.
        FrameLayout container = (FrameLayout) bindings[0];
        container.setTag(null);
        this.cardView = (CardView) bindings[1];
        this.cardView.setTag(null);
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
    public void setColors(Colors colors) {
        updateRegistration(0, colors);
        // The value is written to the colors field, which executeBindings reads back as its
        // source.
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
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
        // Only field id 0 marks colors dirty; any other id returns false.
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
            // Reading and zeroing the bits together under the lock means changes arriving during
            // the bind trigger another pass.
            mDirtyFlags = 0;
        }
        com.solbevia.zenvator.model.Colors colors = this.colors;
        int legacyColorGroupedBackgroundColor = 0;
        int colorsColorPrimary = 0;
        int legacyColorTextColorPrimary = 0;
        int legacyColorTextColorSecondary = 0;

        // Mask 0x5 is colors plus initial-bind. After construction dirtyFlags is 0x4, and 0x4 &
        // 0x5 = 0x4, so all four colors are applied.
        if ((dirtyFlags & 0x5L) != 0) {



                // With no colors object each color stays 0, making texts, tint and card background
                // fully transparent.
                if (colors != null) {
                    // read colors.resolveColor("colorPrimary", getRoot().getContext())
                    colorsColorPrimary = colors.resolveColor("colorPrimary", getRoot().getContext());
                    // read colors.resolveColor("textColorPrimary", getRoot().getContext())
                    legacyColorTextColorPrimary = colors.resolveColor("textColorPrimary", getRoot().getContext());
                    // read colors.resolveColor("secondaryGroupedBackground", getRoot().getContext())
                    legacyColorGroupedBackgroundColor = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
                    // read colors.resolveColor("textColorSecondary", getRoot().getContext())
                    legacyColorTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.button.setTextColor(legacyColorTextColorPrimary);
            ViewExtensionsKt.setButtonBackgroundTint(this.button, colorsColorPrimary);
            // Both text lines take the secondary text color. Only the button uses primary text on
            // a primary tint, and the card gets the secondary grouped background.
            this.primaryText.setTextColor(legacyColorTextColorSecondary);
            this.secondaryText.setTextColor(legacyColorTextColorSecondary);
            this.cardView.setCardBackgroundColor(legacyColorGroupedBackgroundColor);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        // Resetting to 0x4 matches mask 0x5, so every color is reapplied.
        synchronized(this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

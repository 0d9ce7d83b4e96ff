/*
 * Themes a grouped ticket-style layout of a container, an icon and four text views from a Colors
 * value. Colors is registered at local field 0 and LocalizableStrings at field 1, each with its
 * own dirty bit, and bit 2 forces a full bind. Only the colors block, checked with mask 5, touches
 * the views. executeBindings clears the flags, then resolves an accent color, a secondary text
 * color and a tertiary grouped background color. It uses them for the text colors, the subtitle
 * background and the icon tint.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.theme.ViewExtensionsKt;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public class ThemedGroupBinding extends SimpleTicketBinding {
    // Bit 0: colors changed; bit 1: strings changed; bit 2: set by the constructor to force the first bind.
    public long dirtyFlags = -1L;

    public ThemedGroupBinding(DataBindingComponent c, View root) {
        // Six slots from binding tags, one per view passed to the base class.
        this(c, root, ViewDataBinding.mapBindings(c, root, 6, null, null));
    }

    private ThemedGroupBinding(DataBindingComponent c, View root, Object[] views) {
        // Two local fields: Colors at index 0 and LocalizableStrings at index 1.
        super(c, root, 2, (TextView)views[4], (TextView)views[3], (LinearLayout)views[0], (ImageView)views[1], (TextView)views[5], (TextView)views[2]);
        this.titleText.setTag((String)null);
        this.subtitleText.setTag((String)null);
        this.containerLayout.setTag((String)null);
        this.iconImage.setTag((String)null);
        this.detailText.setTag((String)null);
        this.footerText.setTag((String)null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 2 forces the first pass, and mask 5 includes it, so colors are applied even
            // before setColors is called.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are read and cleared under the lock, so a change made during binding sets
            // bits for a later pass.
            this.dirtyFlags = 0;
        }

        Colors colors = this.colors;
        int colorsTertiaryGroupedBgInt0 = 0;
        int colorsTextColorSecondaryInt1 = 0;
        int colorsColorAccentInt2 = 0;
        // Mask 5 is bits 0 and 2. Flags 2 from a strings change give 2 & 5 = 0, so no colors are
        // resolved or applied.
        if ((dirtyFlags & 5) != 0 && colors != null) {
            colorsTertiaryGroupedBgInt0 = colors.resolveColor("tertiaryGroupedBackground", getRoot().getContext());
            colorsTextColorSecondaryInt1 = colors.resolveColor("textColorSecondary", getRoot().getContext());
            colorsColorAccentInt2 = colors.resolveColor("colorAccent", getRoot().getContext());
        }

        if ((dirtyFlags & 5) != 0) {
            this.titleText.setTextColor(colorsColorAccentInt2);
            this.subtitleText.setTextColor(colorsTextColorSecondaryInt1);
            // The subtitle is the only text that gets both a text color and a background.
            this.subtitleText.setBackground(new ColorDrawable(colorsTertiaryGroupedBgInt0));
            // The icon is tinted with the same secondary color as the detail and footer texts.
            ViewExtensionsKt.setImageViewTint(this.iconImage, colorsTextColorSecondaryInt1);
            this.detailText.setTextColor(colorsTextColorSecondaryInt1);
            this.footerText.setTextColor(colorsTextColorSecondaryInt1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldChangeFlags) {
        boolean methodResult = false;
        switch (localFieldId) {
            case 0:
                // Local field 0 is the Colors registration made in setColors.
                methodResult = this.onChangeColors((Colors)obj, fieldChangeFlags);
                return methodResult;
            case 1:
                // Local field 1 is the LocalizableStrings registration.
                methodResult = this.onChangeStrings((LocalizableStrings)obj, fieldChangeFlags);
                return methodResult;
            default:
                return false;
        }
    }


    private boolean onChangeColors(Colors colors, int fieldId) {
        boolean methodResult = false;
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 1;
                }
                methodResult = true;
                return methodResult;
            default:
                return false;
        }
    }


    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        boolean methodResult = false;
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    // Bit 1 is not part of mask 5, so this marks the binding pending and schedules
                    // a pass without changing any view.
                    this.dirtyFlags |= 2;
                }
                methodResult = true;
                return methodResult;
            default:
                return false;
        }
    }


    @Override
    public void setColors(Colors colors) {
        // Index 0 must match the case in onFieldChange that routes to onChangeColors.
        super.updateRegistration(0, colors);
        super.colors = colors;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        super.notifyPropertyChanged(1);

        super.requestRebind();
    }

    @Override
    public void setStrings(@Nullable LocalizableStrings strings) {
    }

    @Override
    public void invalidateAll() {
        // Bit 2 alone re-applies every color on the next pass.
        synchronized(this) { this.dirtyFlags = 4; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

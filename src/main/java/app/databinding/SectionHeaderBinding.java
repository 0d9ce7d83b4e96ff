/*
 * Binds a header, made of a title and a subtitle in a linear layout, to a Colors object: the
 * layout gets "groupedBackground", the title "colorAlert" and the subtitle "textColorSecondary".
 * It also reserves local field 1 and dirty bit 0x2 for a LocalizableStrings object. A whole-object
 * change on that object leads executeBindings to set the subtitle text to null. Bit 0x4 means
 * invalidate all, so the first pass after construction both paints the colors and writes that null
 * subtitle text.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public class SectionHeaderBinding extends TicketDetailFooterBinding {

    public long mDirtyFlags = -1;
    public final LinearLayout mboundView0;

    public SectionHeaderBinding(DataBindingComponent bindingComponent, View root) {
        // No id map is passed: the root and both text views fill the three slots from the layout's
        // binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private SectionHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields: id 0 for colors and id 1 for the strings object handled in
        // onFieldChange.
        super(bindingComponent, root, 2, (TextView) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        int colorsResolveColorGroupedBackground = 0;
        int colorsResolveColorTextColorSecondary = 0;
        int colorsResolveColorColorAlert = 0;
        com.solbevia.zenvator.model.Colors colors = mColors;

        // Mask 0x5 is colors (0x1) plus invalidate all (0x4), so a strings change alone (0x2)
        // leaves the colors untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            if (colors != null) {
                colorsResolveColorGroupedBackground = colors.resolveColor("groupedBackground", getRoot().getContext());
                colorsResolveColorColorAlert = colors.resolveColor("colorAlert", getRoot().getContext());
                colorsResolveColorTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
            }
        }

        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setBackground(new ColorDrawable(colorsResolveColorGroupedBackground));
            this.titleView.setTextColor(colorsResolveColorColorAlert);
            this.subtitleView.setTextColor(colorsResolveColorTextColorSecondary);
        }
        // Mask 0x6 is strings (0x2) plus invalidate all (0x4). For example, flags of 0x1 from
        // setColors give 0x1 & 0x6 = 0, so the subtitle text stays as it was.
        if ((dirtyFlags & 0x6L) != 0) {
            // The adapter skips the write when the subtitle is already empty; otherwise the text
            // is cleared.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, null);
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.zenvator.model.Colors) object, fieldId);
            case 1 :
                return onChangeLocalizableStrings((com.solbevia.zenvator.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocalizableStrings(LocalizableStrings LocalizableStrings, int fieldId) {
        // In this class, bit 0x2 is set only by this callback, because setColors touches only 0x1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setColors(com.solbevia.zenvator.model.Colors Colors) {
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): localizableStrings
        flag 2 (0x4L): invalidate all
    flag mapping end*/

    @Override
    public void invalidateAll() {
        // 0x4 passes both masks, so invalidateAll repaints the colors and clears the subtitle text
        // in the same pass.
        synchronized(this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

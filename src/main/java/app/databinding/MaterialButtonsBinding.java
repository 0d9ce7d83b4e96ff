/*
 * Colors a title and two material buttons from a Colors object. Colors registers in slot 0 (bit
 * 0x1) and LocalizableStrings in slot 1 (bit 0x2), while bit 0x4 marks a full invalidation.
 * executeBindings snapshots and clears the flags, then sets the title text under mask 0x6. Under
 * mask 0x5 it resolves three colors and styles the title and both buttons, giving the two buttons
 * identical styling through the ViewExtensionsKt helpers.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;
import app.theme.ViewExtensionsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

@SuppressWarnings("unchecked")
public class MaterialButtonsBinding extends MaterialAbstractBinding {

    // views
    @NonNull
    public final TextView titleView;
    public long mDirtyFlags = -1L;

    public MaterialButtonsBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // There is no id table, so all four slots come from binding tags: 0 a LinearLayout, 1 the
        // title, and 2 and 3 the two buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    private MaterialButtonsBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slots 2 and 3 become the inherited firstButton and secondButton.
        super(bindingComponent, root, 2
            , (MaterialButton) bindings[2]
            , (MaterialButton) bindings[3]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        // Stores this binding on the root so it can be retrieved from the view.
        root.setTag(R.id.dataBinding, this);
        // mark every binding dirty so the first rebind applies all values
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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

    private boolean onChangeStrings(LocalizableStrings Strings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases mirror the registration slots: 0 for Colors, 1 for LocalizableStrings.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }

    @Override
    public void setColors(@Nullable Colors Colors) {
        // Slot 0 ties later whole-object changes of this Colors to bit 0x1.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding with property id 1.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Example: after setColors the snapshot is 0x1. Since 0x1 & 0x5 is nonzero and 0x1 & 0x6
        // is 0, only the colors are applied. The first pass has 0x4, which matches both masks.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidColorsTextColorTertiary = 0;
        int androidColorsTertiaryGroupedBackground = 0;
        int androidColorsTextColorSecondary = 0;
        Colors colors = this.colors;

        if ((dirtyFlags & 0x5L) != 0) {
            // A null colors leaves all three values at 0, and they are applied anyway.
            if(colors != null) {
                // read colors.TextColorTertiary
                androidColorsTextColorTertiary = colors.resolveColor("textColorTertiary", getRoot().getContext());
                // read colors.TertiaryGroupedBackground
                androidColorsTertiaryGroupedBackground = colors.resolveColor("tertiaryGroupedBackground", getRoot().getContext());
                // read colors.TextColorSecondary
                androidColorsTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
                }
            }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, null);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.titleView.setTextColor(androidColorsTextColorTertiary);
            // The helpers receive plain color ints; both buttons get the same text color and the
            // same background tint.
            ViewExtensionsKt.setButtonTextColorState(this.firstButton, androidColorsTextColorSecondary);
            ViewExtensionsKt.setButtonBackgroundTintState(this.firstButton, androidColorsTertiaryGroupedBackground);
            ViewExtensionsKt.setButtonTextColorState(this.secondButton, androidColorsTextColorSecondary);
            ViewExtensionsKt.setButtonBackgroundTintState(this.secondButton, androidColorsTertiaryGroupedBackground);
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
    public void invalidateAll() {
        // Assigning 0x4 rather than OR-ing it in drops other pending bits, but 0x4 already covers
        // both masks.
        synchronized(this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

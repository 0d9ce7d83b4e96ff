/*
 * Binds a title row. setColors registers the observable Colors, stores it in mColors and sets bit
 * 0x1; later field changes set the colors or strings bit through onFieldChange. executeBindings
 * takes and clears the bits under the lock, resolves three named colors against the root context,
 * and applies a rounded tinted background and text color to the title and a plain background to
 * the content layout.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import app.theme.ViewExtensionsKt;

public class TitleRowBindingImpl extends TitleRowBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout contentLayout;

    public TitleRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id map, mapBindings finds both views by tag: the content LinearLayout at slot 0
        // and the title TextView at slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private TitleRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable local fields are declared, colors at 0 and strings at 1, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            );
        // The content layout is kept here because the superclass constructor takes only the title
        // view.
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Bit 0x4 is the initial bit, so the first pass enters the 0x5 blocks without any
                // variable set.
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
    public void setColors(@Nullable com.solbevia.zenvator.model.Colors Colors) {
        // Registers the change listener on the new Colors at local field 0 before storing it in
        // mColors.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    /**
     * Empty body: the strings value is not stored or registered, so it does not affect this row.
     */
    @Override
    public void setStrings(@Nullable com.solbevia.zenvator.model.LocalizableStrings Strings) {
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
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.zenvator.model.LocalizableStrings Strings, int fieldId) {
        // A strings change sets 0x2, which the 0x5 mask below ignores, so it triggers a rebind
        // pass that updates nothing.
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
            mDirtyFlags = 0;
        }
        // The three colors default to 0, so a null mColors yields transparent backgrounds and
        // text.
        int colorColorsWindowBackground = 0;
        int colorColorsWindowBackgroundTint = 0;
        com.solbevia.zenvator.model.Colors colors = mColors;
        int colorColorsTextColorSecondary = 0;

        // Mask 0x5 is colors or initial: a colors change (0x1 & 0x5 = 1) and the first pass (0x4)
        // resolve all three colors.
        if ((dirtyFlags & 0x5L) != 0) {
            if (colors != null) {
                colorColorsWindowBackgroundTint = colors.resolveColor("windowBackgroundTint", getRoot().getContext());
                colorColorsWindowBackground = colors.resolveColor("windowBackground", getRoot().getContext());
                colorColorsTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The rounded background uses the tint color, while the content layout uses the plain
            // window background.
            ViewExtensionsKt.applyRoundBackground(this.titleView, colorColorsWindowBackgroundTint);
            this.titleView.setTextColor(colorColorsTextColorSecondary);
            this.contentLayout.setBackground(new ColorDrawable(colorColorsWindowBackground));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

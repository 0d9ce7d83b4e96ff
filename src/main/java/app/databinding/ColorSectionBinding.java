/*
 * Binds a section layout and its label to a Colors model: the layout gets the grouped background
 * color and the label the secondary text color. setColors registers for changes and sets dirty bit
 * 0x1, and onFieldChange sets the same bit when the model changes. executeBindings runs later,
 * clears the bits and applies both colors.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.galtatro.R;

public class ColorSectionBinding extends SingleTextBinding2  {

    public final LinearLayout android;
    public ColorSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns two slots: index 0 the root LinearLayout and index 1 the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private ColorSectionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only one local field is tracked, the colors model at id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]);
        this.android = (android.widget.LinearLayout) bindings[0];
        this.android.setTag(null);
        this.label.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Here the full-refresh bit is 0x2, so the first pass applies colors even if
                // setColors is never called.
                mDirtyFlags = 0x2L;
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
        com.solbevia.zenvator.model.Colors colors = this.colors;
        int colorsGroupedBackgroundColor = 0;
        int colorsTextColorSecondaryColor = 0;

        // The mask 0x3 covers both the colors bit and the full-refresh bit, so either one triggers
        // the same work; the two identical checks separate resolving the colors from applying
        // them.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null colors model leaves both values at 0, which gives a transparent
                // background and a transparent text color.
                if (colors != null) {
                    colorsGroupedBackgroundColor = colors.resolveColor("groupedBackground", getRoot().getContext());
                    colorsTextColorSecondaryColor = colors.resolveColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.android.setBackground(new ColorDrawable(colorsGroupedBackgroundColor));
            this.label.setTextColor(colorsTextColorSecondaryColor);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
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
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.zenvator.model.Colors Colors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setColors(com.solbevia.zenvator.model.Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Setting 0x2 makes the next pass reapply both colors from whichever model is stored at
        // that moment.
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

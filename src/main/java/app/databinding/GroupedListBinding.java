/*
 * Binds a Colors object onto a list layout whose one mapped view is a RecyclerView, whose
 * background it paints with the resolved groupedBackground color. The constructor maps the view,
 * tags the root and requests a first full bind. setColors and change reports from the registered
 * Colors set bits in mDirtyFlags, and executeBindings later takes and clears those bits under the
 * lock and repaints when the colors bit or the full-bind bit is set. A strings change is recorded
 * in its own bit but changes no view.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;

public class GroupedListBinding extends FragmentUserIdentifierBinding {

    public GroupedListBinding(@Nullable DataBindingComponent bindingComponent,
                                        @NonNull View root) {
        // mapBindings walks the root and fills a one-slot array with no includes and no id map;
        // slot 0 becomes the RecyclerView handed to the parent.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }
    private GroupedListBinding(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // 2 is the number of observed local fields, matching ids 0 (colors) and 1 (strings) in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[0]
            );
        this.recyclerView.setTag(null);
        // Lets the root view lead back to this binding through the dataBinding tag.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x4 is the full-bind bit, so the first executeBindings paints the background even
            // before any colors are set.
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
        int colorsGroupedBackgroundColorDrawable = 0;
        com.solbevia.zenvator.model.Colors colorsValue = mColors;

        // Mask 0x5 covers colors (0x1) and full bind (0x4); e.g. a strings-only change leaves 0x2,
        // and 0x2 & 0x5 is 0, so nothing is repainted.
        if ((dirtyFlags & 0x5L) != 0) {

                // With no colors the int stays 0, which as an ARGB color is fully transparent.
                if (colorsValue != null) {
                    // read colors.groupedBackground
                    colorsGroupedBackgroundColorDrawable = colorsValue.resolveColor("groupedBackground", getRoot().getContext());
                }
            {
                android.graphics.drawable.Drawable $colorsGroupedBackgroundColorDrawable = new android.graphics.drawable.ColorDrawable(colorsGroupedBackgroundColorDrawable);
                this.recyclerView.setBackground($colorsGroupedBackgroundColorDrawable);
            }
        }
    }
    /**
     * All bits set at field initialization; the constructor body then replaces this with 0x4.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit is set; read under the same lock the setters use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setColors(@Nullable com.solbevia.zenvator.model.Colors Colors) {
        // Registers for change reports from the new Colors under local field 0, which must match
        // case 0 in onFieldChange.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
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
    public void invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so colors reach this binding only through setColors.
        return false;
    }
}

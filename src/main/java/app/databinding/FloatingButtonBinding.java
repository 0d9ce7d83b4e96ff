/*
 * Styles a floating action button's caption and divider from a Colors object, over a layout that
 * has several root views rather than one. Three observed slots feed onFieldChange: Drawables in
 * slot 0 (bit 0x1), Colors in slot 1 (bit 0x2) and LocalizableStrings in slot 2 (bit 0x4), while
 * bit 0x8 marks a full invalidation. executeBindings acts on mask 0xa, that is a Colors change or
 * a full invalidation, and resolves the divider and secondary text colors against the root's
 * context.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.Drawables;
import com.solbevia.zenvator.model.LocalizableStrings;

@SuppressWarnings("unchecked")
public class FloatingButtonBinding extends FabTextBinding {

    // views
    @NonNull
    public final View divider;
    /**
     * Starts as all ones; the constructor narrows it to 0x8 before the first rebind.
     */
    public long mDirtyFlags = -1L;

    public FloatingButtonBinding(DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The roots array is mapped as one layout into five slots with no id table, so every
        // captured view is found by its binding tag.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 5, null, null));
    }
    private FloatingButtonBinding(DataBindingComponent bindingComponent, @NonNull View[] roots, Object[] bindings) {
        // Slots 1 and 2 become the inherited fab and textView; slots 0 and 3 are only cleared of
        // their tags.
        super(bindingComponent, roots[0], 3
            , (FloatingActionButton) bindings[1]
            , (AppCompatTextView) bindings[2]
            );
        this.fab.setTag(null);
        this.textView.setTag(null);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[3]).setTag(null);
        this.divider = (View) bindings[4];
        this.divider.setTag(null);
        // setRootTag stores this binding on every root, so any of them leads back to it.
        setRootTag(roots);
        // mark every binding dirty so the first rebind applies all values
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private boolean onChangeColors(Colors Colors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDrawables(Drawables Drawables, int fieldId) {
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
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration, so the cases must follow
        // the slot order: 0 Drawables, 1 Colors, 2 Strings.
        switch (localFieldId) {
            case 0 :
                return onChangeDrawables((Drawables) object, fieldId);
            case 1 :
                return onChangeColors((Colors) object, fieldId);
            case 2 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }

    @Override
    public void setDrawables(@Nullable Drawables Drawables) {
    }
    @Override
    public void setColors(@Nullable Colors Colors) {
        // Slot 1 must stay in step with case 1 of onFieldChange.
        updateRegistration(1, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable LocalizableStrings Strings) {
    }

    @Override
    public void executeBindings() {
        // Example: setColors leaves 0x2 in the flags, and 0x2 & 0xa is 0x2. Both colors are
        // resolved, the caption takes textColorSecondary and the divider gets a new ColorDrawable
        // of dividerColor. A snapshot of 0 leaves the views as they are.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidColorsDividerColorColorsTextColorSecondary = 0;
        int androidColorsDividerColor = 0;
        Colors colors = this.colors;

        if ((dirtyFlags & 0xaL) != 0) {
            // If colors is null, both values stay 0 and the views still receive them.
            if(colors != null) {
                // read colors.DividerColor
                androidColorsDividerColor = colors.resolveColor("dividerColor", getRoot().getContext());
                // read colors.TextColorSecondary
                androidColorsDividerColorColorsTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
                }
            }
        if ((dirtyFlags & 0xaL) != 0) {
            this.textView.setTextColor(androidColorsDividerColorColorsTextColorSecondary);
            // A new drawable is built on every pass rather than recoloring the existing
            // background.
            this.divider.setBackground(new ColorDrawable(androidColorsDividerColor));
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
        // 0x8 alone satisfies mask 0xa, so a full invalidation repaints the colors even when
        // nothing was set.
        synchronized(this) { mDirtyFlags = 0x8L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

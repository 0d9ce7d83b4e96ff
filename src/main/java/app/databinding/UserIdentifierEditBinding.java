/*
 * Binds a single button inside a FrameLayout root, taking the button's text color from
 * colorPrimary and its text from the string key user_identifier_edit. Setters and change callbacks
 * set bits in mDirtyFlags: 1 for colors, 2 for strings and 4 for a full refresh. executeBindings
 * reads and clears them under a lock. It applies the color for mask 5 and the text for mask 6, so
 * a change of one object leaves the other's view alone.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public class UserIdentifierEditBinding extends RemoveButtonBindingBase {
    public long mDirtyFlags;

    public UserIdentifierEditBinding(DataBindingComponent bindingComponent, View root) {
        // Passes no id map; the mapped array has two slots, cast below to the root FrameLayout and
        // the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    // The layout's views are mapped once and handed on here.
    private UserIdentifierEditBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 2, (MaterialButton) objects[1]);
        this.mDirtyFlags = -1L;

        ((FrameLayout) objects[0]).setTag(null);
        this.button.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so the root view leads back to
        // it.
        root.setTag(R.id.dataBinding, this);

        synchronized(this) {
            // 4 passes both masks (4 & 5 = 4 and 4 & 6 = 4), so the first pass sets both text and
            // color.
            this.mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int mViewColorsColorPrimary = 0;
        Colors colors = this.colors;
        LocalizableStrings strings = this.strings;
        String stringViewButtonUserIdentifierEdit = null;
        // With flags 2 (only strings changed), 2 & 5 = 0, so the color is left as it is.
        long dirtyFlags1 = 5L & dirtyFlags;

        // If colors is null while dirty, the value stays 0, which is fully transparent, and that 0
        // is still applied below.
        if (dirtyFlags1 != 0L && colors != null) {
            mViewColorsColorPrimary = colors.resolveColor("colorPrimary", this.getRoot().getContext());
        }

        long dirtyFlags2 = dirtyFlags & 6L;
        if (dirtyFlags2 != 0L && strings != null) {
            stringViewButtonUserIdentifierEdit = strings.getLocalizedString("user_identifier_edit", this.getRoot().getContext());
        }

        // Runs even when strings is null, in which case null is passed as the button text.
        if (dirtyFlags2 != 0L) {
            TextViewBindingAdapter.setText(this.button, stringViewButtonUserIdentifierEdit);
        }

        if (dirtyFlags1 != 0L) {
            this.button.setTextColor(mViewColorsColorPrimary);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Slot 0 is the colors object and slot 1 the strings object, matching the
        // updateRegistration calls in the setters; a true result makes the base class request a
        // rebind.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            } else {
                return this.mStrings((LocalizableStrings)obj, fieldId);
            }
        } else {
            return this.mColors((Colors)obj, fieldId);
        }
    }

    private boolean mColors(Colors colors, int fieldId) {
        boolean flag = true;

        // Only fieldId 0, a change of the whole object, sets bit 1; other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return flag;
        } else {
            flag = false;
            return flag;
        }
    }

    private boolean mStrings(LocalizableStrings strings, int fieldId) {
        boolean flag = true;

        // Only fieldId 0 sets bit 2; other field ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return flag;
        } else {
            flag = false;
            return flag;
        }

    }

    @Override
    public void setColors(Colors colors) {
        // Moves watch slot 0 to the new object so its later changes reach onFieldChange and the
        // old object is no longer watched, then sets bit 1 and schedules a rebind.
        this.updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(1);
        this.requestRebind();
    }

    @Override
    public void setStrings(LocalizableStrings strings) {
        // Does the same as setColors, using watch slot 1 and dirty bit 2.
        this.updateRegistration(1, strings);
        this.strings = strings;

        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(5);
        this.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Replaces pending bits with 4, which covers both masks, so the next pass resets both text
        // and color.
        synchronized(this) { this.mDirtyFlags = 4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id; colors and strings arrive only through their setters.
        return false;
    }
}

/*
 * Binds a frame that holds a label and a button to a Colors object and a LocalizableStrings
 * object. Setters and change callbacks set bits in mDirtyFlags, and executeBindings later takes
 * and clears those bits and updates only the views they touch. Bit 1 tracks colors, bit 2 tracks
 * strings and bit 4 asks for a full refresh. So mask 5 selects colors work and mask 6 selects
 * strings work. The constructor maps the inflated views once, stores this binding on the root and
 * queues a first full pass.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public class ArtistDetailBinding2 extends ButtonTextBinding3 {
    /**
     * Maps a layout view id to its slot in the array that mapBindings returns; here only the
     * see-all view is found by id, in slot 3.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final FrameLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.artist_detail_description_see_all, 3);
    }

    public ArtistDetailBinding2(DataBindingComponent bindingComponent, View root) {
        // Asks for four slots: slot 0 is cast to the root FrameLayout, and slot 3 is filled
        // through sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // The layout's views are mapped once and handed on here.
    private ArtistDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 2, (FrameLayout) objects[3], (AppCompatButton) objects[2], (AppCompatTextView) objects[1]);
        this.mDirtyFlags = -1L;

        this.mboundView0 = (FrameLayout) objects[0];
        this.mboundView0.setTag(null);
        this.button.setTag(null);
        this.label.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so the root view leads back to
        // it.
        root.setTag(R.id.dataBinding, this);

        synchronized(this) {
            // 4 is the full-refresh bit, and it passes both masks in executeBindings (4 & 5 = 4
            // and 4 & 6 = 4), so the first pass sets both the texts and the colors.
            this.mDirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags under the lock, so a change marked while views are being
        // updated sets its bit again and waits for the next pass.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        int mViewColorsColorPrimary = 0;
        Colors colors = this.colors;
        LocalizableStrings strings = this.strings;
        String stringViewButtonSeeAll = null;
        // Colors work is due when bit 1 or bit 4 is set; with flags 2 (only strings changed), 2 &
        // 5 = 0 and this block is skipped.
        long dirtyFlags1 = dirtyFlags & 5L;

        int mViewColorsTextColorSecondary = 0;
        int mViewColorsWindowBackground = 0;
        // If colors is null while its bit is set, the three values stay 0 and 0 is still applied
        // below; as an Android color int, 0 is fully transparent.
        if (dirtyFlags1 != 0L && colors != null) {
            mViewColorsColorPrimary = colors.resolveColor("colorPrimary", this.getRoot().getContext());
            mViewColorsWindowBackground = colors.resolveColor("windowBackground", this.getRoot().getContext());
            mViewColorsTextColorSecondary = colors.resolveColor("textColorSecondary", this.getRoot().getContext());
        }

        long dirtyFlags2 = dirtyFlags & 6L;
        if (dirtyFlags2 != 0L && strings != null) {
            stringViewButtonSeeAll = strings.getLocalizedString("see_all_button", this.getRoot().getContext());
        }

        // Runs even when strings is null, in which case null is passed as the button text.
        if (dirtyFlags2 != 0L) {
            TextViewBindingAdapter.setText(this.button, stringViewButtonSeeAll);
        }

        if (dirtyFlags1 != 0L) {
            this.button.setTextColor(mViewColorsColorPrimary);
            this.label.setTextColor(mViewColorsTextColorSecondary);
            this.mboundView0.setBackground(new ColorDrawable(mViewColorsWindowBackground));
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Routes a change from a watched object by its registration slot: 0 is the colors object and 1
     * the strings object, matching the updateRegistration calls in the setters. A true result
     * makes the base class request a rebind.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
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

    /**
     * Only fieldId 0, a change of the whole object, marks the colors bit; a change of any single
     * property returns false and nothing is redrawn.
     */
    private boolean mColors(Colors colors, int fieldId) {
        boolean flag = true;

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

    /**
     * Follows the same rule as mColors but sets the strings bit, 2.
     */
    private boolean mStrings(LocalizableStrings strings, int fieldId) {
        boolean flag = true;

        if (fieldId == 0) {
            synchronized(this) {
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
        // Moves watch slot 0 to the new object, so its later changes reach onFieldChange and the
        // old object is no longer watched; then sets bit 1 and schedules a rebind.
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
        // Replaces any pending bits with 4, which covers both masks on its own, so the next pass
        // redoes every view.
        synchronized(this) { this.mDirtyFlags = 4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable id; colors and strings reach this binding only through their
        // setters.
        return false;
    }
}

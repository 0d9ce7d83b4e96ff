/*
 * Binds a layout made of a LinearLayout root, a label and buttons to a Colors object. The root is
 * painted with windowBackground, and the button and label text take textColorSecondary. The public
 * constructor maps the views once and schedules a first pass. setColors and change events from the
 * registered Colors OR bits into mDirtyFlags and request a rebind. executeBindings takes and
 * clears those bits, then applies the colors when bit 1 or the full-refresh bit 4 is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public class ArtistDetailBinding extends ButtonLabelBinding {

    /**
     * Maps view ids to slots in the array that mapBindings returns. Slots 3 and 4 are filled by
     * id, and slots 0 to 2 are filled from the layout's binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.artist_detail_timetable_reserved_button, 3);
        sViewsWithIds.put(R.id.artist_detail_like_button, 4);
    }

    public final LinearLayout root;

    /**
     * Bit 1 marks a colors change, bit 2 a strings change and bit 4 a full refresh. The
     * constructor replaces the initial -1 with 4 before the first rebind.
     */
    public long mDirtyFlags = -1L;

    public ArtistDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and returns five slots, which the private constructor
        // casts to the view types it expects.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Takes the views that were mapped once by the public constructor
    private ArtistDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2,
                (ImageButton) bindings[4],
                (MaterialButton) bindings[3],
                (MaterialButton) bindings[2],
                (TextView) bindings[1]);

        // Clearing these tags removes the markers that mapBindings used to find the views.
        this.button.setTag(null);
        this.label.setTag(null);
        this.root = (LinearLayout) bindings[0];

        this.root.setTag(null);

        // Storing this under R.id.dataBinding lets the root view be traced back to this binding.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 alone is enough for the first pass to apply every color, because the mask in
            // executeBindings includes it.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        Colors colors;

        int androidColorsWindowBackground = 0;

        // The flags are copied and cleared under the lock, so a change that arrives mid-pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        colors = this.mColors;

        int androidColorsTextColorSecondary = 0;

        // Mask 5 is colors (1) plus full refresh (4). For example, after setColors the flags are
        // 1, and 1 & 5 = 1, so both colors are resolved. A strings change alone sets 2, and 2 & 5
        // = 0, so this pass only clears that bit.
        if ((dirtyFlags & 5L) != 0) {
            // With no Colors set, both values stay 0, so the text and the background become fully
            // transparent.
            if (colors != null) {
                androidColorsWindowBackground = colors.resolveColor("windowBackground", getRoot().getContext());
                androidColorsTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
            }
        }

        if ((dirtyFlags & 5L) != 0) {
            this.button.setTextColor(androidColorsTextColorSecondary);
            this.label.setTextColor(androidColorsTextColorSecondary);
            this.root.setBackground(new ColorDrawable(androidColorsWindowBackground));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the strings bit, which leads to no view
            // update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one setColors registers, and slot 1 is the strings slot. Any other slot
        // reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeColors((Colors) object, fieldId);
            case 1:
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only fieldId 0 marks the binding dirty. A change to any other property id returns false
        // and requests nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setColors(Colors colors) {
        // Registering slot 0 routes later change events from this Colors object to onFieldChange,
        // and drops the listener on any earlier object.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public void setStrings(LocalizableStrings strings) {
    }

    @Override
    public void invalidateAll() {
        // Overwriting with 4 rather than OR-ing drops the narrower bits, which 4 already covers in
        // the mask.
        synchronized (this) { mDirtyFlags = 4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

/*
 * Keeps a related-artists section in step with a bound Colors object and a LocalizableStrings
 * object; the section is a container layout, a label and a carousel list. setColors and setStrings
 * set bits in mDirtyFlags and ask for a rebind, and so do change callbacks from either object
 * arriving through onFieldChange. executeBindings later takes and clears those bits and reapplies
 * only the views they affect. Bit 0x1 stands for colors, 0x2 for strings and 0x4 for a full
 * refresh, which the constructor and invalidateAll set. The container gets the resolved window
 * background, and the label gets the tertiary text color and the localized heading.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ArtistRelatedBinding extends ArtistRelatedBaseBinding {

    /**
     * Maps the carousel's view id to slot 2 of the array that mapBindings fills, so the untagged
     * list view still reaches the superclass constructor.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.artist_detail_related_artists_carousel_recycler_view, 2);
    }
    /**
     * Starts with every bit set, and the constructor and invalidateAll replace it with 0x4. Every
     * read and write of it happens under the lock on this binding.
     */
    public long mDirtyFlags = -1L;
    public final LinearLayout container;
    public final TextView label;

    public ArtistRelatedBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once into a three-slot array: slot 0 is the container,
        // slot 1 the label, and slot 2 the list found through viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private ArtistRelatedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves two local fields, 0 for colors and 1 for strings, matching the ids used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[2]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.label = (TextView) bindings[1];
        this.label.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // 0x4 makes the first executeBindings pass run both the color section and the text
                // section, even before any object is set.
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
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            LocalizableStrings strings = (LocalizableStrings) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        Colors colors = (Colors) object;
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void setColors(Colors Colors) {
        // Moves the change listener from the previous Colors object, if any, to this one at local
        // field 0, so later changes inside it reach onFieldChange.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void setStrings(LocalizableStrings Strings) {
        updateRegistration(1, Strings);
        this.mStrings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so bits set by a change during this pass
        // wait for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = mColors;
        LocalizableStrings strings = mStrings;

        int androidAttrGettextcolorT = 0;
        int androidAttrGettextcolorT1 = 0;
        String stringsGetLocalizedStringArtistDetailRelatedArtistsT = null;

        // 0x5 matches the colors bit or the full-refresh bit. Example: after only setStrings,
        // dirtyFlags is 0x2, and 0x2 & 0x5 is 0, so colors are not resolved; 0x2 & 0x6 is 2, so
        // the label text is updated.
        if ((dirtyFlags & 0x5L) != 0) {

                // With no Colors bound, both color values stay 0, and that 0 is still written to
                // the background and the label below.
                if (colors != null) {
                    // read colors.resolveColor("windowBackground")
                    androidAttrGettextcolorT = colors.resolveColor("windowBackground", getRoot().getContext());
                    // read colors.resolveColor("textColorTertiary")
                    androidAttrGettextcolorT1 = colors.resolveColor("textColorTertiary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // With no strings bound, the text stays null and setText receives null.
                if (strings != null) {
                    // read strings.getLocalizedString("artist_detail_related_artists")
                    stringsGetLocalizedStringArtistDetailRelatedArtistsT = strings.getLocalizedString("artist_detail_related_artists", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.container.setBackground(new ColorDrawable(androidAttrGettextcolorT));
            this.label.setTextColor(androidAttrGettextcolorT1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.label, stringsGetLocalizedStringArtistDetailRelatedArtistsT);
        }
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing into them; 0x4 alone already selects both sections
        // that 0x1 and 0x2 would.
        synchronized(this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable through the generic setter, so colors and strings reach this binding
        // only through setColors and setStrings.
        return false;
    }
}

/*
 * Binds the spot detail layout's views to two observable variables, colors and drawables, and sets
 * the root background, the close button tint and both text colours from colors. Setters and
 * observer callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the same lock and then writes the views. The constructor maps
 * the inflated tree into an array whose indexes decide which view each field holds. It then marks
 * the first pass, so the colours are applied once even if no setter runs.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.Drawables;

import app.theme.ViewExtensionsKt;

/**
 * Spot detail of the map (SpotDetailFragment): close button, title, subtitle and the list.
 * Layout fragment_spot_detail. Dirty bits: 0x1 colors, 0x2 drawables, 0x4 the first pass.
 */
public class FragmentSpotDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The recycler view is found by its resource id and lands at index 4 of the bindings
        // array; indexes 0 to 3 are the tagged views whose tags the constructor clears.
        sViewsWithIds.put(R.id.spot_detail_recycler_view, 4);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageButton spotDetailCloseButton;
    @NonNull
    public final TextView spotDetailTitle;
    @NonNull
    public final TextView spotDetailSubtitle;
    @NonNull
    public final RecyclerView spotDetailRecyclerView;
    // variables
    @Nullable
    protected Colors mColors;
    @Nullable
    protected Drawables mDrawables;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentSpotDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the bindings array, one slot for each index from 0 to 4 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentSpotDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observer slots, slot 0 for colors and slot 1 for drawables, matching
        // the ids used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.spotDetailCloseButton = (ImageButton) bindings[1];
        this.spotDetailCloseButton.setTag(null);
        this.spotDetailTitle = (TextView) bindings[2];
        this.spotDetailTitle.setTag(null);
        this.spotDetailSubtitle = (TextView) bindings[3];
        this.spotDetailSubtitle.setTag(null);
        this.spotDetailRecyclerView = (RecyclerView) bindings[4];
        // Storing the binding on the root under R.id.dataBinding lets the library return this same
        // instance when asked for the root's binding.
        root.setTag(R.id.dataBinding, this);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so older bits are dropped. 0x4 alone is enough,
                // because executeBindings tests the mask 0x5, which contains it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false so the caller can tell the variable is not part of this
        // layout; a null value still counts as set.
        if (1 == variableId) {  // BR.colors
            setColors((Colors) variable);
        }
        else if (3 == variableId) {  // BR.drawables
            setDrawables((Drawables) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    public void setColors(@Nullable Colors Colors) {
        // Moves observer slot 0 to the new object so that its later notifications arrive through
        // onFieldChange; a null argument only drops the old registration.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);  // BR.colors
        super.requestRebind();
    }

    @Nullable
    public Drawables getDrawables() {
        return mDrawables;
    }

    public void setDrawables(@Nullable Drawables Drawables) {
        // Works like setColors but on slot 1 and bit 0x2. executeBindings only reacts to the mask
        // 0x5, so a drawables change on its own writes to no view.
        updateRegistration(1, Drawables);
        this.mDrawables = Drawables;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);  // BR.drawables
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // A true result tells the base class this binding is affected and needs a rebind;
                // any other slot number returns false.
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeDrawables((Drawables) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only the whole-object notification, id 0, marks colors dirty. A change reported for a
        // single property id returns false and does not refresh the colours.
        if (fieldId == 0) {  // BR._all
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDrawables(Drawables Drawables, int fieldId) {
        if (fieldId == 0) {  // BR._all
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the flags inside the lock means a change that arrives during
            // this pass sets new bits and is handled by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.mColors;
        int colorsWindowBackground = 0;
        int colorsTextColorPrimary = 0;
        int colorsTextColorSecondary = 0;

        // Example: on the first pass the flags are 0x4, and 0x4 & 0x5 = 0x4, so the colours are
        // read. After only setDrawables the flags are 0x2, and 0x2 & 0x5 = 0, so nothing happens.
        if ((dirtyFlags & 0x5L) != 0) {
                // If colors is null, all three values stay 0, so the background becomes a fully
                // transparent ColorDrawable and the tint and text colours also get 0.
                if (colors != null) {
                    // read colors.windowBackground
                    colorsWindowBackground = colors.resolveColor("windowBackground", getRoot().getContext());
                    // read colors.textColorPrimary
                    colorsTextColorPrimary = colors.resolveColor("textColorPrimary", getRoot().getContext());
                    // read colors.textColorSecondary
                    colorsTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.mboundView0.setBackground(new ColorDrawable(colorsWindowBackground));
            // The close button takes the same primary colour as the title, while the subtitle
            // takes the secondary one.
            ViewExtensionsKt.setImageViewTint(this.spotDetailCloseButton, colorsTextColorPrimary);
            this.spotDetailTitle.setTextColor(colorsTextColorPrimary);
            this.spotDetailSubtitle.setTextColor(colorsTextColorSecondary);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): drawables
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}

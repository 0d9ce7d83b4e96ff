/*
 * Binds a layout whose root frame holds a recycler view, and paints the root's background from a
 * Colors object's "windowBackground" entry. setColors registers the object for change callbacks,
 * sets dirty bit 0x1 and requests a rebind. onFieldChange sets the same bit when the observed
 * object reports a whole change. executeBindings then takes and clears the dirty bits under the
 * lock and applies the color.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class ArtistDetailBindingImpl extends RecyclerListBinding  {

    /**
     * Maps the recycler view's id to slot 1 of the array that mapBindings returns; slot 0 is the
     * tagged root frame.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.artist_detail_recycler_view, 1);
    }
    // views
    @NonNull
    public final FrameLayout container;

    public ArtistDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: one for the root frame and one for the recycler view found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ArtistDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            );
        this.container = (FrameLayout) bindings[0];
        // Clears the tag the layout used to mark this view, so a later mapping pass does not treat
        // it as unbound.
        this.container.setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets the data binding library
        // find this instance from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Replaces the all-ones field initializer with only the initial-bind bit. The first
            // executeBindings still sets the background even if setColors was never called.
            mDirtyFlags = 0x2L;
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
    public void setColors(Colors colors) {
        // Observes colors under local field id 0, which routes its change callbacks to case 0 of
        // onFieldChange, and stops observing the previously set object.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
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
        // Only field id 0 marks colors dirty. Returning true lets the library schedule a rebind;
        // any other id returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing the bits in one locked step means a change that arrives mid-bind
            // sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.zenvator.model.Colors colors = mColors;
        int legacyColorBackgroundColor = 0;

        // Mask 0x3 covers the colors bit and the initial-bind bit. After construction dirtyFlags
        // is 0x2, and 0x2 & 0x3 = 0x2, so the background is set.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no colors object the color stays 0, which ColorDrawable draws as fully
                // transparent.
                if (colors != null) {
                    // read colors.resolveColor("windowBackground", getRoot().getContext())
                    legacyColorBackgroundColor = colors.resolveColor("windowBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.container.setBackground(new android.graphics.drawable.ColorDrawable(legacyColorBackgroundColor));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        // Sets only the initial-bind bit, which the mask in executeBindings includes, so the
        // background is applied again.
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted through this generic setter; colors reach the binding only
        // through setColors.
        return false;
    }
}

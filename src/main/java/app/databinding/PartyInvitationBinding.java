/*
 * Binds one Colors value, groupedBackground, as the background of the root FrameLayout that holds
 * a RecyclerView. setColors and observed colors changes set bit 1, while construction and
 * invalidateAll set bit 2. executeBindings applies the color when either bit is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class PartyInvitationBinding extends RecyclerColorsBinding3 {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView has no binding expression, so it is found by id and placed at slot 1;
        // slot 0 is the tagged root.
        PartyInvitationBinding.sViewsWithIds.put(R.id.party_invitation_recycler_view, 1);
    }

    public final FrameLayout mboundView0;
    // Dirty bits: 1 = colors, 2 = initial binding
    public long mDirtyFlags = -1L;

    public PartyInvitationBinding(DataBindingComponent bindingComponent, View root) {
        // An array of 2 fits slots 0 and 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, PartyInvitationBinding.sViewsWithIds));
    }

    private PartyInvitationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (RecyclerView) bindings[1]);

        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Starting with only bit 2 makes the first pass apply the background even before any
            // setColors call.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setColors(Colors colors) {
        // Observed slot 0, whose notifications arrive in onFieldChange case 0.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int groupedBackground = 0;
        final Colors colors = this.mColors;
        // Mask 3 accepts bit 1 or 2; flags 2 gives 2 & 3 = 2, so the color is resolved.
        if ((dirtyFlags & 3) != 0) {
            // With null colors groupedBackground stays 0, and that value is still set as the
            // background.
            if (colors != null) {
                groupedBackground = colors.resolveColor("groupedBackground", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 3) != 0) {
            this.mboundView0.setBackground(new ColorDrawable(groupedBackground));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int field) {
        switch (localFieldId) {
            case 0 :
                return bindColorsEd(
                        (Colors) object,
                        field);
        }
        return false;
    }

    private boolean bindColorsEd(Colors colors, int fieldId) {
        // Only property id 0 marks the colors bit; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        // Assignment leaves only bit 2, which alone passes mask 3.
        synchronized (this) { this.mDirtyFlags = 2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

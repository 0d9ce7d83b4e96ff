/*
 * Colors a grouped list item. The container gets a flat groupedBackground fill, and the label gets
 * a rounded secondaryGroupedBackground with textColorSecondary text. setColors and the observable
 * callback set bit 0x1 and request a rebind. executeBindings clears the flags under lock and
 * reapplies all three colors when 0x1 or the full-refresh bit 0x2 is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import app.theme.ViewExtensionsKt;

public class GroupedItemBinding extends SingleTextColorBinding {

public final LinearLayout container;

    public GroupedItemBinding(DataBindingComponent component, View root) {
        // Two slots: 0 the root container, 1 the label handed to the superclass.
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, null, null));
    }
    private GroupedItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // One observable slot, used by setColors for the colors object.
        super(component, root, 1
            , (TextView) bindings[1]
            );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.label.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Only the full-refresh bit 0x2 is set, so the first pass paints the views even before
            // setColors.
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
        final Colors colors = this.mColors;
        int aPPResolveColorGroupedBackgroundAndroidContentContext = 0;
        int aPPResolveColorSecondaryGroupedBackgroundAndroidContentContext = 0;
        int aPPResolveColorTextColorSecondaryAndroidContentContext = 0;

        // Mask 0x3 joins colors (0x1) and full refresh (0x2). For example, flags 0x1 after
        // setColors give 0x1 & 0x3 = 0x1, so the colors are resolved.
        if ((dirtyFlags & 0x3L) != 0) {

            // Null colors leave all three values at 0, which are still applied below.
            if (colors != null) {
                aPPResolveColorGroupedBackgroundAndroidContentContext = colors.resolveColor("groupedBackground", getRoot().getContext());
                aPPResolveColorSecondaryGroupedBackgroundAndroidContentContext = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
                aPPResolveColorTextColorSecondaryAndroidContentContext = colors.resolveColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // A new ColorDrawable is built on every pass rather than the old one being
                // recolored.
                this.container.setBackground(new ColorDrawable(aPPResolveColorGroupedBackgroundAndroidContentContext));
                ViewExtensionsKt.applyRoundBackground(this.label, aPPResolveColorSecondaryGroupedBackgroundAndroidContentContext);
            this.label.setTextColor(aPPResolveColorTextColorSecondaryAndroidContentContext);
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
    public boolean onFieldChange(int e, Object variable, int state) {
        // Slot 0 is the only registration; changes reported for any other slot are ignored.
        switch (e) {
            case 0 :
                return onChangeColors((Colors) variable, state);
        }
        return false;
    }
    private boolean onChangeColors(Colors ColorsObj, int fieldId) {
        // Only field id 0 marks colors dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setColors(Colors Colors) {
        // Moves the slot 0 listener to the new object, so notifications from the old one no longer
        // arrive.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        // Resets to the full-refresh bit, which mask 0x3 includes.
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

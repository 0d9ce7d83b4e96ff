/*
 * Colors a detail panel made of a rounded container, an action button and two text views. Setters
 * and change callbacks only set bits in mDirtyFlags and call requestRebind. executeBindings later
 * takes and clears those bits under the same lock. When the colors bit or the full-refresh bit is
 * set, it resolves four named colors and applies them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;
import app.theme.ViewExtensionsKt;

public class DetailPanelBinding extends ButtonTextBinding {

public final LinearLayout container;

    public DetailPanelBinding(DataBindingComponent component, View root) {
        // mapBindings fills five slots from the inflated tree: 0 the frame root, 1 the container,
        // 2 and 3 the texts, 4 the button.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, null));
    }
    private DetailPanelBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Two observable slots, 0 for colors and 1 for strings, matching the cases in
        // onFieldChange.
        super(component, root, 2
            , (MaterialButton) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        this.container = (LinearLayout) bindings[1];
        this.container.setTag(null);
        this.actionButton.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        // Storing this binding under R.id.dataBinding lets the library find it again from the root
        // view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Only the full-refresh bit is set, and it lies inside mask 0x5, so the first pass
            // runs even while colors is still null.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a setter that runs during binding
            // sets fresh bits that cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Colors colors = this.mColors;
        int aPPResolveColorColorPrimaryAndroidContentContext = 0;
        int aPPResolveColorTextColorPrimaryAndroidContentContext = 0;
        int aPPResolveColorSecondaryGroupedBackgroundAndroidContentContext = 0;
        int aPPResolveColorTextColorSecondaryAndroidContentContext = 0;

        // Mask 0x5 is colors (0x1) plus full refresh (0x4). After setColors the flags are 0x1, and
        // 0x1 & 0x5 = 0x1, so the colors are resolved. A strings-only change gives 0x2 & 0x5 = 0,
        // so nothing happens.
        if ((dirtyFlags & 0x5L) != 0) {

            // With null colors all four values stay 0 and are still applied below.
            if (colors != null) {
                aPPResolveColorColorPrimaryAndroidContentContext = colors.resolveColor("colorPrimary", getRoot().getContext());
                aPPResolveColorTextColorPrimaryAndroidContentContext = colors.resolveColor("textColorPrimary", getRoot().getContext());
                aPPResolveColorSecondaryGroupedBackgroundAndroidContentContext = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
                aPPResolveColorTextColorSecondaryAndroidContentContext = colors.resolveColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
                ViewExtensionsKt.applyRoundBackground(this.container, aPPResolveColorSecondaryGroupedBackgroundAndroidContentContext);
            this.actionButton.setTextColor(aPPResolveColorTextColorPrimaryAndroidContentContext);
                ViewExtensionsKt.setButtonBackgroundTint(this.actionButton, aPPResolveColorColorPrimaryAndroidContentContext);
            this.primaryText.setTextColor(aPPResolveColorTextColorSecondaryAndroidContentContext);
            this.secondaryText.setTextColor(aPPResolveColorTextColorSecondaryAndroidContentContext);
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
        // e is the registration slot from updateRegistration: 0 for colors, 1 for strings.
        switch (e) {
            case 0 :
                return onChangeColors((Colors) variable, state);
            case 1 :
                return onChangeStrings((LocalizableStrings) variable, state);
        }
        return false;
    }
    private boolean onChangeColors(Colors ColorsObj, int fieldId) {
        // Only field id 0 marks colors dirty; other field ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings StringsObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setColors(Colors Colors) {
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
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        // Replaces any pending bits with 0x4; since 0x4 is inside mask 0x5, the next pass still
        // recolors everything.
        synchronized(this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

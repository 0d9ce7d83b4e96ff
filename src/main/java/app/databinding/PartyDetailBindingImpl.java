/*
 * Binds the party detail screen. setColors and setStrings register the observables, store them and
 * set the dirty bits 0x1 and 0x2; later field changes set the same bits through onFieldChange.
 * executeBindings takes and clears the bits under the lock. It re-resolves colors when the colors
 * or initial bit is set and the button text when the strings or initial bit is set, so each
 * variable only refreshes the views that depend on it.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.theme.ViewExtensionsKt;
import com.galtatro.R;

public class PartyDetailBindingImpl extends ColorsStringsButtonBinding {

    /**
     * Maps three view ids to slots 2 to 4 of the five-slot bindings array.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.party_detail_swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.party_detail_recycler_view, 3);
        sViewsWithIds.put(R.id.party_detail_action_button_container, 4);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public PartyDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: the root LinearLayout at 0, the tagged button at 1, and
        // the mapped swipe refresh layout, recycler view and button container at 2 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private PartyDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
            );
        this.button.setTag(null);
        // The root is kept here because the superclass constructor receives only the button,
        // container, list and refresh layout.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Bit 0x4 is the initial bit, chosen so the first pass enters both the 0x5 and the
                // 0x6 blocks.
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
    public void setColors(@Nullable com.solbevia.zenvator.model.Colors Colors) {
        // Registers a listener on the new Colors at local field 0 before storing it, so later
        // property changes reach onChangeColors.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with property id 1 and schedules the rebind that will see bit 0x1.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable com.solbevia.zenvator.model.LocalizableStrings Strings) {
        // Strings use local field 1, matching case 1 in onFieldChange.
        updateRegistration(1, Strings);
        this.strings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies with property id 5, a different id from the colors setter, before scheduling
        // the rebind.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.zenvator.model.Colors) object, fieldId);
            case 1 :
                return onChangeStrings((com.solbevia.zenvator.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.zenvator.model.Colors Colors, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.zenvator.model.LocalizableStrings Strings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All outputs default to 0 or null, so a null colors or strings value yields 0 colors or
        // null text below.
        int colorColorsGroupedBackground = 0;
        com.solbevia.zenvator.model.Colors colors = this.colors;
        int colorColorsColorPrimary = 0;
        java.lang.String textLocalizableStringsPartyDetailActionButton = null;
        com.solbevia.zenvator.model.LocalizableStrings strings = this.strings;
        int colorColorsTextColorPrimary = 0;

        // Mask 0x5 is colors or initial. For example, after setStrings alone the flags are 0x2,
        // and 0x2 & 0x5 = 0, so colors are not resolved again.
        if ((dirtyFlags & 0x5L) != 0) {
            if (colors != null) {
                colorColorsGroupedBackground = colors.resolveColor("groupedBackground", getRoot().getContext());
                colorColorsColorPrimary = colors.resolveColor("colorPrimary", getRoot().getContext());
                colorColorsTextColorPrimary = colors.resolveColor("textColorPrimary", getRoot().getContext());
            }
        }
        // Mask 0x6 is strings or initial. After setColors alone the flags are 0x1, and 0x1 & 0x6 =
        // 0, so the button text is left as is.
        if ((dirtyFlags & 0x6L) != 0) {
            if (strings != null) {
                textLocalizableStringsPartyDetailActionButton = strings.getLocalizedString("party_detail_action_button", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.button.setTextColor(colorColorsTextColorPrimary);
            // Uses the app's setButtonBackgroundTint extension on the button rather than setting a
            // background drawable directly.
            ViewExtensionsKt.setButtonBackgroundTint(this.button, colorColorsColorPrimary);
            this.rootLayout.setBackground(new ColorDrawable(colorColorsGroupedBackground));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Passes null to the adapter when strings is null, so the button text is cleared in
            // that case.
            TextViewBindingAdapter.setText(this.button, textLocalizableStringsPartyDetailActionButton);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

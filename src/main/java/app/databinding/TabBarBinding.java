/*
 * Binds a LinearLayout root with a RecyclerView list, a FrameLayout container and a MaterialButton
 * to Colors. The container takes tabBarBackground, the list windowBackground, the button text
 * textColorPrimary and the button tint colorPrimary. Color updates reach bit 1 through setColors
 * or change events, and executeBindings applies all four colors when bit 1 or the full-refresh bit
 * 4 is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

import app.theme.ViewExtensionsKt;

public class TabBarBinding extends ButtonRecyclerBinding {

    public final FrameLayout container;

    public long mDirtyFlags = -1L;

    public TabBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No view is looked up by id here, so all four slots come from the layout's binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    // Takes the views that were mapped once by the public constructor
    private TabBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2,
                (MaterialButton) bindings[3],
                (RecyclerView) bindings[1]);

        ((LinearLayout) bindings[0]).setTag(null);
        // The container at slot 2 is held here, while slots 3 and 1 go to ButtonRecyclerBinding.
        this.container = (FrameLayout) bindings[2];

        this.container.setTag(null);
        this.button.setTag(null);
        this.list.setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 4 is in mask 5, so the first pass applies all four colors.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        Colors colors;

        int androidColorsColorPrimary = 0;
        int androidColorsTextColorPrimary = 0;
        int androidColorsTabBarBackground = 0;
        int androidColorsWindowBackground = 0;

        // The flags are snapshotted and cleared under the lock, so changes during the pass are
        // kept for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        colors = this.mColors;

        // Example: setColors leaves the flags at 1, and 1 & 5 = 1 resolves all four names
        // together. A strings change sets 2, and 2 & 5 = 0, so nothing is reapplied.
        if ((dirtyFlags & 5L) != 0) {
            // With no Colors set, every value stays 0: transparent backgrounds, transparent text
            // and a tint of 0.
            if (colors != null) {
                androidColorsColorPrimary = colors.resolveColor("colorPrimary", getRoot().getContext());
                androidColorsTextColorPrimary = colors.resolveColor("textColorPrimary", getRoot().getContext());
                androidColorsTabBarBackground = colors.resolveColor("tabBarBackground", getRoot().getContext());
                androidColorsWindowBackground = colors.resolveColor("windowBackground", getRoot().getContext());
            }
        }

        if ((dirtyFlags & 5L) != 0) {
            this.container.setBackground(new ColorDrawable(androidColorsTabBarBackground));
            this.button.setTextColor(androidColorsTextColorPrimary);
            // The primary color reaches the button as a background tint through
            // setButtonBackgroundTint, separately from its text color.
            ViewExtensionsKt.setButtonBackgroundTint(this.button, androidColorsColorPrimary);
            this.list.setBackground(new ColorDrawable(androidColorsWindowBackground));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is colors and slot 1 strings. Other slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeColors((Colors) object, fieldId);
            case 1:
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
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
        // Registering in slot 0 sends later Colors change events to onChangeColors and drops any
        // earlier listener.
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
        // Overwriting with 4 makes the next pass reapply every color.
        synchronized (this) { mDirtyFlags = 4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

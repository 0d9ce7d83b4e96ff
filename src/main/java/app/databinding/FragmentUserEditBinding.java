/*
 * Binds the profile editing layout to one observable colors variable. The layout is a vertical
 * root holding an inner bar, which contains a left image button and a right material button,
 * followed by a recycler view. executeBindings gives the root the window background, gives the bar
 * the navigation bar background and tints the left button with the primary text colour. The right
 * button and the recycler view get no colour from this binding. Setters and observer callbacks set
 * dirty bits under the lock and request a rebind. executeBindings clears those bits before writing
 * the views.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatro.R;
import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;

import app.theme.ViewExtensionsKt;

/**
 * Profile editing (UserEditFragment): left and right buttons over the list.
 * Layout fragment_user_edit. Dirty bits: 0x1 colors, 0x2 the first pass.
 */
public class FragmentUserEditBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the recycler view is found by resource id, at index 4. Indexes 0 to 3 carry binding
        // tags, which the constructor clears.
        sViewsWithIds.put(R.id.user_edit_recycler_view, 4);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    public final AppCompatImageButton userEditLeftButton;
    @NonNull
    public final MaterialButton userEditRightButton;
    @NonNull
    public final RecyclerView userEditRecyclerView;
    // variables
    @Nullable
    protected Colors mColors;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentUserEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array size, covering indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentUserEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, number 0, is reserved for colors.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        // Index 1 is the inner bar whose background executeBindings sets. It stays private because
        // only this binding writes to it.
        this.mboundView1.setTag(null);
        this.userEditLeftButton = (AppCompatImageButton) bindings[2];
        this.userEditLeftButton.setTag(null);
        this.userEditRightButton = (MaterialButton) bindings[3];
        this.userEditRightButton.setTag(null);
        this.userEditRecyclerView = (RecyclerView) bindings[4];
        // Storing the binding on the root lets the library return this instance when asked for the
        // root's binding.
        root.setTag(R.id.dataBinding, this);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the first-pass bit, and the mask 0x3 in executeBindings includes it, so
                // the colours are applied once after construction.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than colors returns false; a null colors value still counts as set.
        if (1 == variableId) {  // BR.colors
            setColors((Colors) variable);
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
        // Moves observer slot 0 onto the new object so that its notifications reach onFieldChange.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);  // BR.colors
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only the whole-object notification, id 0, marks colors dirty and asks for a rebind;
        // other property ids return false.
        if (fieldId == 0) {  // BR._all
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing the flags under the lock lets a change that arrives mid-pass set
            // fresh bits for the next pass.
            mDirtyFlags = 0;
        }
        Colors colors = this.mColors;
        int colorsWindowBackground = 0;
        int colorsNavigationBarBackground = 0;
        int colorsTextColorPrimary = 0;

        // Example: after setColors the flags are 0x1, and 0x1 & 0x3 = 0x1, so all three colours
        // are read.
        if ((dirtyFlags & 0x3L) != 0) {
                // If colors is null, all three values stay 0, so both backgrounds become fully
                // transparent and the tint colour is 0.
                if (colors != null) {
                    // read colors.windowBackground
                    colorsWindowBackground = colors.resolveColor("windowBackground", getRoot().getContext());
                    // read colors.navigationBarBackground
                    colorsNavigationBarBackground = colors.resolveColor("navigationBarBackground", getRoot().getContext());
                    // read colors.textColorPrimary
                    colorsTextColorPrimary = colors.resolveColor("textColorPrimary", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView0.setBackground(new ColorDrawable(colorsWindowBackground));
            // The inner bar uses navigationBarBackground, so it can differ from the root behind
            // the list.
            this.mboundView1.setBackground(new ColorDrawable(colorsNavigationBarBackground));
            // Only the left button is tinted, with the primary text colour; the right
            // MaterialButton is left as it is.
            ViewExtensionsKt.setImageViewTint(this.userEditLeftButton, colorsTextColorPrimary);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

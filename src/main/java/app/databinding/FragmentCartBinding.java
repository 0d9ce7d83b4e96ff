/*
 * Themes and labels a cart screen: a header with a title, a pull-to-refresh list, and a footer
 * with a message and an action button. Colors (local field id 0) drive five view colors, and
 * strings (id 1) drive the title and button text. Each variable has its own dirty bit, and a third
 * bit forces the first pass. Setters and whole-object change events set bits and schedule a
 * rebind; executeBindings reads and clears them, resolves only the dirty group and then writes it
 * to the views. Most views come from the superclass, but refresh, recycler and message are also
 * kept in public fields here.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galtatro.R;
import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

import app.theme.ViewExtensionsKt;

/**
 * The cart: title in its header, refreshable list, message and order button in its footer.
 * Layout fragment_cart. Dirty bits: 0x1 colors, 0x2 strings, 0x4 the first pass.
 */
public class FragmentCartBinding extends CartFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final SwipeRefreshLayout refresh;
    @NonNull
    public final RecyclerView recycler;
    @NonNull
    public final TextView message;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentCartBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 through 7: the root LinearLayout and the seven views inside it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentCartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves observable slots 0 and 1. The eight views are passed in the order the
        // superclass constructor takes them, not in index order.
        super(bindingComponent, root, 2
            , (TextView) bindings[6]
            , (FrameLayout) bindings[1]
            , (TextView) bindings[2]
            , (FrameLayout) bindings[5]
            , (MaterialButton) bindings[7]
            , (LinearLayout) bindings[0]
            , (RecyclerView) bindings[4]
            , (SwipeRefreshLayout) bindings[3]
            );
        this.listLayout.setTag(null);
        this.headerFrame.setTag(null);
        this.titleView.setTag(null);
        // Indices 3, 4 and 6 are the same view objects handed to the superclass above, stored
        // again in this class's public fields.
        this.refresh = (SwipeRefreshLayout) bindings[3];
        this.refresh.setTag(null);
        this.recycler = (RecyclerView) bindings[4];
        this.recycler.setTag(null);
        this.footerFrame.setTag(null);
        this.message = (TextView) bindings[6];
        this.message.setTag(null);
        this.actionButton.setTag(null);
        // Lets the binding be recovered later from the root view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the first-pass bit 0x4 remains, and both masks in executeBindings match it.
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
        // Only ids 1 and 5 are bound; any other id returns false.
        if (1 == variableId) {  // BR.colors
            setColors((Colors) variable);
        }
        else if (5 == variableId) {  // BR.strings
            setStrings((LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable Colors Colors) {
        updateRegistration(0, Colors);
        // mColors and mStrings are inherited fields; this class declares neither of them.
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);  // BR.colors
        super.requestRebind();
    }

    @Override
    public void setStrings(@Nullable LocalizableStrings Strings) {
        // Slot 1 sends change events for strings through case 1 of onFieldChange.
        updateRegistration(1, Strings);
        this.mStrings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);  // BR.strings
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, 0 for colors and 1 for strings;
        // any other value returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        if (fieldId == 0) {  // BR._all
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings Strings, int fieldId) {
        // Any field id other than 0 returns false, so changes to single properties do not cause a
        // rebind.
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
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the same lock the setters use, so bits set during the
            // rest of this method schedule another pass.
            mDirtyFlags = 0;
        }
        Colors colors = this.mColors;
        int colorsWindowBackground = 0;
        int colorsNavigationBarBackground = 0;
        int colorsTextColorPrimary = 0;
        int colorsTextColorSecondary = 0;
        int colorsColorPrimary = 0;
        LocalizableStrings strings = this.mStrings;
        String stringsCartTitle = null;
        String stringsCartOrderButton = null;

        // Example: the first pass has flags 0x4, and 0x4 & 0x5 = 0x4, so all five colors are
        // resolved; a later setColors gives 0x1 & 0x5 = 0x1, which is also nonzero.
        if ((dirtyFlags & 0x5L) != 0) {
                // If colors is null, all five values stay 0, so the backgrounds become transparent
                // ColorDrawables and the text colors become fully transparent.
                if (colors != null) {
                    // read colors.windowBackground
                    colorsWindowBackground = colors.resolveColor("windowBackground", getRoot().getContext());
                    // read colors.navigationBarBackground
                    colorsNavigationBarBackground = colors.resolveColor("navigationBarBackground", getRoot().getContext());
                    // read colors.textColorPrimary
                    colorsTextColorPrimary = colors.resolveColor("textColorPrimary", getRoot().getContext());
                    // read colors.textColorSecondary
                    colorsTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
                    // read colors.colorPrimary
                    colorsColorPrimary = colors.resolveColor("colorPrimary", getRoot().getContext());
                }
        }
        // Strings are resolved only when bit 0x2 or the first-pass bit is set; if strings is null,
        // both texts are set to null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (strings != null) {
                    // read strings.cart_title
                    stringsCartTitle = strings.getLocalizedString("cart_title", getRoot().getContext());
                    // read strings.cart_order_button
                    stringsCartOrderButton = strings.getLocalizedString("cart_order_button", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.listLayout.setBackground(new ColorDrawable(colorsWindowBackground));
            this.headerFrame.setBackground(new ColorDrawable(colorsNavigationBarBackground));
            this.titleView.setTextColor(colorsTextColorPrimary);
            this.message.setTextColor(colorsTextColorSecondary);
            // The button's color is applied as a tint through ViewExtensionsKt rather than as a
            // ColorDrawable background.
            ViewExtensionsKt.setButtonBackgroundTint(this.actionButton, colorsColorPrimary);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.titleView, stringsCartTitle);
            // Only the title view and the action button get text here; this class binds the
            // message's color but not its text.
            TextViewBindingAdapter.setText(this.actionButton, stringsCartOrderButton);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}

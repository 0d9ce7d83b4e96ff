/*
 * Binds the home feed's news row, which has a title, a highlighted special item, a list and a
 * read-more button, to observable colors, strings and drawables. Setters or setVariable store a
 * model, register it on its observer slot, set a dirty bit and ask for a rebind. Change callbacks
 * from a registered model set the same bit through onFieldChange. executeBindings snapshots and
 * clears the bits under the lock, then applies the five colors if the colors or first-pass bit is
 * set, and the two texts if the strings or first-pass bit is set. Unlike the media row, this class
 * extends ViewDataBinding directly and keeps its own model fields and getters.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.Drawables;
import com.solbevia.zenvator.model.LocalizableStrings;

/**
 * News row of the home feed (NewsSectionViewHolder): title, the special item, list and read-more
 * button.
 * Layout home_news. Dirty bits: 0x1 colors, 0x2 strings, 0x4 drawables, 0x8 the first pass.
 */
public class HomeNewsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The special item container and the list carry no binding expressions, so they are
        // located by id into slots 5 and 6 instead of by binding tag.
        sViewsWithIds.put(R.id.home_news_special_item_container, 5);
        sViewsWithIds.put(R.id.home_news_recycler_view, 6);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    public final LinearLayout homeNewsSpecialItem;
    @NonNull
    public final TextView homeNewsSpecialItemText;
    @NonNull
    public final AppCompatButton homeNewsReadMoreButton;
    @NonNull
    public final FrameLayout homeNewsSpecialItemContainer;
    @NonNull
    public final RecyclerView homeNewsRecyclerView;
    // variables
    @Nullable
    protected Colors mColors;
    @Nullable
    protected LocalizableStrings mStrings;
    @Nullable
    protected Drawables mDrawables;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public HomeNewsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 to 4 come from binding tags, and 5 and 6 come from the id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private HomeNewsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes no views up, because every view field lives in this class. The count of 3
        // reserves observer slots 0 to 2 for colors, strings and drawables.
        super(bindingComponent, root, 3);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.homeNewsSpecialItem = (LinearLayout) bindings[2];
        this.homeNewsSpecialItem.setTag(null);
        this.homeNewsSpecialItemText = (TextView) bindings[3];
        this.homeNewsSpecialItemText.setTag(null);
        this.homeNewsReadMoreButton = (AppCompatButton) bindings[4];
        this.homeNewsReadMoreButton.setTag(null);
        // Slots 5 and 6 were found by id rather than by a binding tag, so their tags are left as
        // they are.
        this.homeNewsSpecialItemContainer = (FrameLayout) bindings[5];
        this.homeNewsRecyclerView = (RecyclerView) bindings[6];
        // Lets a lookup of the binding from the root view return this instance.
        root.setTag(R.id.dataBinding, this);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every pending bit with the first-pass bit 0x8, which both
                // executeBindings masks include, so the next pass repaints all colors and texts.
                mDirtyFlags = 0x8L;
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
        // Dispatches on BR ids 1, 5 and 3. Any other id returns false without touching state.
        if (1 == variableId) {  // BR.colors
            setColors((Colors) variable);
        }
        else if (5 == variableId) {  // BR.strings
            setStrings((LocalizableStrings) variable);
        }
        else if (3 == variableId) {  // BR.drawables
            setDrawables((Drawables) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Returns the stored reference only; reading it registers nothing and schedules no rebind.
     */
    @Nullable
    public Colors getColors() {
        return mColors;
    }

    public void setColors(@Nullable Colors Colors) {
        // Slot 0 now observes the new colors object and stops observing the old one. Null leaves
        // the slot empty, and the next pass then uses color 0 everywhere.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);  // BR.colors
        super.requestRebind();
    }

    @Nullable
    public LocalizableStrings getStrings() {
        return mStrings;
    }

    public void setStrings(@Nullable LocalizableStrings Strings) {
        // Slot 1 follows the new strings object, so a later whole-object change on it reaches
        // onChangeStrings.
        updateRegistration(1, Strings);
        this.mStrings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);  // BR.strings
        super.requestRebind();
    }

    @Nullable
    public Drawables getDrawables() {
        return mDrawables;
    }

    public void setDrawables(@Nullable Drawables Drawables) {
        // Slot 2 follows the new drawables object, and its changes set bit 0x4.
        updateRegistration(2, Drawables);
        this.mDrawables = Drawables;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);  // BR.drawables
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch cases match the slot numbers used by the three setters' updateRegistration
        // calls.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
            case 2 :
                return onChangeDrawables((Drawables) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only BR._all (0) marks colors dirty; any other property id returns false and asks for no
        // rebind.
        if (fieldId == 0) {  // BR._all
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings Strings, int fieldId) {
        if (fieldId == 0) {  // BR._all
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDrawables(Drawables Drawables, int fieldId) {
        if (fieldId == 0) {  // BR._all
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot decides this whole pass. A change that arrives after the lock is
            // released sets bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.mColors;
        int colorsWindowBackground = 0;
        int colorsTextColorSecondary = 0;
        int colorsSecondaryGroupedBackground = 0;
        int colorsColorAlert = 0;
        int colorsColorPrimary = 0;
        LocalizableStrings strings = this.mStrings;
        String stringsNewsTitle = null;
        String stringsViewAllButton = null;

        // For example, after setColors alone dirtyFlags is 0x1: 0x1 & 0x9 is nonzero, so all five
        // colors are resolved, and 0x1 & 0xa is 0, so both texts are left as they were.
        if ((dirtyFlags & 0x9L) != 0) {
                // Each color is looked up by name through the root view's context. A null colors
                // object leaves every value at 0, which is transparent.
                if (colors != null) {
                    // read colors.windowBackground
                    colorsWindowBackground = colors.resolveColor("windowBackground", getRoot().getContext());
                    // read colors.textColorSecondary
                    colorsTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
                    // read colors.secondaryGroupedBackground
                    colorsSecondaryGroupedBackground = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
                    // read colors.colorAlert
                    colorsColorAlert = colors.resolveColor("colorAlert", getRoot().getContext());
                    // read colors.colorPrimary
                    colorsColorPrimary = colors.resolveColor("colorPrimary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
                // Both strings are looked up by key through the root's context; when strings is
                // null, null is passed on to the two views.
                if (strings != null) {
                    // read strings.news_title
                    stringsNewsTitle = strings.getLocalizedString("news_title", getRoot().getContext());
                    // read strings.view_all_button
                    stringsViewAllButton = strings.getLocalizedString("view_all_button", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {
            // api target 1

            this.mboundView0.setBackground(new ColorDrawable(colorsWindowBackground));
            this.mboundView1.setTextColor(colorsTextColorSecondary);
            // The special item's background and its text use separate colors,
            // secondaryGroupedBackground and colorAlert, so that the item stands apart from the
            // window background.
            this.homeNewsSpecialItem.setBackground(new ColorDrawable(colorsSecondaryGroupedBackground));
            this.homeNewsSpecialItemText.setTextColor(colorsColorAlert);
            this.homeNewsReadMoreButton.setTextColor(colorsColorPrimary);
        }
        // batch finished
        if ((dirtyFlags & 0xaL) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView1, stringsNewsTitle);
            TextViewBindingAdapter.setText(this.homeNewsReadMoreButton, stringsViewAllButton);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): drawables
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}

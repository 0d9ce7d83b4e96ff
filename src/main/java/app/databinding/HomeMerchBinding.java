/*
 * Fills a merch section header (a title, a "view all" button and a list) with text from
 * LocalizableStrings and colors from Colors. Each setter registers its object in an observed slot
 * and sets its dirty bit: Drawables in slot 0 (0x1), Colors in slot 1 (0x2), Strings in slot 2
 * (0x4), with 0x8 for a full invalidation. executeBindings takes a snapshot of the flags and runs
 * the strings block under mask 0xc and the colors block under mask 0xa, so a change to one object
 * does not redo the other's lookups.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.Drawables;
import com.solbevia.zenvator.model.LocalizableStrings;
import androidx.databinding.adapters.TextViewBindingAdapter;

@SuppressWarnings("unchecked")
public class HomeMerchBinding extends ButtonListBinding {

    /**
     * Only the list is found by id, in slot 3; slots 0 to 2 come from binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_merch_recycler_view, 3);
    }
    // views
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleView;
    public long mDirtyFlags = -1L;

    public HomeMerchBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 container, 1 titleView, 2 button, 3 the recycler view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private HomeMerchBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The recycler view is passed up but, being found by id, has no binding tag to clear.
        super(bindingComponent, root, 3
            , (AppCompatButton) bindings[2]
            , (RecyclerView) bindings[3]
            );
        this.button.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        // Lets the binding be looked up later from the root view.
        root.setTag(R.id.dataBinding, this);
        // mark every binding dirty so the first rebind applies all values
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private boolean onChangeColors(Colors Colors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDrawables(Drawables Drawables, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStrings(LocalizableStrings Strings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case numbers equal the updateRegistration slots, so reordering the registrations would
        // send changes to the wrong handler.
        switch (localFieldId) {
            case 0 :
                return onChangeDrawables((Drawables) object, fieldId);
            case 1 :
                return onChangeColors((Colors) object, fieldId);
            case 2 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }

    @Override
    public void setDrawables(@Nullable Drawables Drawables) {
    }
    @Override
    public void setColors(@Nullable Colors Colors) {
        updateRegistration(1, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable LocalizableStrings Strings) {
        // Slot 2 routes later changes in the strings object to onChangeStrings and bit 0x4.
        updateRegistration(2, Strings);
        this.strings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding with property id 5, as setColors does with id 1.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Example: setStrings leaves 0x4. Since 0x4 & 0xc is nonzero but 0x4 & 0xa is 0, only the
        // two texts are looked up and set. The first pass after construction has 0x8, which
        // matches both masks and applies everything.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // androidColorsColorPrimary1 receives colorPrimary, androidColorsColorPrimary0 receives
        // windowBackground, and the long-named int receives textColorSecondary. All three stay 0
        // if colors is null.
        int androidColorsColorPrimaryColorsWindowBackgroundColorsTextColorSecondary = 0;
        String stringsViewAllButton = null;
        String stringsMerchTitle = null;
        Colors colors = this.colors;
        int androidColorsColorPrimary1 = 0;
        int androidColorsColorPrimary0 = 0;
        LocalizableStrings strings = this.strings;

        if ((dirtyFlags & 0xaL) != 0) {
            if(colors != null) {
                // read colors.ColorPrimary
                androidColorsColorPrimary1 = colors.resolveColor("colorPrimary", getRoot().getContext());
                // read colors.WindowBackground
                androidColorsColorPrimary0 = colors.resolveColor("windowBackground", getRoot().getContext());
                // read colors.TextColorSecondary
                androidColorsColorPrimaryColorsWindowBackgroundColorsTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
            }
            }
        if ((dirtyFlags & 0xcL) != 0) {
            // With null strings both texts remain null and are still applied, clearing the title
            // and the button.
            if(strings != null) {
                // read strings.ViewAllButton
                stringsViewAllButton = strings.getLocalizedString("view_all_button", getRoot().getContext());
                // read strings.MerchTitle
                stringsMerchTitle = strings.getLocalizedString("merch_title", getRoot().getContext());
                }
            }
        if ((dirtyFlags & 0xcL) != 0) {
            // TextViewBindingAdapter.setText leaves a view alone when the new text equals its
            // current one.
            TextViewBindingAdapter.setText(this.button, stringsViewAllButton);
            TextViewBindingAdapter.setText(this.titleView, stringsMerchTitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.button.setTextColor(androidColorsColorPrimary1);
            // A fresh ColorDrawable is made on each pass for the container background.
            this.container.setBackground(new ColorDrawable(androidColorsColorPrimary0));
            this.titleView.setTextColor(androidColorsColorPrimaryColorsWindowBackgroundColorsTextColorSecondary);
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
    public void invalidateAll() {
        // 0x8 is in both masks, so invalidating repeats every lookup.
        synchronized(this) { mDirtyFlags = 0x8L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

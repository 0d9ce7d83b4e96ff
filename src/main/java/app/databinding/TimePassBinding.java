/*
 * Binds the time-pass layout, and of its four mapped views only the text gets a bound value: its
 * color, resolved from the Colors variable under the name textColorPrimary. setColors and
 * setStrings each store a variable, register it for change callbacks and set a dirty bit.
 * onFieldChange sets the same bits when a registered object reports a whole-object change.
 * executeBindings later takes and clears the bits under the lock and re-applies the color when the
 * colors bit or the first-pass bit is set. The background and logo views are exposed but never
 * written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

/**
 * A time pass (TimePassView): background image, logo and text.
 * Layout time_pass. Dirty bits: 0x1 colors, 0x2 strings, 0x4 the first pass.
 */
public class TimePassBinding extends FrameLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 and 3 of the array that mapBindings fills are found by id. Slots 0 and 1, the
        // root frame and the text, carry binding tags instead, which is why only those two get
        // setTag(null) in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.time_pass_view_bg, 2);
        sViewsWithIds.put(R.id.time_pass_view_logo, 3);
    }

    // views
    @NonNull
    public final TextView text;
    @NonNull
    public final ImageView background;
    @NonNull
    public final ImageView logo;
    // variables
    @Nullable
    protected Colors mColors;
    @Nullable
    protected LocalizableStrings mStrings;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public TimePassBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TimePassBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for colors and 1 for strings, matching the updateRegistration
        // calls and the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            );
        this.frameLayout.setTag(null);
        this.text = (TextView) bindings[1];
        this.text.setTag(null);
        this.background = (ImageView) bindings[2];
        this.logo = (ImageView) bindings[3];
        root.setTag(R.id.dataBinding, this);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which loses nothing because the first-pass bit alone
                // makes executeBindings re-apply the color. It also replaces the all-ones starting
                // value of mDirtyFlags.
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
        if (1 == variableId) {  // BR.colors
            setColors((Colors) variable);
        }
        else if (5 == variableId) {  // BR.strings
            setStrings((LocalizableStrings) variable);
        }
        else {
            // Unknown ids return false, so a caller can tell that this layout has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable Colors Colors) {
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            // OR keeps bits already pending, so a first pass of 0x4 plus colors gives 0x5.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);  // BR.colors
        super.requestRebind();
    }

    @Override
    public void setStrings(@Nullable LocalizableStrings Strings) {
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
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only id 0, a whole-object change, marks colors dirty, and returning true lets the base
        // class schedule a rebind. A single-property id returns false and changes nothing.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the bits under one lock means a change that arrives during
            // binding sets fresh bits for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        Colors colors = this.mColors;
        int colorsTextColorPrimary = 0;

        if ((dirtyFlags & 0x5L) != 0) {
                // With null colors the text color stays 0, which Android reads as fully
                // transparent. Example: a fresh binding holds 0x4, setColors(c) makes it 0x5, and
                // 0x5 & 0x5 is nonzero, so the color is resolved and applied.
                if (colors != null) {
                    // read colors.textColorPrimary
                    colorsTextColorPrimary = colors.resolveColor("textColorPrimary", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.text.setTextColor(colorsTextColorPrimary);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
    //end

    @Nullable
    @Override
    public Colors getColors() {
        return mColors;
    }

    @Nullable
    @Override
    public LocalizableStrings getStrings() {
        return mStrings;
    }
}

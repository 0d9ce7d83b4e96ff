/*
 * Paints a FrameLayout row from one Colors object: a background view filled with one resolved
 * color, and a label and a value text each given another. setColors, or a whole-object change
 * reported by the registered Colors, sets bit 0x1 in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears the bits and applies all three colors together. Unlike
 * the bindings built on a shared base, this class keeps its own mColors and getColors. The
 * constructor ends in invalidateAll, so a first pass is requested right after inflation, with
 * transparent colors if no Colors was given.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

/**
 * Button row of the personal-info questionnaire (QuestionnaireAdapter): label and value over a
 * background.
 * Layout questionnaire_personal_info_button_item. Dirty bits: 0x1 colors, 0x2 the first pass.
 */
public class QuestionnairePersonalInfoButtonItemBinding extends ViewDataBinding {

    /**
     * There are no included layouts and no id-only views, so both lookup tables stay null.
     */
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
    public final FrameLayout questionnairePersonalInfoButtonItem;
    @NonNull
    public final View questionnairePersonalInfoButtonBackground;
    @NonNull
    public final TextView questionnairePersonalInfoButtonLabel;
    @NonNull
    public final TextView questionnairePersonalInfoButtonValue;
    // variables
    @Nullable
    protected Colors mColors;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public QuestionnairePersonalInfoButtonItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 4 slots from the inflated tree: 0 is the root FrameLayout, 1 the
        // background view, 2 the label and 3 the value.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private QuestionnairePersonalInfoButtonItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable slot, index 0, which holds the registered Colors.
        super(bindingComponent, root, 1);
        this.questionnairePersonalInfoButtonItem = (FrameLayout) bindings[0];
        // Each setTag(null) removes the binding marker the view carried, leaving its tag free for
        // other code.
        this.questionnairePersonalInfoButtonItem.setTag(null);
        this.questionnairePersonalInfoButtonBackground = (View) bindings[1];
        this.questionnairePersonalInfoButtonBackground.setTag(null);
        this.questionnairePersonalInfoButtonLabel = (TextView) bindings[2];
        this.questionnairePersonalInfoButtonLabel.setTag(null);
        this.questionnairePersonalInfoButtonValue = (TextView) bindings[3];
        this.questionnairePersonalInfoButtonValue.setTag(null);
        // Lets the library find this binding again from its root view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, leaving only the first-pass bit. An earlier 0x1 is
                // not needed, because executeBindings treats both bits alike.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, including the all-ones value the field starts with before the
        // constructor body runs.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the colors id is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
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
        // Returns the last value passed to setColors, or null before the first call.
        return mColors;
    }

    public void setColors(@Nullable Colors Colors) {
        // Re-points slot 0's listener at the new Colors before storing it, so later changes of
        // this object, not the old one, reach onFieldChange.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its colors variable changed. This is separate from
        // rebinding its own views, which requestRebind schedules.
        notifyPropertyChanged(1);  // BR.colors
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other localFieldId returns false and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // A change to a single property of Colors returns false here; only a whole-object change
        // sets 0x1.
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
            // Taking and zeroing the flags under the lock lets a concurrent setColors mark a new
            // pass instead of being swallowed by this one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.mColors;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorSecondary = 0;
        int colorsTextColorPrimary = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null Colors skips all three reads. The zero defaults then give a transparent
                // background and transparent label and value text.
                if (colors != null) {
                    // read colors.secondaryGroupedBackground
                    colorsSecondaryGroupedBackground = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
                    // read colors.textColorSecondary
                    colorsTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
                    // read colors.textColorPrimary
                    colorsTextColorPrimary = colors.resolveColor("textColorPrimary", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.questionnairePersonalInfoButtonBackground.setBackground(new ColorDrawable(colorsSecondaryGroupedBackground));
            // The label gets textColorSecondary and the value textColorPrimary, both from the same
            // Colors snapshot taken above.
            this.questionnairePersonalInfoButtonLabel.setTextColor(colorsTextColorSecondary);
            this.questionnairePersonalInfoButtonValue.setTextColor(colorsTextColorPrimary);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

/*
 * Applies a Colors object to a confirmation screen: the root background, the preview background,
 * four text colors, the check button's text color and the next button's tint. Views come from an
 * eight-slot mapBindings array. Seven of them are handed to the parent constructor in the order it
 * expects, and preview, check and next also get their own fields here. setColors and whole-object
 * changes of Colors set dirty bit 0x1, and the constructor's invalidateAll sets 0x2.
 * executeBindings acts when either bit is set, resolving six named colors from the root view's
 * context.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;

import app.theme.ViewExtensionsKt;

/**
 * Confirmation of a questionnaire image (QuestionnaireImageConfirmFragment): preview and its date,
 * title, subtitle, content, check and next buttons.
 * Layout fragment_questionnaire_image_confirm. Dirty bits: 0x1 colors, 0x2 the first pass.
 */
public class FragmentQuestionnaireImageConfirmBinding extends FourLabelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is mapped by id alone, so each slot comes from a view tagged for binding.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final ImageView preview;
    @NonNull
    public final MaterialButton check;
    @NonNull
    public final MaterialButton next;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentQuestionnaireImageConfirmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: 0 is the root LinearLayout, 1 the preview, 6 and 7 the two buttons, and 2
        // to 5 the text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentQuestionnaireImageConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives its views in this argument order, not in slot order: slots 6, 3, 7,
        // 4, 1, 2 and 5.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[6]
            , (TextView) bindings[3]
            , (MaterialButton) bindings[7]
            , (TextView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.preview = (ImageView) bindings[1];
        this.preview.setTag(null);
        // The tag of each mapped view is cleared after mapping, and the labels are reached through
        // the parent's fields, which the super call has already set.
        this.thirdLabel.setTag(null);
        this.firstLabel.setTag(null);
        this.secondLabel.setTag(null);
        this.fourthLabel.setTag(null);
        this.check = (MaterialButton) bindings[6];
        this.check.setTag(null);
        this.next = (MaterialButton) bindings[7];
        this.next.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the first-pass bit. It overlaps 0x1 in the mask used by
                // executeBindings, so a pending colors change is still applied.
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
        if (1 == variableId) {  // BR.colors
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable Colors Colors) {
        // Registers colors as local field 0, so its change notices reach case 0 of onFieldChange.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding under variable id 1, the same id that setVariable
        // accepts.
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
            // Taken and cleared under the lock, so a setter running during the pass leaves its bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.colors;
        int colorsWindowBackground = 0;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorTertiary = 0;
        int colorsTextColorPrimary = 0;
        int colorsTextColorSecondary = 0;
        int colorsColorPrimary = 0;

        // Example: calling setColors after the first pass leaves flags 0x1. Since 0x1 & 0x3 is 1,
        // all six colors are resolved again and all eight setters below run.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null colors leaves each value at 0, and the views receive it unchanged.
                if (colors != null) {
                    // read colors.windowBackground
                    colorsWindowBackground = colors.resolveColor("windowBackground", getRoot().getContext());
                    // read colors.secondaryGroupedBackground
                    colorsSecondaryGroupedBackground = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
                    // read colors.textColorTertiary
                    colorsTextColorTertiary = colors.resolveColor("textColorTertiary", getRoot().getContext());
                    // read colors.textColorPrimary
                    colorsTextColorPrimary = colors.resolveColor("textColorPrimary", getRoot().getContext());
                    // read colors.textColorSecondary
                    colorsTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
                    // read colors.colorPrimary
                    colorsColorPrimary = colors.resolveColor("colorPrimary", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView0.setBackground(new ColorDrawable(colorsWindowBackground));
            this.preview.setBackground(new ColorDrawable(colorsSecondaryGroupedBackground));
            this.thirdLabel.setTextColor(colorsTextColorTertiary);
            this.firstLabel.setTextColor(colorsTextColorPrimary);
            this.secondLabel.setTextColor(colorsTextColorSecondary);
            // textColorPrimary and colorPrimary are each used twice, so six resolved values cover
            // eight setters.
            this.fourthLabel.setTextColor(colorsTextColorPrimary);
            this.check.setTextColor(colorsColorPrimary);
            ViewExtensionsKt.setButtonBackgroundTint(this.next, colorsColorPrimary);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

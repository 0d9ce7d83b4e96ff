/*
 * Binds a text-area answer row, with a label, helper text, an editable detail field and its input
 * layout, to one observable Colors object. setColors and field changes set a dirty bit and ask for
 * a rebind. executeBindings resolves three colors and applies them to the background, both texts
 * and the detail field. The constructor ends with invalidateAll, so a first full pass happens.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solbevia.zenvator.model.Colors;

/**
 * One text-area answer of the questionnaire confirmation (QuestionnaireConfirmAdapter): label, value
 * and the detail field.
 * Layout questionnaire_confirm_textarea. Dirty bits: 0x1 colors, 0x2 the first pass.
 */
public class QuestionnaireConfirmTextareaBinding extends TextInputBinding2 {

    /**
     * No included layouts are used. The ID table below is needed because one bound view has no
     * binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The detail value layout is found by its view ID and placed in slot 4, so it does not
        // need a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.questionnaire_confirm_textarea_detail_value_layout, 4);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextInputEditText detail;
    @NonNull
    public final TextInputLayout detailLayout;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Five slots: 0 the root, 1 the label, 2 the helper text, 3 the edit field and 4 the input
     * layout found through sViewsWithIds.
     */
    public QuestionnaireConfirmTextareaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * The base constructor takes the views in a different order from their slots: edit field,
     * input layout, label, then helper text.
     */
    private QuestionnaireConfirmTextareaBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextInputEditText) bindings[3]
            , (TextInputLayout) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.labelText.setTag(null);
        this.helperText.setTag(null);
        this.detail = (TextInputEditText) bindings[3];
        this.detail.setTag(null);
        // No setTag(null) follows here, since this view was matched by ID and carries no binding
        // tag to clear.
        this.detailLayout = (TextInputLayout) bindings[4];
        root.setTag(R.id.dataBinding, this);
        // listeners
        invalidateAll();
    }

    /**
     * Assigning 0x2 drops other pending bits but still hits the 0x3 mask, so the whole row is
     * repainted.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Only variable id 1 (colors) is recognised, and any other id returns false without touching
     * the flags.
     */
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

    /**
     * Slot 0 is re-registered to the new object before it is stored, so change events come from
     * the current colors object only.
     */
    @Override
    public void setColors(@Nullable Colors Colors) {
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
    /**
     * Only the whole-object notification (field id 0) marks colors dirty. Other property ids
     * return false and do not trigger a rebind.
     */
    private boolean onChangeColors(Colors Colors, int fieldId) {
        if (fieldId == 0) {  // BR._all
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads and zeroes mDirtyFlags under the lock, then works only from the local copy.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.mColors;
        int colorsWindowBackground = 0;
        int colorsTextColorSecondary = 0;
        int colorsTextColorPrimary = 0;

        // With null colors all three ints stay 0, which gives a transparent background and
        // transparent text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (colors != null) {
                    // read colors.windowBackground
                    colorsWindowBackground = colors.resolveColor("windowBackground", getRoot().getContext());
                    // read colors.textColorSecondary
                    colorsTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
                    // read colors.textColorPrimary
                    colorsTextColorPrimary = colors.resolveColor("textColorPrimary", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView0.setBackground(new ColorDrawable(colorsWindowBackground));
            // The helper text and the typed detail share the primary text color, while the label
            // uses the secondary one.
            this.labelText.setTextColor(colorsTextColorSecondary);
            this.helperText.setTextColor(colorsTextColorPrimary);
            this.detail.setTextColor(colorsTextColorPrimary);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

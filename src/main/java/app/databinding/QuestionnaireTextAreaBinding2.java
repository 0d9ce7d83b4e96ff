/*
 * Colors a questionnaire text-area layout: the title, the required marker and the input value
 * share the resolved secondary text color, and the input hint takes the tertiary one. Construction
 * maps five views, clears their layout tags, tags the root and requests a full bind. setColors, or
 * a change reported by the registered Colors, sets the colors bit, and executeBindings takes and
 * clears the bits under the lock and reapplies all four colors when either the colors bit or the
 * full-bind bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;

public class QuestionnaireTextAreaBinding2 extends QuestionnaireTextareaBinding {

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // The input layout is placed in binding slot 4 by its id.
        VIEWS_WITH_IDS.put(R.id.questionnaire_textarea_value_layout, 4);
    }

    public QuestionnaireTextAreaBinding2(@Nullable DataBindingComponent bindingComponent,
                                        @NonNull View root) {
        // Five slots, with slot 4 filled from VIEWS_WITH_IDS; slot 0 is the LinearLayout whose tag
        // is cleared below.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }
    private QuestionnaireTextAreaBinding2(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // 1 observed local field: the Colors object under id 0.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.questionnaireRequired.setTag(null);
        this.questionnaireTitle.setTag(null);
        this.questionnaireValue.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x2 is the full-bind bit, so the first pass sets all four colors.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.zenvator.model.Colors colorsValue = mColors;
        int questionnaireTextAndroidTextColor = 0;
        int valueHintAndroidTextColor = 0;

        // Mask 0x3 is colors (0x1) or full bind (0x2); either bit leads here, so both paths
        // recolor the same views.
        if ((dirtyFlags & 0x3L) != 0) {

                // Without colors both values stay 0, which is transparent, so the text and hint
                // become invisible instead of keeping their layout colors.
                if (colorsValue != null) {
                    // read colors.textColorTertiary
                    valueHintAndroidTextColor = colorsValue.resolveColor("textColorTertiary", getRoot().getContext());
                    // read colors.textColorSecondary
                    questionnaireTextAndroidTextColor = colorsValue.resolveColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.questionnaireRequired.setTextColor(questionnaireTextAndroidTextColor);
            this.questionnaireTitle.setTextColor(questionnaireTextAndroidTextColor);
            this.questionnaireValue.setTextColor(questionnaireTextAndroidTextColor);
            this.questionnaireValue.setHintTextColor(valueHintAndroidTextColor);
        }
    }
    /**
     * All bits set at field initialization, replaced by 0x2 in the constructor.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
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
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.zenvator.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.zenvator.model.Colors Colors, int fieldId) {
        // Only fieldId 0, reported when the whole object changes, marks colors dirty; a change to
        // a single property id returns false and is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so colors are set only through setColors.
        return false;
    }
}

/*
 * Binds a questionnaire result card and sets its number text from the questionnaire_answers_unit
 * entry of a LocalizableStrings object. Strings and colors each register an observable slot and a
 * dirty bit (colors 0x1, strings 0x2), with 0x4 for full refresh. executeBindings only looks at
 * mask 0x6, so the text updates on a strings change or a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;
import com.solbevia.zenvator.view.RoundFrameLayout;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class QuestionnaireResultBinding extends QuestionnaireStringsBinding {

/**
 * The container, number and message views have ids but no bindings and go to slots 2, 3 and 4 for
 * the superclass.
 */
public static final SparseIntArray sViewsWithIds;
static {
sViewsWithIds = new SparseIntArray();
sViewsWithIds.put(R.id.questionnaire_answers_result_number_container, 2);
sViewsWithIds.put(R.id.questionnaire_answers_result_number, 3);
sViewsWithIds.put(R.id.questionnaire_answers_result_message, 4);
}
/**
 * Slot 1 text view, the only view whose text is bound.
 */
public final TextView numberText;

    public QuestionnaireResultBinding(DataBindingComponent component, View root) {
        // Five slots: 0 root, 1 number text, 2 to 4 by id.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, sViewsWithIds));
    }
    private QuestionnaireResultBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Two observable slots, 0 colors and 1 strings, as in onFieldChange.
        super(component, root, 2
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (RoundFrameLayout) bindings[2]
            );
        ((RoundFrameLayout) bindings[0]).setTag(null);
        this.numberText = (TextView) bindings[1];
        this.numberText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Full refresh comes first, so the text is set once even before setStrings is called.
            mDirtyFlags = 0x4L;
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
        final LocalizableStrings strings = this.mStrings;
        String aPPGetLocalizedStringQuestionnaireAnswersUnitAndroidContentContext = null;

        // Mask 0x6 = strings 0x2 | full refresh 0x4. After setStrings the flags are 0x2, and 0x2 &
        // 0x6 = 0x2, so the text is looked up; a colors bit 0x1 alone gives 0 and nothing runs.
        if ((dirtyFlags & 0x6L) != 0) {

            // Null strings leave the text null, and setText then receives null.
            if (strings != null) {
                aPPGetLocalizedStringQuestionnaireAnswersUnitAndroidContentContext = strings.getLocalizedString("questionnaire_answers_unit", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.numberText, aPPGetLocalizedStringQuestionnaireAnswersUnitAndroidContentContext);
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
    public boolean onFieldChange(int e, Object variable, int state) {
        // e is the registration slot: 0 colors, 1 strings.
        switch (e) {
            case 0 :
                return onChangeColors((Colors) variable, state);
            case 1 :
                return onChangeStrings((LocalizableStrings) variable, state);
        }
        return false;
    }
    private boolean onChangeColors(Colors ColorsObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings StringsObj, int fieldId) {
        // Only field id 0 marks strings dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setColors(Colors Colors) {
    }
    @Override
    public void setStrings(LocalizableStrings Strings) {
        // Moves the slot 1 listener to the new strings object before storing it and setting bit
        // 0x2.
        updateRegistration(1, Strings);
        this.mStrings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        // Replaces pending bits with 0x4, which is inside mask 0x6, so the text is recomputed.
        synchronized(this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

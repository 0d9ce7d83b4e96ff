/*
 * Fills a questionnaire footer (an agreement text plus done and skip buttons) with localized text
 * and theme colors. Colors sits in observed slot 0 (bit 0x1) and LocalizableStrings in slot 1 (bit
 * 0x2), with bit 0x4 for a full invalidation. executeBindings takes a snapshot of the flags and
 * runs the color work under mask 0x5 and the text work under mask 0x6, so a change to one object
 * does not redo the other's lookups.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;
import androidx.databinding.adapters.TextViewBindingAdapter;

@SuppressWarnings("unchecked")
public class QuestionnaireBinding extends QuestionnaireFooterBinding {

    public long mDirtyFlags = -1L;

    public QuestionnaireBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // There is no id table: slot 0 is a LinearLayout, 1 the agreement text, 2 done and 3 skip,
        // all found by binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }
    private QuestionnaireBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            , (AppCompatButton) bindings[2]
            , (AppCompatButton) bindings[3]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.agreementText.setTag(null);
        this.doneButton.setTag(null);
        this.skipButton.setTag(null);
        // Lets the binding be retrieved from its root view.
        root.setTag(R.id.dataBinding, this);
        // mark every binding dirty so the first rebind applies all values
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private boolean onChangeColors(Colors Colors, int fieldId) {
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
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers must follow the slots used in setColors (0) and setStrings (1).
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }

    @Override
    public void setColors(@Nullable Colors Colors) {
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable LocalizableStrings Strings) {
        // Slot 1 routes later changes inside the strings object to onChangeStrings and bit 0x2.
        updateRegistration(1, Strings);
        this.strings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers with property id 5, where setColors uses id 1.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Example: setStrings leaves 0x2. Since 0x2 & 0x6 is nonzero and 0x2 & 0x5 is 0, only the
        // three texts are looked up and set. The first pass after construction has 0x4, which
        // falls in both masks.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidColorsColorPrimary = 0;
        Colors colors = this.colors;
        int androidColorsTextColorPrimary = 0;
        String stringsQuestionnaireAgreement = null;
        String stringsQuestionnaireDone = null;
        String stringsQuestionnaireSkip = null;
        LocalizableStrings strings = this.strings;

        if ((dirtyFlags & 0x5L) != 0) {
            // A null colors leaves both ints at 0, and they are still applied to the buttons.
            if(colors != null) {
                // read colors.ColorPrimary
                androidColorsColorPrimary = colors.resolveColor("colorPrimary", getRoot().getContext());
                // read colors.TextColorPrimary
                androidColorsTextColorPrimary = colors.resolveColor("textColorPrimary", getRoot().getContext());
                }
            }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null strings leaves all three texts null, so the views are cleared when the block
            // runs.
            if(strings != null) {
                // read strings.QuestionnaireAgreement
                stringsQuestionnaireAgreement = strings.getLocalizedString("questionnaire_agreement", getRoot().getContext());
                // read strings.QuestionnaireDone
                stringsQuestionnaireDone = strings.getLocalizedString("questionnaire_done", getRoot().getContext());
                // read strings.QuestionnaireSkip
                stringsQuestionnaireSkip = strings.getLocalizedString("questionnaire_skip", getRoot().getContext());
                }
            }
        if ((dirtyFlags & 0x6L) != 0) {
            // TextViewBindingAdapter.setText skips a view whose current text already equals the
            // new one.
            TextViewBindingAdapter.setText(this.agreementText, stringsQuestionnaireAgreement);
            TextViewBindingAdapter.setText(this.doneButton, stringsQuestionnaireDone);
            TextViewBindingAdapter.setText(this.skipButton, stringsQuestionnaireSkip);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // background tint lists need SDK level 21 or higher
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                // On older SDKs the done button keeps its existing background, and only its text
                // color changes.
                this.doneButton.setBackgroundTintList(ColorStateList.valueOf(androidColorsColorPrimary));
            }
            this.doneButton.setTextColor(androidColorsTextColorPrimary);
            // The skip button's text uses the same colorPrimary that tints the done button's
            // background.
            this.skipButton.setTextColor(androidColorsColorPrimary);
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
        // 0x4 alone satisfies both masks, so the next pass redoes every lookup.
        synchronized(this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

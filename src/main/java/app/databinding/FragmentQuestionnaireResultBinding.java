/*
 * Binds two variables to a result screen: Colors styles the root background, three text colors and
 * the confirm button's tint, and LocalizableStrings supplies the confirm button's text. Each
 * variable has its own setter, getter, local field and dirty bit (0x1 for colors, 0x2 for
 * strings), and its whole-object change notices set that bit through onFieldChange.
 * executeBindings takes and clears the flags, then runs the color work for mask 0x5 and the text
 * work for mask 0x6. As a result, a change to one variable leaves the other's views alone, while
 * first-pass bit 0x4 runs both. The two images are mapped but never styled here.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtatro.R;
import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

import app.theme.ViewExtensionsKt;

/**
 * Result of a questionnaire (ResultFragment): status and steps images, title, subtitle, description
 * and the confirm button.
 * Layout fragment_questionnaire_result. Dirty bits: 0x1 colors, 0x2 strings, 0x4 the first pass.
 */
public class FragmentQuestionnaireResultBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Both images lack binding expressions, so they are mapped by id into slots 5 and 6, and
        // their tags are not cleared below.
        sViewsWithIds.put(R.id.questionnaire_result_status, 5);
        sViewsWithIds.put(R.id.questionnaire_result_steps, 6);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView questionnaireResultTitle;
    @NonNull
    public final TextView questionnaireResultSubtitle;
    @NonNull
    public final TextView questionnaireResultDescription;
    @NonNull
    public final MaterialButton questionnaireResultConfirmButton;
    @NonNull
    public final ImageView questionnaireResultStatus;
    @NonNull
    public final ImageView questionnaireResultSteps;
    // variables
    @Nullable
    protected Colors mColors;
    /**
     * Like mColors, this field sits behind a getter; its setter writes it, and executeBindings
     * reads it once per pass.
     */
    @Nullable
    protected LocalizableStrings mStrings;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentQuestionnaireResultBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 to 3 the three text views, 4 the button, and 5 and 6 the
        // images.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentQuestionnaireResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed local fields, colors at id 0 and strings at id 1, matching
        // updateRegistration and the cases of onFieldChange.
        super(bindingComponent, root, 2);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.questionnaireResultTitle = (TextView) bindings[1];
        this.questionnaireResultTitle.setTag(null);
        this.questionnaireResultSubtitle = (TextView) bindings[2];
        this.questionnaireResultSubtitle.setTag(null);
        this.questionnaireResultDescription = (TextView) bindings[3];
        this.questionnaireResultDescription.setTag(null);
        this.questionnaireResultConfirmButton = (MaterialButton) bindings[4];
        this.questionnaireResultConfirmButton.setTag(null);
        this.questionnaireResultStatus = (ImageView) bindings[5];
        this.questionnaireResultSteps = (ImageView) bindings[6];
        root.setTag(R.id.dataBinding, this);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // First-pass bit 0x4 falls within both masks, so a full invalidation redraws
                // colors and text together.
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
        // Variable id 1 is colors and id 5 is strings; any other id returns false.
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

    /**
     * Returns mColors as last stored, or null.
     */
    @Nullable
    public Colors getColors() {
        return mColors;
    }

    public void setColors(@Nullable Colors Colors) {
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
        // Registers under local field 1, so its notices reach case 1 of onFieldChange and set bit
        // 0x2.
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
        if (fieldId == 0) {  // BR._all
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings Strings, int fieldId) {
        // Only a whole-object notice (fieldId 0) marks strings dirty; notices for single
        // properties return false.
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
        // Snapshot and clear under the lock, so a setter running during the pass leaves its bit
        // for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.mColors;
        int colorsWindowBackground = 0;
        int colorsTextColorPrimary = 0;
        int colorsTextColorSecondary = 0;
        int colorsColorPrimary = 0;
        LocalizableStrings strings = this.mStrings;
        String stringsQuestionnaireDone = null;

        // Example: calling setStrings alone leaves flags 0x2. Since 0x2 & 0x5 is 0, no colors are
        // resolved and the color setters below are skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                if (colors != null) {
                    // read colors.windowBackground
                    colorsWindowBackground = colors.resolveColor("windowBackground", getRoot().getContext());
                    // read colors.textColorPrimary
                    colorsTextColorPrimary = colors.resolveColor("textColorPrimary", getRoot().getContext());
                    // read colors.textColorSecondary
                    colorsTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
                    // read colors.colorPrimary
                    colorsColorPrimary = colors.resolveColor("colorPrimary", getRoot().getContext());
                }
        }
        // With the same flags 0x2, 0x2 & 0x6 is 2, so "questionnaire_done" is looked up and set as
        // the button text. If strings is null, null is passed as the text.
        if ((dirtyFlags & 0x6L) != 0) {
                if (strings != null) {
                    // read strings.questionnaire_done
                    stringsQuestionnaireDone = strings.getLocalizedString("questionnaire_done", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.mboundView0.setBackground(new ColorDrawable(colorsWindowBackground));
            this.questionnaireResultTitle.setTextColor(colorsTextColorPrimary);
            this.questionnaireResultSubtitle.setTextColor(colorsTextColorSecondary);
            this.questionnaireResultDescription.setTextColor(colorsTextColorSecondary);
            // The confirm button gets colorPrimary as its tint here and its text from the strings
            // batch, so the two batches set different properties of the same view.
            ViewExtensionsKt.setButtonBackgroundTint(this.questionnaireResultConfirmButton, colorsColorPrimary);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.questionnaireResultConfirmButton, stringsQuestionnaireDone);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}

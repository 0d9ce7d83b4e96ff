/*
 * Binds Colors to a scrollable questionnaire form: title, subtitle, a text area, two text fields
 * with labels and notes, and confirm, alert, continue and link buttons. Colors use bit 0x1,
 * strings bit 0x2 and a full rebind bit 0x4. executeBindings tests only mask 0x5, so it reacts to
 * colors changes and full rebinds. The superclass holds the view fields and mColors, while this
 * class maps and untags views and applies colors.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

import app.theme.ViewExtensionsKt;

public class MedicalQuestionnaireBinding extends FragmentQuestionnaireInputBinding {

    /**
     * Four views are found by id: the image (16), the text area container (17) and the two text
     * field containers (18 and 19). None of them get colors.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.medical_questionnaire_input_image, 16);
        sViewsWithIds.put(R.id.medical_questionnaire_input_textarea_container, 17);
        sViewsWithIds.put(R.id.medical_questionnaire_input_textfield_container1, 18);
        sViewsWithIds.put(R.id.medical_questionnaire_input_textfield_container2, 19);
    }
    // views
    @NonNull
    public final android.widget.ScrollView mboundView0;

    public MedicalQuestionnaireBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twenty slots: index 0 is the ScrollView root, 1 to 15 are the tagged views, and 16 to 19
        // are the views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, null, sViewsWithIds));
    }

    // the views are mapped before the superclass constructor receives them
    private MedicalQuestionnaireBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots follow: 0 for Colors and 1 for Strings. The casts follow the
        // superclass parameter order, not index order; index 2 comes first, for example.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[16]
                , (com.google.android.material.button.MaterialButton) bindings[13]
                , (com.google.android.material.button.MaterialButton) bindings[14]
                , (android.widget.TextView) bindings[12]
                , (com.google.android.material.button.MaterialButton) bindings[15]
                , (android.widget.EditText) bindings[5]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.TextView) bindings[4]
                , (com.google.android.material.textfield.TextInputEditText) bindings[7]
                , (com.google.android.material.textfield.TextInputEditText) bindings[10]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[1]
                , (com.google.android.material.button.MaterialButton) bindings[3]
        );
        // The root is kept in this class because the superclass parameters do not include it.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Clears tags on the fifteen tagged views. The four views found by id are skipped.
        this.subtitleLabel.setTag(null);
        this.confirmButton.setTag(null);
        this.alertButton.setTag(null);
        this.actionLabel.setTag(null);
        this.continueButton.setTag(null);
        this.textareaInput.setTag(null);
        this.textareaLabel.setTag(null);
        this.textfieldInput1.setTag(null);
        this.textfieldInput2.setTag(null);
        this.textfieldNote1.setTag(null);
        this.textfieldNote2.setTag(null);
        this.textfieldLabel1.setTag(null);
        this.textfieldLabel2.setTag(null);
        this.titleLabel.setTag(null);
        this.linkButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // The full-rebind bit replaces the all-ones field initializer, which runs after
                // super(...).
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 routes to colors and slot 1 to strings. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only field id 0 sets the colors bit.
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
    public void setColors(@Nullable Colors Colors) {
        // Listens to this Colors in slot 0, matching case 0 in onFieldChange.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public void setStrings(@Nullable LocalizableStrings Strings) {
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock, so later changes are kept for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors Colors = mColors;
        int colorsWindowBackground = 0;
        int colorsWindowBackgroundTint = 0;
        int colorsTextColorTertiary = 0;
        int colorsAlert = 0;
        int colorsColorPrimary = 0;
        int colorsTextColorPrimary = 0;
        int colorsTextColorSecondary = 0;

        // Mask 0x5 means colors (0x1) or a full rebind (0x4). For example, after construction the
        // flags are 0x4, and 0x4 & 0x5 = 4, so all seven colors are resolved and applied.
        if ((dirtyFlags & 0x5L) != 0) {
                // With mColors null every value stays 0, so all text colors, tints and the
                // background become fully transparent.
                if (Colors != null) {
                    colorsWindowBackgroundTint = Colors.resolveColor("windowBackgroundTint", getRoot().getContext());
                    colorsTextColorTertiary = Colors.resolveColor("textColorTertiary", getRoot().getContext());
                    colorsAlert = Colors.resolveColor("colorAlert", getRoot().getContext());
                    colorsColorPrimary = Colors.resolveColor("colorPrimary", getRoot().getContext());
                    colorsTextColorPrimary = Colors.resolveColor("textColorPrimary", getRoot().getContext());
                    colorsWindowBackground = Colors.resolveColor("windowBackground", getRoot().getContext());
                    colorsTextColorSecondary = Colors.resolveColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The ScrollView root takes the window background.
            this.mboundView0.setBackground(new ColorDrawable(colorsWindowBackground));
            this.subtitleLabel.setTextColor(colorsTextColorSecondary);
            // The confirm and continue buttons pair primary text with a colorPrimary tint. The
            // alert button pairs colorAlert text with a windowBackgroundTint tint.
            this.confirmButton.setTextColor(colorsTextColorPrimary);
            ViewExtensionsKt.setButtonBackgroundTint(this.confirmButton, colorsColorPrimary);
            this.alertButton.setTextColor(colorsAlert);
            ViewExtensionsKt.setButtonBackgroundTint(this.alertButton, colorsWindowBackgroundTint);
            // The action label, title and link button share colorPrimary.
            this.actionLabel.setTextColor(colorsColorPrimary);
            this.continueButton.setTextColor(colorsTextColorPrimary);
            ViewExtensionsKt.setButtonBackgroundTint(this.continueButton, colorsColorPrimary);
            // The inputs and their labels use the secondary text color, and the two notes use the
            // tertiary one.
            this.textareaInput.setTextColor(colorsTextColorSecondary);
            this.textareaLabel.setTextColor(colorsTextColorSecondary);
            this.textfieldInput1.setTextColor(colorsTextColorSecondary);
            this.textfieldInput2.setTextColor(colorsTextColorSecondary);
            this.textfieldNote1.setTextColor(colorsTextColorTertiary);
            this.textfieldNote2.setTextColor(colorsTextColorTertiary);
            this.textfieldLabel1.setTextColor(colorsTextColorSecondary);
            this.textfieldLabel2.setTextColor(colorsTextColorSecondary);
            this.titleLabel.setTextColor(colorsColorPrimary);
            this.linkButton.setTextColor(colorsColorPrimary);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        // Only 0x4 is set, which passes the 0x5 test, so every colored view is repainted.
        synchronized(this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

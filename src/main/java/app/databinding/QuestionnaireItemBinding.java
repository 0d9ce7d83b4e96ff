/*
 * Binds a questionnaire agreement row to a Colors object and paints its three text views with one
 * "textColorSecondary" color. The checkbox layout, checkbox image and bottom spacer are located by
 * id but not styled. setColors or a whole-object change sets dirty bit 0x1, and the constructor
 * and invalidateAll set 0x2. executeBindings clears the bits under the lock and repaints when
 * either bit is present.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class QuestionnaireItemBinding extends QuestionnaireAgreementItemBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These three views carry ids but no bound expressions, so mapBindings places them by id
        // in slots 4 to 6 of a seven-slot array; slot 0 is the root.
        sViewsWithIds.put(R.id.questionnaire_agreement_item_checkbox_image, 5);
        sViewsWithIds.put(R.id.questionnaire_agreement_item_checkbox, 4);
        sViewsWithIds.put(R.id.questionnaire_agreement_item_bottom_space, 6);
    }
    // dirty flags
    public long mDirtyFlags = -1;

    public QuestionnaireItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private QuestionnaireItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's parameter order puts the spacer first and passes the text views
        // in reverse slot order: 3, 2, 1.
        super(bindingComponent, root, 1, (View) bindings[6], (LinearLayout) bindings[4], (ImageView) bindings[5],
                (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        this.firstTextView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.secondTextView.setTag(null);
        this.thirdTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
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
        com.solbevia.zenvator.model.Colors colors = mColors;
        int colorsResolveColorTextColorSecondary = 0;

        // One lookup serves all three views, so they always share the same color after a pass.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colors != null) {
                // Stays 0 when colors is null, which makes all three texts fully transparent.
                colorsResolveColorTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.firstTextView.setTextColor(colorsResolveColorTextColorSecondary);
            this.secondTextView.setTextColor(colorsResolveColorTextColorSecondary);
            this.thirdTextView.setTextColor(colorsResolveColorTextColorSecondary);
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.zenvator.model.Colors) object, fieldId);
        }
        return false;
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

    @Override
    public void setColors(Colors Colors) {
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property id 1 changed, after the stored value and
        // the flag have already been updated.
        notifyPropertyChanged(1);
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): invalidate all
    flag mapping end*/

    @Override
    public void invalidateAll() {
        // Assignment rather than OR discards any pending bits, but 0x2 alone passes the 0x3 mask,
        // so a full pass still runs.
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

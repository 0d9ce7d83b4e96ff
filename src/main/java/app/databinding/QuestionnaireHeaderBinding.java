/*
 * Binds a questionnaire header, made of a title, a subtitle and a logo image in a linear layout,
 * to a Colors object. The title is painted "colorPrimary" and the subtitle "textColorSecondary";
 * the logo and the layout receive no bound values. setColors, or a whole-object change on Colors,
 * sets dirty bit 0x1 and schedules executeBindings. That method clears the bits under the lock and
 * repaints both texts. Bit 0x2, set by the constructor or by invalidateAll, forces the same pass.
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

public class QuestionnaireHeaderBinding extends QuestionnaireHeaderBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The logo is found by id and placed in slot 3 of the four-slot array that mapBindings
        // builds.
        sViewsWithIds.put(R.id.questionnaire_header_logo, 3);
    }
    // dirty flags
    public long mDirtyFlags = -1;

    public QuestionnaireHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private QuestionnaireHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[1], (ImageView) bindings[3], (TextView) bindings[2]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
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
        int colorsResolveColorColorPrimary = 0;

        // Both colors are resolved against the root view's context. With colors null, both stay 0
        // and the texts become fully transparent.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colors != null) {
                colorsResolveColorColorPrimary = colors.resolveColor("colorPrimary", getRoot().getContext());
                colorsResolveColorTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.titleView.setTextColor(colorsResolveColorColorPrimary);
            this.subtitleView.setTextColor(colorsResolveColorTextColorSecondary);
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
        // Field id 0 is the whole-object change. Any other id returns false, so no rebind is
        // requested.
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
        // Re-registering replaces the listener on any earlier Colors object. A null argument just
        // stops listening, and the next pass then writes transparent colors.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): invalidate all
    flag mapping end*/

    @Override
    public void invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

/*
 * Binds a questionnaire screen, made of a toolbar with a title, two buttons and a frame container,
 * to a Colors object. The container's background follows "navigationBarBackground" and the title's
 * text follows "textColorSecondary"; the toolbar and buttons get no bound values. Updates arrive
 * through setColors or a whole-object change on Colors and set dirty bit 0x1. executeBindings
 * applies both values whenever bit 0x1 or the invalidate-all bit 0x2 is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class QuestionnaireToolbarBinding extends FragmentQuestionnaireBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The left button, right button and container fill slots 3 to 5 by id. The toolbar and
        // title, in slots 1 and 2, are placed by mapBindings without this map.
        sViewsWithIds.put(R.id.quesitonnaire_left_button, 3);
        sViewsWithIds.put(R.id.questionnaire_right_button, 4);
        sViewsWithIds.put(R.id.questionnaire_container, 5);
    }
    // dirty flags
    public long mDirtyFlags = -1;

    public QuestionnaireToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private QuestionnaireToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order: left ImageButton, container, right
        // MaterialButton, title, toolbar.
        super(bindingComponent, root, 1, (ImageButton) bindings[3], (FrameLayout) bindings[5],
                (MaterialButton) bindings[4], (TextView) bindings[2], (Toolbar) bindings[1]);
        this.container.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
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
            // Taking the flags and zeroing them in one locked step keeps a concurrent setColors
            // from being lost. Its bit lands after the reset and schedules another pass.
            mDirtyFlags = 0;
        }
        com.solbevia.zenvator.model.Colors colors = mColors;
        int colorsResolveColorNavigationBarBackground = 0;
        int colorsResolveColorTextColorSecondary = 0;

        // Example: after construction the flags are 0x2, and 0x2 & 0x3 = 2, so both values are
        // resolved on the first pass. If colors is still null, they stay 0.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colors != null) {
                colorsResolveColorNavigationBarBackground = colors.resolveColor("navigationBarBackground", getRoot().getContext());
                colorsResolveColorTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.titleView.setTextColor(colorsResolveColorTextColorSecondary);
            // A new ColorDrawable is created on every pass rather than recoloring the old one.
            this.container.setBackground(new ColorDrawable(colorsResolveColorNavigationBarBackground));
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
        // Only the whole-object change (field id 0) marks colors dirty and returns true, which
        // makes the base class request a rebind.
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

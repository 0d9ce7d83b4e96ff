/*
 * Binds a Colors theme to the toolbar of a layout with two FrameLayout containers: the toolbar
 * gets a navigationBarBackground background and a textColorSecondary title color. Changes to
 * colors set bit 1, and construction or invalidateAll set bit 2. Each of these sets the flags
 * under the object's lock and requests a rebind, and executeBindings reapplies both values when
 * either bit is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class QuestionnaireImageCameraBinding2 extends ToolbarFrameBinding {

    /**
     * The main and child containers have no binding expressions and are found by id at slots 2 and
     * 3; slots 0 and 1 are the tagged root and toolbar.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        QuestionnaireImageCameraBinding2.sViewsWithIds.put(R.id.questionnaire_image_camera_dialog_main_container, 2);
        QuestionnaireImageCameraBinding2.sViewsWithIds.put(R.id.questionnaire_image_camera_dialog_child_container, 3);
    }

    // Dirty bits: 1 = colors, 2 = initial binding
    public long mDirtyFlags = -1L;

    public QuestionnaireImageCameraBinding2(DataBindingComponent bindingComponent, View root) {
        // An array of 4 fits slots 0 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, QuestionnaireImageCameraBinding2.sViewsWithIds));
    }

    private QuestionnaireImageCameraBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Containers are passed as slot 3 then slot 2, in the superclass parameter order rather
        // than slot order.
        super(bindingComponent, root, 1, (FrameLayout) bindings[3], (FrameLayout) bindings[2], (Toolbar) bindings[1]);

        ((LinearLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only bit 2 is set, so the first pass themes the toolbar even if setColors is never
            // called.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock keeps bits set by a concurrent setter for the next pass.
            this.mDirtyFlags = 0L;
        }
        int navigationBarBackground = 0;
        int textColorSecondary = 0;
        final Colors colors = this.mColors;
        // Mask 3 covers bits 1 and 2; with null colors both locals stay 0 and are still applied.
        if ((dirtyFlags & 3) != 0) {
            if (colors != null) {
                navigationBarBackground = colors.resolveColor("navigationBarBackground", getRoot().getContext());
                textColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 3) != 0) {
            this.toolbar.setBackground(new ColorDrawable(navigationBarBackground));
            this.toolbar.setTitleTextColor(textColorSecondary);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int field) {
        switch (localFieldId) {
            case 0 :
                return bindColorsEd(
                        (Colors) object,
                        field);
        }
        return false;
    }

    private boolean bindColorsEd(Colors colors, int fieldId) {
        // Only property id 0 sets bit 1 and returns true; other ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Leaves just bit 2, which passes mask 3 and reapplies both toolbar values.
        synchronized (this) { this.mDirtyFlags = 2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

/*
 * Paints a FrameLayout container with the Colors entry "windowBackground". mapBindings yields two
 * slots: the root, kept as childContainer, and a container found by id, which is passed to
 * ContainerBinding. The private colors field is written only when a Colors change notice arrives
 * in onFieldChange, which also sets bit 0x1. The constructor and invalidateAll set 0x2, and
 * executeBindings repaints when either bit is pending.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class MedicalQuestionnaireChildBinding extends ContainerBinding  {

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();

        viewIds.put(R.id.medical_questionnaire_child_container, 1);
    }
    // views
    public final FrameLayout childContainer;

    // variables
    private Colors colors;

    public long dirtyFlags = -1L;

    public MedicalQuestionnaireChildBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIds));
    }

    private MedicalQuestionnaireChildBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the FrameLayout found by id; the 1 is one observed field, colors at local id
        // 0.
        super(bindingComponent, root, 1, (FrameLayout) bindings[1]);

        // Slot 0 is the root view of the layout.
        this.childContainer = (FrameLayout) bindings[0];
        this.childContainer.setTag(null);

        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Check hasPendingBindings for all interesting data.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return setColors((Colors) object, fieldId);
        }
        return false;
    }

    private boolean setColors(Colors Colors, int fieldId) {
        switch (fieldId) {
            case 0 :
                  synchronized (this) {
                    // Storing the notifying object under the same lock as its flag keeps the
                    // stored colors and the dirty bit in step for executeBindings.
                    this.colors = Colors;
                    this.dirtyFlags |= 0x1L;
                  }
                  return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsAndroidColorsResolveColorResolved = 0;
        Colors Colors = this.colors;

        // Until a notice has stored colors the field is null, so a pass before that paints a
        // transparent background.
        if ((dirtyFlags & 0x3L) != 0 && Colors != null) {
            colorsAndroidColorsResolveColorResolved = Colors.resolveColor("windowBackground", getRoot().getContext());
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.childContainer.setBackground(new ColorDrawable(colorsAndroidColorsResolveColorResolved));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { this.dirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so colors cannot be set through this path.
        return false;
    }
}

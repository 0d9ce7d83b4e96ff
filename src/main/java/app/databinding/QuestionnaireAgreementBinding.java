/*
 * Binds a LinearLayout root that holds a RecyclerView list, a FrameLayout container and a next
 * MaterialButton to Colors. The list is painted with windowBackground and the container with
 * tabBarBackground. setColors registers the object in slot 0, sets bit 1 and requests a rebind.
 * executeBindings applies both colors when bit 1 or the full-refresh bit 4 is set. Slot 1 and bit
 * 2 track strings, which no view here reads.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public class QuestionnaireAgreementBinding extends RecyclerBinding {

    /**
     * Only the next button (slot 3) is found by id. The root, the list and the container come from
     * binding tags at slots 0 to 2.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.questionnaire_agreement_next_button, 3);
    }

    /**
     * The container at slot 2 is held here, while the button and the list go to RecyclerBinding.
     */
    public final FrameLayout container;

    public long mDirtyFlags = -1L;

    public QuestionnaireAgreementBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    // Takes the views that were mapped once by the public constructor
    private QuestionnaireAgreementBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2,
                (MaterialButton) bindings[3],
                (RecyclerView) bindings[1]);

        ((LinearLayout) bindings[0]).setTag(null);
        this.container = (FrameLayout) bindings[2];

        this.container.setTag(null);
        this.list.setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 4 is in mask 5, so the first pass paints both backgrounds.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        Colors colors;

        int androidColorsWindowBackground = 0;
        int androidColorsTabBarBackground = 0;

        // The flags are snapshotted and cleared under the lock, so a change during the pass
        // schedules another.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        colors = this.mColors;

        // Example: after setColors the flags are 1, and 1 & 5 = 1, so both colors are resolved. A
        // strings-only change gives 2 & 5 = 0, and nothing is repainted.
        if ((dirtyFlags & 5L) != 0) {
            // With no Colors set, both backgrounds get ColorDrawable(0), which is transparent.
            if (colors != null) {
                androidColorsWindowBackground = colors.resolveColor("windowBackground", getRoot().getContext());
                androidColorsTabBarBackground = colors.resolveColor("tabBarBackground", getRoot().getContext());
            }
        }

        if ((dirtyFlags & 5L) != 0) {
            this.container.setBackground(new ColorDrawable(androidColorsTabBarBackground));
            this.list.setBackground(new ColorDrawable(androidColorsWindowBackground));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is colors and slot 1 strings, matching the registration order. Other slots return
        // false.
        switch (localFieldId) {
            case 0:
                return onChangeColors((Colors) object, fieldId);
            case 1:
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setColors(Colors colors) {
        // Registering in slot 0 sends later Colors change events to onChangeColors and drops any
        // earlier listener.
        updateRegistration(0, colors);
        this.mColors = colors;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public void setStrings(LocalizableStrings strings) {
    }

    @Override
    public void invalidateAll() {
        // Overwriting with 4 forces both backgrounds to be repainted on the next pass.
        synchronized (this) { mDirtyFlags = 4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

/*
 * Binds the questionnaire image screen. setColors registers the observable Colors, stores it and
 * sets bit 0x1; later field changes set the same bit through onFieldChange. executeBindings takes
 * and clears the bits under the lock, resolves two named background colors against the root
 * context, and applies them to the list layout and the done button container. Only one observable
 * local field exists here, so bit 0x2 serves as the initial bit.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;

public class QuestionnaireImageBindingImpl extends ButtonRecyclerColorsBinding {

    /**
     * Maps the recycler view and done button ids to slots 2 and 3 of the four-slot bindings array.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.questionnaire_image_recycler_view, 2);
        sViewsWithIds.put(R.id.questionnaire_image_done_button, 3);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout doneButtonContainer;
    @NonNull
    public final android.widget.LinearLayout imageListLayout;

    public QuestionnaireImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private QuestionnaireImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observable local field, colors at index 0.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Slots 0 and 1 are the root LinearLayout and the tagged FrameLayout, which this class
        // keeps because the superclass takes only the button and the list.
        this.imageListLayout = (android.widget.LinearLayout) bindings[0];
        this.imageListLayout.setTag(null);
        this.doneButtonContainer = (android.widget.FrameLayout) bindings[1];
        this.doneButtonContainer.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // With one local field the initial bit is 0x2 rather than 0x4; invalidateAll uses
                // the same value.
                mDirtyFlags = 0x2L;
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
    public void setColors(@Nullable com.solbevia.zenvator.model.Colors Colors) {
        // Registers the change listener at local field 0 before storing, so onChangeColors
        // receives later property changes.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Index 0 is the only registered field; any other index returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.zenvator.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.zenvator.model.Colors Colors, int fieldId) {
        // field id 0 stands for a change of all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both colors default to 0, so a null colors value makes both backgrounds fully
        // transparent ColorDrawables.
        int colorColorsGroupedBackground = 0;
        com.solbevia.zenvator.model.Colors colors = this.colors;
        int colorColorsTabBarBackground = 0;

        // Mask 0x3 covers the colors bit and the initial bit, so every pass that has any bit set
        // resolves both colors.
        if ((dirtyFlags & 0x3L) != 0) {
            if (colors != null) {
                colorColorsGroupedBackground = colors.resolveColor("groupedBackground", getRoot().getContext());
                colorColorsTabBarBackground = colors.resolveColor("tabBarBackground", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The container gets the tab bar background and the outer layout the grouped
            // background.
            this.doneButtonContainer.setBackground(new ColorDrawable(colorColorsTabBarBackground));
            this.imageListLayout.setBackground(new ColorDrawable(colorColorsGroupedBackground));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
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

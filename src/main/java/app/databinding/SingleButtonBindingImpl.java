/*
 * Binds a layout with a single MaterialButton. The observed value sits in the inherited
 * secondaryView field and is read as Colors. Changes to it set bit 0x1 through onFieldChange;
 * executeBindings takes and clears the bits under the lock, resolves two colors, and applies them
 * to the button icon tint, the button text and the root background.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import app.theme.ViewExtensionsKt;

public class SingleButtonBindingImpl extends ContainerBinding {

    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public SingleButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is passed, so mapBindings finds both views by their binding tags: the root at
        // slot 0 and the button at slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private SingleButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes one observable local field and the button, which the superclass keeps as
        // primaryView.
        super(bindingComponent, root, 1
            , (com.google.android.material.button.MaterialButton) bindings[1]
            );
        ((com.google.android.material.button.MaterialButton) this.primaryView).setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Bit 0x2 is the initial bit for this one-field binding, as in invalidateAll.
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the secondaryView value, passed on as Colors.
                return onChangeSecondaryView((com.solbevia.zenvator.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSecondaryView(com.solbevia.zenvator.model.Colors SecondaryView, int fieldId) {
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
        int secondaryViewGroupedBackground = 0;
        // Reads the inherited secondaryView and casts it to Colors; resolution below is skipped
        // when it is null.
        com.solbevia.zenvator.model.Colors secondaryView = (com.solbevia.zenvator.model.Colors) this.secondaryView;
        int secondaryViewColorPrimary = 0;

        // Mask 0x3 covers the value bit and the initial bit, so any pending change resolves both
        // colors.
        if ((dirtyFlags & 0x3L) != 0) {
            if (secondaryView != null) {
                secondaryViewGroupedBackground = secondaryView.resolveColor("groupedBackground", getRoot().getContext());
                secondaryViewColorPrimary = secondaryView.resolveColor("colorPrimary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon tint and the text color use the same resolved colorPrimary, so both follow
            // one entry.
            ViewExtensionsKt.setButtonIconTint((com.google.android.material.button.MaterialButton) this.primaryView, secondaryViewColorPrimary);
            ((com.google.android.material.button.MaterialButton) this.primaryView).setTextColor(secondaryViewColorPrimary);
            // With no Colors value this writes a ColorDrawable of 0 as the root background.
            this.rootLayout.setBackground(new ColorDrawable(secondaryViewGroupedBackground));
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): secondaryView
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

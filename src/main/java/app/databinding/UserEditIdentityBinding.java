/*
 * Colors a user identity row: the outer FrameLayout gets the secondary grouped background, and the
 * identity text and title take the secondary text color. Construction maps six views, keeps the
 * FrameLayout in its own background field, clears layout tags, tags the root and requests a full
 * bind. setColors and change reports from the registered Colors set the colors bit, and
 * executeBindings takes and clears the bits under the lock and reapplies all three colors when the
 * colors bit or the full-bind bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;

public class UserEditIdentityBinding extends IdentityBinding {

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Background, icon and indicator are found by id into slots 3, 4 and 5.
        VIEWS_WITH_IDS.put(R.id.user_edit_identity_background, 3);
        VIEWS_WITH_IDS.put(R.id.user_edit_identity_icon, 4);
        VIEWS_WITH_IDS.put(R.id.user_edit_identity_indicator, 5);
    }
    /**
     * Slot 0 of the mapped views, held here because the parent is given only slots 1 to 5.
     */
    @NonNull
    public final android.widget.FrameLayout background;

    public UserEditIdentityBinding(@Nullable DataBindingComponent bindingComponent,
                                        @NonNull View root) {
        // Six slots: 0 this binding's FrameLayout, 1 and 2 text views, 3 to 5 from VIEWS_WITH_IDS.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEWS_WITH_IDS));
    }
    private UserEditIdentityBinding(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.background = (android.widget.FrameLayout) bindings[0];
        this.background.setTag(null);
        this.identityText.setTag(null);
        this.identityTitle.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x2 is the full-bind bit, so the first pass colors all three views.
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
        com.solbevia.zenvator.model.Colors colorsValue = mColors;
        int backgroundColorDrawable = 0;
        int identityAndroidTextColor = 0;

        // 0x3 is colors (0x1) or full bind (0x2); e.g. a reported Colors change sets 0x1, and 0x1
        // & 0x3 is nonzero, so the colors are resolved.
        if ((dirtyFlags & 0x3L) != 0) {

                // Without colors both stay 0, so the background and both texts turn transparent.
                if (colorsValue != null) {
                    // read colors.secondaryGroupedBackground
                    backgroundColorDrawable = colorsValue.resolveColor("secondaryGroupedBackground", getRoot().getContext());
                    // read colors.textColorSecondary
                    identityAndroidTextColor = colorsValue.resolveColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            {
                // A new ColorDrawable replaces the FrameLayout's background on each pass.
                android.graphics.drawable.Drawable __drawableColorDrawable = new android.graphics.drawable.ColorDrawable(backgroundColorDrawable);

                this.background.setBackground(__drawableColorDrawable);
            }
            this.identityText.setTextColor(identityAndroidTextColor);
            this.identityTitle.setTextColor(identityAndroidTextColor);
        }
    }
    /**
     * All bits set at field initialization, replaced by 0x2 in the constructor.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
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
        // Local field 0 must match case 0 in onFieldChange, or changes reported by the Colors
        // object would not reach onChangeColors.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.zenvator.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.zenvator.model.Colors Colors, int fieldId) {
        // Only fieldId 0, the whole-object change, marks colors dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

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

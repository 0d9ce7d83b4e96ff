/*
 * Concrete data binding for a sign-in screen that exposes a container, left and right buttons, a
 * title and a toolbar. executeBindings writes the constant 0 to the title's text color and the
 * toolbar's background whenever bit 0 or 1 is set, without reading any Colors object, and
 * onFieldChange marks bit 0 on whole-object changes of local field 0.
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

public class SignInBinding extends BaseSignInBinding {

    /**
     * The two buttons and the container are located by resource ID into slots 3 to 5 of the
     * six-slot array; slots 0 to 2 come from binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.signin_left_button, 3);
        sViewsWithIds.put(R.id.signin_right_button, 4);
        sViewsWithIds.put(R.id.signin_container, 5);
    }

    // bit 0: colors changed, bit 1: full rebind pending
    public long dirtyFlags = -1L;

    public SignInBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private SignInBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor receives the FrameLayout, ImageButton and MaterialButton from slots
        // 5, 3 and 4, then the TextView and Toolbar from slots 2 and 1.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[5]
            , (ImageButton) bindings[3]
            , (MaterialButton) bindings[4]
            , (TextView) bindings[2]
            , (Toolbar) bindings[1]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.title.setTag(null);
        ((Toolbar) this.toolbar).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // As an ARGB int, 0 is fully transparent, so each such pass leaves the title text and
            // the toolbar background transparent.
            this.title.setTextColor(0);
            ((Toolbar) this.toolbar).setBackground(new ColorDrawable(0));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors ColorsObj, int fieldId) {
        // A whole-object change sets bit 0 and returns true, which leads to another pass writing
        // the same constant.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Overwrites pending bits with bit 1 alone; the next pass still writes both views because
        // 0x2 & 0x3 is nonzero.
        synchronized(this) { dirtyFlags = 2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

/*
 * Binds a Colors model to a layout, setting a content background, a detail text color, an icon
 * tint and a title text color from three keys resolved through Colors.resolveColor. The views come
 * from a six-slot bindings array; five are tagged in the layout and one background view is found
 * by id. setColors and onFieldChange mark bit 0x1. executeBindings applies all four values when
 * that bit or the invalidate-all bit 0x2 is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.theme.ViewExtensionsKt;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class UserAccountBindingImpl extends UserAccountBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The background view has no binding tag, so it is placed by id in slot 5 and handed to
        // UserAccountBinding as its last argument.
        sViewsWithIds.put(R.id.user_account__bg, 5);
    }

    public long dirtyFlags = -1L;
    public final LinearLayout contentLayout;

    public UserAccountBindingImpl(final DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // Receives the views found by ViewDataBinding.i so they are looked up only once.
    private UserAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the root FrameLayout, is not kept; slot 1 is the content layout held here, and
        // slots 2 to 5 go to UserAccountBinding.
        super(bindingComponent, root, 1, (AppCompatTextView) bindings[3], (ImageView) bindings[4], (TextView) bindings[2], (View) bindings[5]);

        ((FrameLayout) bindings[0]).setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.detailText.setTag(null);
        this.iconImage.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void setColors(Colors colors) {
        updateRegistration(0, colors);

        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
        // Only field id 0 sets the colors bit; other ids return false and leave the flags
        // untouched.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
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
        Colors colors = this.colors;

        int colorsDetailTextColor = 0;
        int colorsIconImageColor = 0;
        int colorsContentLayoutBackground = 0;

        // With a null model all three values stay 0, so the step below applies 0 to the
        // background, the text colors and the tint.
        if ((dirtyFlags & 0x3L) != 0) {

            if (colors != null) {
                colorsDetailTextColor = colors.resolveColor("textColorTertiary", getRoot().getContext());
                colorsContentLayoutBackground = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
                colorsIconImageColor = colors.resolveColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.contentLayout.setBackground(new ColorDrawable(colorsContentLayoutBackground));
            this.detailText.setTextColor(colorsDetailTextColor);
            ViewExtensionsKt.setImageViewTint(this.iconImage, colorsIconImageColor);
            // The title reuses the textColorSecondary value resolved for the icon tint, so one key
            // drives both.
            this.titleText.setTextColor(colorsIconImageColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;

    }

    @Override
    public void invalidateAll() {
        // Replaces all pending bits with 0x2, which the 0x3 mask in executeBindings treats the
        // same as a colors change.
        synchronized (this) { dirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

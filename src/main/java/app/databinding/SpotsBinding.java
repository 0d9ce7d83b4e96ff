/*
 * Binds colors and drawables onto a spots panel: the container background, a divider and the title
 * text take resolved colors, and the close button gets the close image. Construction maps five
 * views, keeps the container and divider in its own fields, clears layout tags, tags the root and
 * requests a full bind. setColors and setDrawables register the new object, set their bit and
 * schedule a rebind. executeBindings then takes and clears the bits under the lock and updates
 * only the views whose inputs changed, so a drawables change does not recolor anything and a
 * colors change does not reload the image.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.theme.ImageViewExtensionsKt;

import com.galtatro.R;

public class SpotsBinding extends FragmentSpotsBinding {

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // The RecyclerView is placed in slot 4 by its id.
        VIEWS_WITH_IDS.put(R.id.spots_recycler_view, 4);
    }
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.view.View divider;

    public SpotsBinding(@Nullable DataBindingComponent bindingComponent,
                                        @NonNull View root) {
        // Five slots: 0 the container LinearLayout, 1 a TextView, 2 an ImageButton, 3 the divider,
        // 4 the RecyclerView, matching the casts below.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }
    private SpotsBinding(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        // 3 observed local fields: drawables as 0, colors as 1, strings as 2, the same ids
        // onFieldChange switches on.
        super(bindingComponent, root, 3
            , (android.widget.ImageButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        this.divider = (android.view.View) bindings[3];
        this.divider.setTag(null);
        this.closeButton.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x8 is the full-bind bit and both masks in executeBindings include it, so the first
            // pass sets the colors and the image.
            mDirtyFlags = 0x8L;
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
        com.solbevia.zenvator.model.Drawables drawablesValue = mDrawables;
        com.solbevia.zenvator.model.Colors colorsValue = mColors;
        com.solbevia.zenvator.model.Image drawablesCloseButton = null;
        int backgroundColorDrawable = 0;
        int dividerColorDrawable = 0;
        int itemTitleTextColor = 0;

        // 0xa is colors (0x2) plus full bind (0x8); e.g. after setColors alone the dirty value is
        // 0x2, so 0x2 & 0xa is nonzero and the colors are resolved, while 0x2 & 0x9 is 0 and the
        // image is left alone.
        if ((dirtyFlags & 0xaL) != 0) {

                // Without colors all three stay 0, which is transparent.
                if (colorsValue != null) {
                    // read colors.dividerColor
                    dividerColorDrawable = colorsValue.resolveColor("dividerColor", getRoot().getContext());
                    // read colors.secondaryGroupedBackground
                    backgroundColorDrawable = colorsValue.resolveColor("secondaryGroupedBackground", getRoot().getContext());
                    // read colors.textColorSecondary
                    itemTitleTextColor = colorsValue.resolveColor("textColorSecondary", getRoot().getContext());
                }
        }
        // 0x9 is drawables (0x1) plus full bind (0x8).
        if ((dirtyFlags & 0x9L) != 0) {

                // With no drawables the image stays null, and null is what loadImage receives.
                if (drawablesValue != null) {
                    // read drawables.getImage("close", context)
                    drawablesCloseButton = drawablesValue.getImage("close", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            {
                // Each background gets its own ColorDrawable, since the container and divider take
                // different colors.
                android.graphics.drawable.Drawable __drawableColorDrawable = new android.graphics.drawable.ColorDrawable(backgroundColorDrawable);

                this.container.setBackground(__drawableColorDrawable);
            }
            {
                android.graphics.drawable.Drawable __drawableColorDrawable = new android.graphics.drawable.ColorDrawable(dividerColorDrawable);

                this.divider.setBackground(__drawableColorDrawable);
            }
            this.titleText.setTextColor(itemTitleTextColor);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            ImageViewExtensionsKt.loadImage(this.closeButton, drawablesCloseButton);
        }
    }
    /**
     * All bits set at field initialization, replaced by 0x8 in the constructor; the strings bit
     * 0x4 is set by onChangeStrings, but neither mask in executeBindings reads it, so a strings
     * change updates no view.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): drawables
        flag 1 (0x2L): colors
        flag 2 (0x4L): strings
        flag 3 (0x8L): null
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
        // Colors register under local field 1, which must match case 1 in onFieldChange.
        updateRegistration(1, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setDrawables(@Nullable com.solbevia.zenvator.model.Drawables Drawables) {
        // Drawables register under local field 0 and set bit 0x1.
        updateRegistration(0, Drawables);
        this.mDrawables = Drawables;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setStrings(@Nullable com.solbevia.zenvator.model.LocalizableStrings Strings) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDrawables((com.solbevia.zenvator.model.Drawables) object, fieldId);
            case 1 :
                return onChangeColors((com.solbevia.zenvator.model.Colors) object, fieldId);
            case 2 :
                return onChangeStrings((com.solbevia.zenvator.model.LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawables(com.solbevia.zenvator.model.Drawables Drawables, int fieldId) {
        // fieldId 0 means the whole Drawables object reported a change; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.zenvator.model.Colors Colors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(com.solbevia.zenvator.model.LocalizableStrings Strings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x8L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

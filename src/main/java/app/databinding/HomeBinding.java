/*
 * Binds a home layout to Drawables and Colors. The layout has a FrameLayout root, a toolbar, a
 * logo image, a RecyclerView and a child container. setDrawables and setColors store their value,
 * register it for change events, set bit 1 or bit 2 and request a rebind. executeBindings loads
 * the navi_logo image into imageView when bit 1 or 8 is set, and paints the toolbar with
 * navigationBarBackground when bit 2 or 8 is set. Bit 4 tracks strings, which no view here reads.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.Drawables;
import com.solbevia.zenvator.model.Image;
import com.solbevia.zenvator.model.LocalizableStrings;

import app.theme.ImageViewExtensionsKt;

public class HomeBinding extends FrameToolbarBinding {

    /**
     * The RecyclerView (slot 3) and the child container (slot 4) are found by id. Slots 0 to 2
     * come from binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.home_recycler_view, 3);
        sViewsWithIds.put(R.id.home_child_container, 4);
    }

    public final ImageView imageView;

    /**
     * Bit 1 marks drawables, bit 2 colors, bit 4 strings and bit 8 a full refresh.
     */
    public long mDirtyFlags = -1L;

    public HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    // Takes the views that were mapped once by the public constructor
    private HomeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives three listener slots: 0 for drawables, 1 for colors and 2 for
        // strings.
        super(bindingComponent, root, 3,
                (FrameLayout) bindings[4],
                (FrameLayout) bindings[0],
                (Toolbar) bindings[1],
                (RecyclerView) bindings[3]);

        this.container.setTag(null);
        this.toolbar.setTag(null);
        this.imageView = (ImageView) bindings[2];

        this.imageView.setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 8 is in both masks below (9 = 1 + 8, 10 = 2 + 8), so the first pass both loads the
            // logo and paints the toolbar.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        Drawables drawables;
        Colors colors;

        int androidColorsNavigationBarBackground = 0;
        Image naviLogoImage = null;

        // The flags are snapshotted and cleared under the lock, so changes made during the pass
        // schedule another one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        drawables = this.mDrawables;
        colors = this.mColors;

        // Example: after setDrawables alone the flags are 1. Then 1 & 9 = 1 loads the image, and 1
        // & 10 = 0 leaves the toolbar untouched.
        if ((dirtyFlags & 9L) != 0) {
            // With no Drawables set, naviLogoImage stays null and is still passed to loadImage.
            if (drawables != null) {
                naviLogoImage = drawables.getImage("navi_logo", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 10L) != 0) {
            // With no Colors set, the toolbar gets ColorDrawable(0), which is transparent.
            if (colors != null) {
                androidColorsNavigationBarBackground = colors.resolveColor("navigationBarBackground", getRoot().getContext());
            }
        }

        if ((dirtyFlags & 10L) != 0) {
            this.toolbar.setBackground(new ColorDrawable(androidColorsNavigationBarBackground));
        }
        if ((dirtyFlags & 9L) != 0) {
            ImageViewExtensionsKt.loadImage(this.imageView, naviLogoImage, false);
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
        // These slot ids match the updateRegistration calls: 0 for drawables, 1 for colors and 2
        // for strings.
        switch (localFieldId) {
            case 0:
                return onChangeDrawables((Drawables) object, fieldId);
            case 1:
                return onChangeColors((Colors) object, fieldId);
            case 2:
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDrawables(Drawables drawables, int fieldId) {
        // Only fieldId 0 sets the drawables bit. Other property ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDrawables(Drawables drawables) {
        // Registering Drawables in slot 0 sends its change events to onChangeDrawables and
        // replaces the listener on any earlier value.
        updateRegistration(0, drawables);
        this.mDrawables = drawables;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
    @Override
    public void setColors(Colors colors) {
        // Slot 1 has to match the case 1 branch of onFieldChange, or change events would set the
        // wrong bit.
        updateRegistration(1, colors);
        this.mColors = colors;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public void setStrings(LocalizableStrings strings) {
    }

    @Override
    public void invalidateAll() {
        // Overwriting with 8 still triggers both updates, because 8 is in masks 9 and 10.
        synchronized (this) { mDirtyFlags = 8L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

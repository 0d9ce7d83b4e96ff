/*
 * Paints a space-pass card of nine child views with five named colors resolved from a Colors
 * object. Unlike the row bindings that rely on a base class, this class extends ViewDataBinding
 * directly, so it keeps its own mColors field and getter. Every view is found through its binding
 * tag, at the slot fixed in the constructor. setColors and the observer callback raise dirty bits
 * and request a rebind; executeBindings clears the bits under the lock and repaints all nine views
 * in one pass whenever colors changed or the first pass is pending.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

import app.theme.ViewExtensionsKt;

/**
 * A space pass of the reservations (SpacePassViewHolder): icon, title, subtitle, area, space, block
 * and the button title over a background.
 * Layout reservations_space_pass. Dirty bits: 0x1 colors, 0x2 the first pass.
 */
public class ReservationsSpacePassBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id, so mapBindings fills every slot from binding tags.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final View reservationsSpacePassBackground;
    @NonNull
    public final ImageView reservationsSpacePassIcon;
    @NonNull
    public final TextView reservationsSpacePassTitle;
    @NonNull
    public final TextView reservationsSpacePassSubtitle;
    @NonNull
    public final TextView reservationsSpacePassAreaLabel;
    @NonNull
    public final TextView reservationsSpacePassAreaName;
    @NonNull
    public final TextView reservationsSpacePassSpace;
    @NonNull
    public final TextView reservationsSpacePassBlock;
    /**
     * The starting all-ones dirty value makes the binding count as pending even before the
     * constructor's invalidateAll narrows it to 0x2.
     */
    @NonNull
    public final TextView reservationsSpacePassButtonTitle;
    // variables
    @Nullable
    protected Colors mColors;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ReservationsSpacePassBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are ten slots: the root FrameLayout at 0, then the nine card views at 1 to 9, in
        // the order assigned below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ReservationsSpacePassBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which setColors uses for the observed Colors object.
        super(bindingComponent, root, 1);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reservationsSpacePassBackground = (View) bindings[1];
        this.reservationsSpacePassBackground.setTag(null);
        this.reservationsSpacePassIcon = (ImageView) bindings[2];
        this.reservationsSpacePassIcon.setTag(null);
        this.reservationsSpacePassTitle = (TextView) bindings[3];
        this.reservationsSpacePassTitle.setTag(null);
        this.reservationsSpacePassSubtitle = (TextView) bindings[4];
        this.reservationsSpacePassSubtitle.setTag(null);
        this.reservationsSpacePassAreaLabel = (TextView) bindings[5];
        this.reservationsSpacePassAreaLabel.setTag(null);
        this.reservationsSpacePassAreaName = (TextView) bindings[6];
        this.reservationsSpacePassAreaName.setTag(null);
        this.reservationsSpacePassSpace = (TextView) bindings[7];
        this.reservationsSpacePassSpace.setTag(null);
        this.reservationsSpacePassBlock = (TextView) bindings[8];
        this.reservationsSpacePassBlock.setTag(null);
        this.reservationsSpacePassButtonTitle = (TextView) bindings[9];
        // Each tag is cleared once its view is held in a field, which removes the marker
        // mapBindings searched for.
        this.reservationsSpacePassButtonTitle.setTag(null);
        // Stores this binding on the root view so it can be fetched from the view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the first-pass bit is left, so the coming executeBindings paints every view
                // even if mColors is still null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, for colors or the first pass, means executeBindings has work
            // left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is handled; any other id returns false and the binding is unchanged.
        if (1 == variableId) {  // BR.colors
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Nullable
    public Colors getColors() {
        // Returns whatever setColors last stored, and null before the first call.
        return mColors;
    }

    public void setColors(@Nullable Colors Colors) {
        // Moves the observer in slot 0 to the new object, so only the current Colors can mark this
        // binding dirty.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);  // BR.colors
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only a whole-object notice marks colors dirty; a notice about a single property is
        // ignored.
        if (fieldId == 0) {  // BR._all
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together, so a change that arrives during painting
            // sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.mColors;
        int colorsSecondaryGroupedBackground = 0;
        int colorsColorPrimary = 0;
        int colorsTextColorPrimary = 0;
        int colorsTextColorSecondary = 0;
        int colorsTextColorTertiary = 0;

        // For example, a new Colors sets bit 0x1; 0x1 & 0x3 is nonzero, so all five colors are
        // resolved with the root view's context. With colors null, every value stays 0
        // (transparent).
        if ((dirtyFlags & 0x3L) != 0) {
                if (colors != null) {
                    // read colors.secondaryGroupedBackground
                    colorsSecondaryGroupedBackground = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
                    // read colors.colorPrimary
                    colorsColorPrimary = colors.resolveColor("colorPrimary", getRoot().getContext());
                    // read colors.textColorPrimary
                    colorsTextColorPrimary = colors.resolveColor("textColorPrimary", getRoot().getContext());
                    // read colors.textColorSecondary
                    colorsTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
                    // read colors.textColorTertiary
                    colorsTextColorTertiary = colors.resolveColor("textColorTertiary", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.reservationsSpacePassBackground.setBackground(new ColorDrawable(colorsSecondaryGroupedBackground));
            // colorPrimary feeds both the icon tint and the button title, so those two always
            // change together.
            ViewExtensionsKt.setImageViewTint(this.reservationsSpacePassIcon, colorsColorPrimary);
            this.reservationsSpacePassTitle.setTextColor(colorsTextColorPrimary);
            this.reservationsSpacePassSubtitle.setTextColor(colorsTextColorSecondary);
            // Only the area label uses the tertiary text color; the area name, space and block
            // share textColorPrimary with the title.
            this.reservationsSpacePassAreaLabel.setTextColor(colorsTextColorTertiary);
            this.reservationsSpacePassAreaName.setTextColor(colorsTextColorPrimary);
            this.reservationsSpacePassSpace.setTextColor(colorsTextColorPrimary);
            this.reservationsSpacePassBlock.setTextColor(colorsTextColorPrimary);
            this.reservationsSpacePassButtonTitle.setTextColor(colorsColorPrimary);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

/*
 * Colors a merch variation row from one Colors object: two side-by-side sections get a grouped
 * background, and two texts get tertiary and secondary text colors. setColors registers the object
 * in slot 0 and sets bit 0x1, while bit 0x2 marks a full invalidation. executeBindings reacts to
 * either bit through mask 0x3. The image is captured for the base class but not colored here.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

@SuppressWarnings("unchecked")
public class MerchVariationBinding extends VariationAbstractBinding {

    /**
     * Only the image is found by id, in slot 4; slots 0 to 3 come from binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.merch_orderable_variation_section_image, 4);
    }
    // views
    @NonNull
    public final LinearLayout leftSection;
    @NonNull
    public final LinearLayout rightSection;
    public long mDirtyFlags = -1L;

    public MerchVariationBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 leftSection, 1 rightSection, 2 and 3 the texts, 4 the image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private MerchVariationBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The image comes from the id table, so it is the only captured view not cleared of a tag
        // below.
        super(bindingComponent, root, 1
            , (ShapeableImageView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.leftSection = (LinearLayout) bindings[0];
        this.leftSection.setTag(null);
        this.rightSection = (LinearLayout) bindings[1];
        this.rightSection.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        // Lets callers get this binding back from the root view.
        root.setTag(R.id.dataBinding, this);
        // mark every binding dirty so the first rebind applies all values
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Any field id other than 0 is ignored and returns false, so no rebind is scheduled for
        // it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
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

    @Override
    public void setColors(@Nullable Colors Colors) {
        // Slot 0 matches case 0 in onFieldChange.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Example: setColors leaves 0x1, and 0x1 & 0x3 is nonzero, so three colors are resolved
        // and applied. A second executeBindings right after sees 0 and does nothing.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidColorsTextColorTertiaryColorsSecondaryGroupedBackgroundColorsTextColorSecondary = 0;
        int androidColorsTextColorTertiary = 0;
        int androidColorsSecondaryGroupedBackground = 0;
        Colors colors = this.colors;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null colors leaves every value at 0, and the sections and texts receive 0.
            if(colors != null) {
                // read colors.TextColorTertiary
                androidColorsTextColorTertiary = colors.resolveColor("textColorTertiary", getRoot().getContext());
                // read colors.SecondaryGroupedBackground
                androidColorsSecondaryGroupedBackground = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
                // read colors.TextColorSecondary
                androidColorsTextColorTertiaryColorsSecondaryGroupedBackgroundColorsTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
                }
            }
        if ((dirtyFlags & 0x3L) != 0) {
            // Each section gets its own new ColorDrawable of the same color, so the two
            // backgrounds are separate drawable objects.
            this.leftSection.setBackground(new ColorDrawable(androidColorsSecondaryGroupedBackground));
            this.rightSection.setBackground(new ColorDrawable(androidColorsSecondaryGroupedBackground));
            this.primaryText.setTextColor(androidColorsTextColorTertiary);
            this.secondaryText.setTextColor(androidColorsTextColorTertiaryColorsSecondaryGroupedBackgroundColorsTextColorSecondary);
        }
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
    public void invalidateAll() {
        // 0x2 matches mask 0x3, so the next pass reapplies every color.
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

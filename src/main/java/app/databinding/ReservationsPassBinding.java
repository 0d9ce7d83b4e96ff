/*
 * Binds a colors object to a pass card: a root FrameLayout, a background view, a CardView, an
 * image and five text views, most of them held by the superclass. setColors and whole-object
 * change notices set bit 0x1 and request a rebind; the constructor's invalidateAll sets the
 * first-pass bit 0x2. executeBindings resolves five colors by name and spreads them over the
 * views. The primary color tints the icon and one text, two texts share each text color, and the
 * card gets its own background color.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

import app.theme.ViewExtensionsKt;

/**
 * One pass of the reservations (PassAdapter): a card with icon, time, title, subtitle, number and
 * its tag.
 * Layout reservations_pass. Dirty bits: 0x1 colors, 0x2 the first pass.
 */
public class ReservationsPassBinding extends CardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    public final View background;
    /**
     * Slot 2; its background goes through setCardBackgroundColor instead of a drawable.
     */
    @NonNull
    public final CardView card;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ReservationsPassBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, filled from the layout's nine tagged views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ReservationsPassBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The nine views reach the superclass in this order: slots 1, 2, 0, 3, 5, 6, 4, 7, 8. The
        // first argument is one observable local field.
        super(bindingComponent, root, 1
            , (View) bindings[1]
            , (CardView) bindings[2]
            , (FrameLayout) bindings[0]
            , (ImageView) bindings[3]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (TextView) bindings[4]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[8]
            );
        this.container.setTag(null);
        // Slots 1 and 2 also go to the superclass, and this class keeps its own references to
        // them.
        this.background = (View) bindings[1];
        this.background.setTag(null);
        this.card = (CardView) bindings[2];
        this.card.setTag(null);
        this.image.setTag(null);
        this.bodyView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.footerView.setTag(null);
        this.footnoteView.setTag(null);
        // Registers this binding on the root so the library can find it from the view.
        root.setTag(R.id.dataBinding, this);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones start value with 0x2, so the first pass paints every
                // view.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {  // BR.colors
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable Colors Colors) {
        // Local field 0 ties notices from this colors object to onFieldChange.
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
        // Only a whole-object change (fieldId 0) sets bit 0x1 and returns true, which is what
        // makes the library schedule a rebind.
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
            // Copy and clear under the lock, so a setter that runs during the pass keeps its bit
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.mColors;
        int colorsGroupedBackground = 0;
        int colorsSecondaryGroupedBackground = 0;
        int colorsColorPrimary = 0;
        int colorsTextColorSecondary = 0;
        int colorsTextColorPrimary = 0;

        // Either the colors bit or the first-pass bit in 0x3 repaints all eight views.
        if ((dirtyFlags & 0x3L) != 0) {
                // With null colors all five values stay 0, giving transparent backgrounds, text
                // and tint.
                if (colors != null) {
                    // read colors.groupedBackground
                    colorsGroupedBackground = colors.resolveColor("groupedBackground", getRoot().getContext());
                    // read colors.secondaryGroupedBackground
                    colorsSecondaryGroupedBackground = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
                    // read colors.colorPrimary
                    colorsColorPrimary = colors.resolveColor("colorPrimary", getRoot().getContext());
                    // read colors.textColorSecondary
                    colorsTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
                    // read colors.textColorPrimary
                    colorsTextColorPrimary = colors.resolveColor("textColorPrimary", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.background.setBackground(new ColorDrawable(colorsGroupedBackground));
            // The card takes the second background color, so it stands apart from the outer
            // background view.
            this.card.setCardBackgroundColor(colorsSecondaryGroupedBackground);
            // The icon tint goes through the extension helper, given the same primary color that
            // the last text view gets below.
            ViewExtensionsKt.setImageViewTint(this.image, colorsColorPrimary);
            this.bodyView.setTextColor(colorsTextColorSecondary);
            this.titleView.setTextColor(colorsTextColorPrimary);
            this.subtitleView.setTextColor(colorsTextColorSecondary);
            this.footerView.setTextColor(colorsTextColorPrimary);
            this.footnoteView.setTextColor(colorsColorPrimary);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

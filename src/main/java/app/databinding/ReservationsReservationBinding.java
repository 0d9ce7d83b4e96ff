/*
 * Paints a reservation row with colors taken from a Colors object: four named colors are resolved
 * and applied to the row background, the divider and the two text views. The view references come
 * from mapBindings, which walks the inflated tree; the base class holds the divider and text
 * fields, while this class holds the root, the background and the image. The setter and the change
 * callback only raise bits in mDirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the same lock, and it repaints only when bit 0x1 or 0x2 is among them.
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

/**
 * One reservation card (ReservationAdapter): image, title and subtitle.
 * Layout reservations_reservation. Dirty bits: 0x1 colors, 0x2 the first pass.
 */
public class ReservationsReservationBinding extends ColoredRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The row has no included layouts, so mapBindings has nothing nested to resolve.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The image carries no binding tag, so mapBindings finds it by its view id and stores it
        // in slot 5 of the bindings array.
        sViewsWithIds.put(R.id.reservations_reservation_image, 5);
    }

    // views
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    public final View background;
    @NonNull
    public final ImageView image;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ReservationsReservationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are six slots: the root at 0, the tagged views at 1 to 4 and the image, found by
        // id, at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ReservationsReservationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; slot 0 is later taken by colors.
        super(bindingComponent, root, 1
            , (View) bindings[1]
            , (View) bindings[2]
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clearing a tag removes the binding marker mapBindings used to find that view. The image
        // gets no such call because it was found by id.
        this.mboundView0.setTag(null);
        this.background = (View) bindings[1];
        this.background.setTag(null);
        this.dividerView.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.image = (ImageView) bindings[5];
        // Stores this binding on the root view so it can be fetched from the view later.
        root.setTag(R.id.dataBinding, this);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the starting all-ones value with only the first-pass bit, so the next
                // executeBindings paints every view even while colors is still null.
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
        // Only variable id 1 is handled here; any other id makes this return false.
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
        // Moves the observer in local slot 0 from the previous Colors object to the new one, so
        // that its change notices reach onFieldChange.
        updateRegistration(0, Colors);
        this.colors = Colors;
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
        // Only a whole-object notice (field 0) marks colors dirty; a notice about a single
        // property returns false and leaves the views unchanged.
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
            // Reading and clearing the flags under one lock means a setter that runs after this
            // point sets its bit again and triggers a rebind of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.colors;
        int colorsGroupedBackground = 0;
        int colorsSecondaryGroupedBackground = 0;
        int colorsTextColorPrimary = 0;
        int colorsTextColorSecondary = 0;

        // The mask 0x3 matches a colors change or the first pass. If colors is null, all four
        // values stay 0, so new ColorDrawable(0) and setTextColor(0) give a fully transparent
        // background and text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (colors != null) {
                    // read colors.groupedBackground
                    colorsGroupedBackground = colors.resolveColor("groupedBackground", getRoot().getContext());
                    // read colors.secondaryGroupedBackground
                    colorsSecondaryGroupedBackground = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
                    // read colors.textColorPrimary
                    colorsTextColorPrimary = colors.resolveColor("textColorPrimary", getRoot().getContext());
                    // read colors.textColorSecondary
                    colorsTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.background.setBackground(new ColorDrawable(colorsGroupedBackground));
            // The divider takes the secondary grouped background while the row itself took
            // groupedBackground, so the two can differ in shade.
            this.dividerView.setBackground(new ColorDrawable(colorsSecondaryGroupedBackground));
            this.primaryText.setTextColor(colorsTextColorPrimary);
            this.secondaryText.setTextColor(colorsTextColorSecondary);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

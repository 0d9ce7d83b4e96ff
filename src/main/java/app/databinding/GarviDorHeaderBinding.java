/*
 * Binds a sixteen-slot header layout to a Colors object only. Slots 0 to 5 are found by binding
 * tags and slots 6 to 15 through the id table. Twelve views go to the base binding and four are
 * kept here. setColors or a change event from the registered Colors sets bit 1, invalidation sets
 * bit 2, and executeBindings repaints backgrounds, the floating button tint and the title color
 * when either bit is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.theme.ViewExtensionsKt;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class GarviDorHeaderBinding extends ItemDetailBinding {
    /**
     * Maps layout view ids to slot numbers for views that carry no binding tag; mapBindings fills
     * slots 6 to 15 from it.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    public final LinearLayout pickupLayout;
    public final LinearLayout statusLayout;
    public final FloatingActionButton spotButton;
    /**
     * Pending-work bits under this object's lock: 1 for colors, 2 for a full refresh. Both fall
     * inside mask 3.
     */
    public long dirtyFlags = -1L;
    
    static {
        sViewIds.put(R.id.merch_order_header_pickup_date, 6);
        sViewIds.put(R.id.merch_order_header_pickup_date_value, 7);
        sViewIds.put(R.id.merch_order_header_dotted_line, 8);
        sViewIds.put(R.id.merch_order_header_ref_number, 9);
        sViewIds.put(R.id.merch_order_header_ref_number_value, 10);
        sViewIds.put(R.id.merch_order_header_image, 11);
        sViewIds.put(R.id.merch_order_header_status_container, 12);
        sViewIds.put(R.id.merch_order_header_status, 13);
        sViewIds.put(R.id.merch_order_header_status_message, 14);
        sViewIds.put(R.id.merch_order_header_spot_button, 15);
    }
    
    public GarviDorHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Sixteen slots is one more than 15, the highest slot in the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, null, sViewIds));
    }
    
    // Slots 0, 1, 2 and 4 are kept here, the other slots are the views handed to the base binding.
    private GarviDorHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, 
            (View) bindings[8],
            (ImageView) bindings[11],
            (TextView) bindings[3],
            (TextView) bindings[6],
            (TextView) bindings[7],
            (TextView) bindings[9],
            (TextView) bindings[10],
            (MaterialButton) bindings[15],
            (LinearLayout) bindings[5],
            (TextView) bindings[13],
            (LinearLayout) bindings[12],
            (TextView) bindings[14]);
        ((LinearLayout) bindings[0]).setTag(null);
        pickupLayout = (LinearLayout) bindings[1];
        pickupLayout.setTag(null);
        statusLayout = (LinearLayout) bindings[2];
        statusLayout.setTag(null);
        // Slot 4 is a FloatingActionButton kept here. It is separate from the MaterialButton in
        // slot 15, which goes to the base.
        spotButton = (FloatingActionButton) bindings[4];
        spotButton.setTag(null);
        titleView.setTag(null);
        infoItemsLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 alone matches mask 3, so the first pass paints every view even if setColors is
            // never called, using color 0.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the bits in one locked step, so changes made during the pass set
            // fresh bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Colors colors = this.mColors;
        int contentBackgroundColorInt = 0;
        int backgroundColorInt = 0;
        int colorPrimaryInt = 0;
        int textColorTertiaryInt = 0;
        // With null colors all four ints stay 0, and the views below get color 0.
        if ((dirtyFlags & 3) != 0 && colors != null) {
            backgroundColorInt = colors.resolveColor("windowBackgroundTint", getRoot().getContext());
            textColorTertiaryInt = colors.resolveColor("textColorTertiary", getRoot().getContext());
            contentBackgroundColorInt = colors.resolveColor("windowBackground", getRoot().getContext());
            colorPrimaryInt = colors.resolveColor("colorSuccess", getRoot().getContext());
        }
        if ((dirtyFlags & 3) != 0) {
            // pickupLayout and infoItemsLayout share the windowBackground value, while
            // statusLayout takes windowBackgroundTint.
            pickupLayout.setBackground(new ColorDrawable(contentBackgroundColorInt));
            statusLayout.setBackground(new ColorDrawable(backgroundColorInt));
            // The spot button's tint comes from the colorSuccess entry and is applied through
            // ViewExtensionsKt.
            ViewExtensionsKt.setFabBackgroundTint(spotButton, colorPrimaryInt);
            titleView.setTextColor(textColorTertiaryInt);
            infoItemsLayout.setBackground(new ColorDrawable(contentBackgroundColorInt));
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is owed.
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public boolean onFieldChange(int propertyId, Object object, int fieldId) {
        // Only slot 0 is observed; any other property id returns false.
        switch (propertyId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            default :
                return false;
        }
    }
    
    private boolean onChangeColors(Colors colors, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the binding dirty.
            case 0:
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
        }
        return false;
    }
    
    @Override
    public void setColors(Colors colors) {
        // Moves the change listener in slot 0 to the new Colors before storing it and setting bit
        // 1.
        super.updateRegistration(0, colors);
        this.mColors = colors;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        super.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Resets the bits to 2, which matches mask 3, so the next pass repaints everything.
        synchronized (this) { dirtyFlags = 2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; colors arrive only through setColors.
        return false;
    }
}

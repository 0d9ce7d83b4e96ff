/*
 * Keeps a cart row's button and background in step with two observables. Colors gives the button
 * text color ("textColorTertiary") and the row background ("secondaryGroupedBackground"), and
 * LocalizableStrings gives the button label "remove". Nine view slots come from mapBindings: the
 * eight child views go to PrimaryButtonBinding and the root LinearLayout is kept here. dirtyFlags
 * holds one bit per source (0x1 colors, 0x2 strings) plus 0x4 for a full rebind. The setters and
 * change callbacks set these bits, and executeBindings consumes them, updating only the views
 * whose source changed.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CartItemBinding extends PrimaryButtonBinding  {

    /**
     * Slots 2 to 8 are untagged views found by layout id; slot 1 is the tagged button and slot 0
     * the root.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();

        viewIds.put(R.id.cart_item_image, 2);
        viewIds.put(R.id.cart_item_title, 3);
        viewIds.put(R.id.cart_item_subtitle, 4);
        viewIds.put(R.id.cart_item_minus, 5);
        viewIds.put(R.id.cart_item_count, 6);
        viewIds.put(R.id.cart_item_plus, 7);
        viewIds.put(R.id.cart_item_price, 8);
    }
    // views
    public final LinearLayout rootLayout;

    // variables

    public long dirtyFlags = -1L;

    public CartItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
    }

    private CartItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match PrimaryButtonBinding's parameters, so slot 6 (count) comes
        // first and slot 1 (button) sixth. The 2 is the number of observed fields: colors at local
        // id 0 and strings at 1.
        super(bindingComponent, root, 2, (TextView) bindings[6], (ImageView) bindings[2], (ImageView) bindings[5],
                (ImageView) bindings[7], (TextView) bindings[8], (MaterialButton) bindings[1],
                (TextView) bindings[4], (TextView) bindings[3]);

        this.button.setTag(null);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // With two observed fields the full-rebind bit moves up to 0x4, above the two
            // per-field bits.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Check hasPendingBindings for all interesting data.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return setColors((Colors) object, fieldId);
            // Local id 1 is the LocalizableStrings registered in setStrings; its changes set bit
            // 0x2.
            case 1 :
                return setStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }

    private boolean setColors(Colors Colors, int fieldId) {
        switch (fieldId) {
            case 0 :
                  synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                  }
                  return true;
        }
        return false;
    }
    private boolean setStrings(LocalizableStrings LocalizableStrings, int fieldId) {
        switch (fieldId) {
            case 0 :
                  synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                  }
                  return true;
        }
        return false;
    }

    @Override
    public void setColors(Colors Colors) {
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public void setStrings(LocalizableStrings LocalizableStrings) {
        // Registers strings under local id 1, replacing any listener on a previous strings object.
        updateRegistration(1, LocalizableStrings);
        this.strings = LocalizableStrings;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Fires property id 5, distinct from the 1 sent for colors.
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsAndroidColorsResolveColorResolved = 0;
        String stringsAndroidColorsResolveColorResolved = null;
        Colors Colors = this.colors;
        int colorsAndroidColorsResolveColor1Resolved = 0;
        LocalizableStrings Strings = this.strings;

        // Mask 0x5 is colors or full rebind. Example: after only setStrings the snapshot is 0x2,
        // and 0x2 & 0x5 is 0, so both colors are skipped and keep their last bound values.
        if ((dirtyFlags & 0x5L) != 0 && Colors != null) {
            colorsAndroidColorsResolveColorResolved = Colors.resolveColor("textColorTertiary", getRoot().getContext());
            colorsAndroidColorsResolveColor1Resolved = Colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
        }
        // Mask 0x6 is strings or full rebind; the colors bit alone does not reload the label.
        if ((dirtyFlags & 0x6L) != 0 && Strings != null) {
            stringsAndroidColorsResolveColorResolved = Strings.getLocalizedString("remove", getRoot().getContext());
        }

        // If colors is null both values stay 0, so the button text and the row background become
        // transparent.
        if ((dirtyFlags & 0x5L) != 0) {
            this.button.setTextColor(colorsAndroidColorsResolveColorResolved);
            this.rootLayout.setBackground(new ColorDrawable(colorsAndroidColorsResolveColor1Resolved));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.button, stringsAndroidColorsResolveColorResolved);
        }
    }

    @Override
    public void invalidateAll() {
        // Only 0x4 is kept; pending per-field bits are dropped because the full pass covers them.
        synchronized (this) { this.dirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here; values arrive through setColors and setStrings.
        return false;
    }
}

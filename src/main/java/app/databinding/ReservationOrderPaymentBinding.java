/*
 * Labels and colors a payment summary: a total title, a pay button and a third text view inside a
 * root layout. Views arrive through the superclass fields firstView, secondView and thirdView,
 * which need casts. The strings table is read from fourthView. Observable callbacks OR bits into
 * dirtyFlags: 0x1 for colors, 0x2 for strings, and 0x4 for a full refresh. executeBindings clears
 * the bits under the lock, then fetches the two labels by key and writes the colors and texts.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.theme.ViewExtensionsKt;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public class ReservationOrderPaymentBinding extends MixedViewsBinding {

    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    public ReservationOrderPaymentBinding(final DataBindingComponent bindingComponent, final View root) {
        // Four tagged views and no id index: the root at 0, then slots 1 to 3 for the superclass
        // fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    // bindings holds the layout's views by index
    private ReservationOrderPaymentBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // A count of 2 reserves slot 0 for colors and slot 1 for the strings object, matching the
        // cases in onFieldChange.
        super(bindingComponent, root, 2, (TextView) bindings[1], (MaterialButton) bindings[3], (TextView) bindings[2]);
        rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        ((TextView) this.firstView).setTag(null);
        ((MaterialButton) this.secondView).setTag(null);
        ((TextView) this.thirdView).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x4 passes both the color mask 0x5 and the string mask 0x6, so the first pass writes
            // every view.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing together keeps a change that arrives during the pass for the
            // next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int backgroundColor = 0;
        int primaryTextColor = 0;
        String paymentTotalTitle = null;
        int primaryColor = 0;
        String paymentButton = null;
        // The cast assumes fourthView holds a LocalizableStrings or null. Any other type throws
        // ClassCastException here.
        final LocalizableStrings strings = (LocalizableStrings) this.fourthView;

        // Example: a strings-only change gives 0x2, so 0x2 & 0x5 = 0 skips colors and 0x2 & 0x6 =
        // 0x2 rewrites the labels.
        final long colorFlags = dirtyFlags & 0x5L;
        final long stringFlags = dirtyFlags & 0x6L;
        if (stringFlags != 0){
            // A null table leaves both labels null, and those nulls are passed to the text
            // setters.
            if(strings != null){
                paymentTotalTitle = strings.getLocalizedString("reservation_order_payment_total", getRoot().getContext());
                paymentButton = strings.getLocalizedString("reservation_order_payment_button", getRoot().getContext());
            }
        }
        if (colorFlags != 0) {
            this.rootLayout.setBackground(new ColorDrawable(backgroundColor));
            ((TextView) this.firstView).setTextColor(primaryTextColor);
            ((MaterialButton) this.secondView).setTextColor(primaryTextColor);
            // The button's fill is set through the app's tint extension, separately from its text
            // color.
            ViewExtensionsKt.setButtonBackgroundTint((MaterialButton) this.secondView, primaryColor);
            ((TextView) this.thirdView).setTextColor(primaryTextColor);
        }

        if (stringFlags != 0) {
            // Only the total title and the button get localized text. The third view's text is not
            // set here.
            TextViewBindingAdapter.setText((TextView) this.firstView, paymentTotalTitle);
            TextViewBindingAdapter.setText((MaterialButton) this.secondView, paymentButton);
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
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Slot 0 is colors and slot 1 is the strings object. Any other slot returns false, so no
        // rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeFourthView((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(final Colors colors, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFourthView(final LocalizableStrings fourthView, final int fieldId) {
        // Only fieldId 0, the whole-object change, marks the strings dirty and returns true to
        // request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // 0x4 replaces pending bits but still satisfies both masks.
        synchronized (this) { dirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every id, so this binding takes no variables by id.
        return false;
    }
}

/*
 * Colors and labels one thirteen-view form screen from a Colors theme object and a
 * LocalizableStrings table, both looked up by string key against the root view's context. The
 * setters and observable callbacks only OR bits into dirtyFlags and request a rebind.
 * executeBindings later takes those bits, resolves the needed values and writes them to the views
 * on the binding's schedule. Bit 0x1 means colors changed, 0x2 means strings changed, and 0x4
 * means refresh everything. Every read or write of dirtyFlags is synchronized on the binding so
 * setter threads and the binding pass agree.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.theme.ViewExtensionsKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public class DrareLioBinding extends FormBinding{

    /**
     * Starts with all bits set, but the constructor replaces this with 0x4 before any pass can
     * run.
     */
    public long dirtyFlags = -1L;

    public final NestedScrollView scrollView;
    public final LinearLayout containerLayout;
    public final TextView titleText;
    public final TextInputLayout phoneInputLayout;

    public DrareLioBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings walks the inflated tree and returns the 13 views that carry binding tags,
        // each at its tag index. Both extra arguments are null because this layout has no includes
        // and no untagged views to find by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, null));
    }

    // bindings holds the layout's views by index
    private DrareLioBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The count 2 reserves observable slots 0 (colors) and 1 (strings), which
        // updateRegistration and onFieldChange use. Each array index is cast to the view type the
        // superclass expects, so reordering the layout tags breaks these casts.
        super(bindingComponent, root, 2, (TextView) bindings[2], (MaterialButton) bindings[11], (TextView) bindings[9], (TextInputEditText) bindings[8], (MaterialButton) bindings[10], (TextInputEditText) bindings[5], (TextView) bindings[3], (TextInputLayout) bindings[4], (MaterialButton) bindings[12]);
        scrollView = (NestedScrollView) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find the view, so the tag is
        // free for other use. The same applies to each setTag(null) below.
        this.scrollView.setTag(null);
        containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        titleText = (TextView) bindings[6];
        this.titleText.setTag(null);
        phoneInputLayout = (TextInputLayout) bindings[7];
        this.phoneInputLayout.setTag(null);
        this.titleLabel.setTag(null);
        this.positiveButton.setTag(null);
        this.descriptionText.setTag(null);
        this.emailInput.setTag(null);
        this.secondaryButton.setTag(null);
        this.passwordInput.setTag(null);
        this.errorText.setTag(null);
        this.passwordLayout.setTag(null);
        this.submitButton.setTag(null);
        // Stored under R.id.dataBinding so that DataBindingUtil.getBinding(root) can return this
        // object for the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x4 falls inside both the color mask 0x5 and the string mask 0x6, so the first pass
            // applies everything.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // The bits are copied and cleared under one lock. A setter that runs while views are being
        // written then adds fresh bits for the next pass, instead of losing them to a clear at the
        // end.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int windowBackgroundTint = 0;
        final Colors colors = this.mColors;
        final LocalizableStrings strings = this.mStrings;
        int secondaryTextColor = 0;
        int tertiaryTextColor = 0;
        int colorPrimary = 0;

        int primaryTextColor = 0;
        int backgroundColor = 0;
        // Example: after setColors alone the bits are 0x1, so 0x1 & 0x5 = 0x1 and colors run,
        // while 0x1 & 0x6 = 0 skips the strings.
        final long colorFlags = dirtyFlags & 0x5L;
        if (colorFlags != 0) {

            // With no Colors object, all six locals stay 0, which Android treats as fully
            // transparent.
            if(colors != null){
                windowBackgroundTint = colors.resolveColor("windowBackgroundTint", getRoot().getContext());
                tertiaryTextColor = colors.resolveColor("textColorTertiary", getRoot().getContext());
                colorPrimary = colors.resolveColor("colorPrimary", getRoot().getContext());
                primaryTextColor = colors.resolveColor("textColorPrimary", getRoot().getContext());
                backgroundColor = colors.resolveColor("windowBackground", getRoot().getContext());
                secondaryTextColor = colors.resolveColor("textColorSecondary", getRoot().getContext());
            }
        }
        String drareLioPhoneNumber = null;
        String drareLioPhoneNumberPlaceholder = null;
        String drareLioSendAuthCode = null;
        String drareLioReferenceNumberPlaceholder = null;
        String drareLioNoTicketHelp = null;
        String drareLioPhoneNumberHelp = null;
        String drareLioPhoneNumberDescription = null;
        String drareLioReferenceNumber = null;
        // 0x6 selects a strings change (0x2) or a full refresh (0x4).
        final long stringFlags = dirtyFlags & 0x6L;
        if (stringFlags != 0){
            // A null table leaves every label null, so the text setters below receive null.
            if(strings != null){
                drareLioPhoneNumber = strings.getLocalizedString("ticket_registration_phone_number", getRoot().getContext());
                drareLioPhoneNumberPlaceholder = strings.getLocalizedString("ticket_registration_phone_number_place_holder", getRoot().getContext());
                drareLioSendAuthCode = strings.getLocalizedString("ticket_registration_send_auth_code", getRoot().getContext());
                drareLioReferenceNumberPlaceholder = strings.getLocalizedString("ticket_registration_reference_number_place_holder", getRoot().getContext());
                drareLioNoTicketHelp = strings.getLocalizedString("ticket_registration_no_ticket_help", getRoot().getContext());
                drareLioPhoneNumberHelp = strings.getLocalizedString("ticket_registration_phone_number_help", getRoot().getContext());
                drareLioPhoneNumberDescription = strings.getLocalizedString("ticket_registration_phone_number_description", getRoot().getContext());
                drareLioReferenceNumber = strings.getLocalizedString("ticket_registration_reference_number", getRoot().getContext());
            }
        }
        // Colors are applied only after both lookup phases, so each view is written once per pass
        // with values from the same snapshot.
        if (colorFlags != 0) {
            this.scrollView.setBackground(new ColorDrawable(backgroundColor));
            this.containerLayout.setBackground(new ColorDrawable(backgroundColor));
            this.titleText.setTextColor(secondaryTextColor);
            this.phoneInputLayout.setPlaceholderTextColor(ColorStateList.valueOf(tertiaryTextColor));
            // The app's extension function draws a rounded background tinted with
            // windowBackgroundTint behind titleLabel.
            ViewExtensionsKt.applyRoundBackground(this.titleLabel, windowBackgroundTint);
            this.titleLabel.setTextColor(secondaryTextColor);
            this.positiveButton.setTextColor(colorPrimary);
            this.descriptionText.setTextColor(tertiaryTextColor);
            this.emailInput.setTextColor(secondaryTextColor);
            this.secondaryButton.setTextColor(colorPrimary);
            this.passwordInput.setTextColor(secondaryTextColor);
            this.errorText.setTextColor(secondaryTextColor);
            this.passwordLayout.setPlaceholderTextColor(ColorStateList.valueOf(tertiaryTextColor));
            this.submitButton.setTextColor(primaryTextColor);
            // The submit button gets a colorPrimary fill behind primaryTextColor text. The two
            // text-only buttons use colorPrimary as their text color instead.
            ViewExtensionsKt.setButtonBackgroundTint(this.submitButton, colorPrimary);
        }
        if (stringFlags != 0) {
            // titleText shows the phone number label. The two input layouts get the phone and
            // reference number placeholders, and errorText shows the reference number label.
            TextViewBindingAdapter.setText(this.titleText, drareLioPhoneNumber);
            this.phoneInputLayout.setPlaceholderText(drareLioPhoneNumberPlaceholder);
            TextViewBindingAdapter.setText(this.positiveButton, drareLioNoTicketHelp);
            TextViewBindingAdapter.setText(this.descriptionText, drareLioPhoneNumberDescription);
            TextViewBindingAdapter.setText(this.secondaryButton, drareLioPhoneNumberHelp);
            TextViewBindingAdapter.setText(this.errorText, drareLioReferenceNumber);
            this.passwordLayout.setPlaceholderText(drareLioReferenceNumberPlaceholder);
            TextViewBindingAdapter.setText(this.submitButton, drareLioSendAuthCode);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including 0x4, which means a pending rebind was requested but
            // has not run yet.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 for colors, 1 for strings. Any
        // other slot returns false, which schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(final Colors colors, final int fieldId) {
        // Only fieldId 0, the whole-object change, marks colors dirty. Changes to single
        // properties return false and leave the views as they are.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(final LocalizableStrings strings, final int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setColors(final Colors colors) {
        // Registering slot 0 first moves the observer from the old Colors object to the new one,
        // so later changes to it reach onFieldChange.
        this.updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding itself under this property id, then schedules
        // executeBindings.
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setStrings(final LocalizableStrings strings) {
        this.updateRegistration(1, strings);
        this.mStrings = strings;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // The strings property is announced under its own id, separate from the colors id used in
        // setColors.
        this.notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // The assignment drops any 0x1 or 0x2 bits, but 0x4 passes both masks, so nothing is
        // skipped.
        synchronized (this) { dirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every id, so callers cannot set colors or strings by variable id. Only the typed
        // setters do that.
        return false;
    }
}

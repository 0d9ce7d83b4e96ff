/*
 * Themes and labels a sign-in screen with three buttons: localized strings set the button texts,
 * and a Colors value sets the background of the content layout. It tracks two observable inputs,
 * Colors at local field 0 and LocalizableStrings at field 1, each with its own dirty bit, plus bit
 * 2 for a forced bind. executeBindings reads and clears the flags, then re-resolves only the group
 * whose bit, or bit 2, is set. A strings change therefore leaves the background alone, and a
 * colors change leaves the texts alone.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class SignInButtonsBinding extends SignInBindingBase {
    // Bit 0: colors changed; bit 1: strings changed; bit 2: set by the constructor to force the first bind.
    public long dirtyFlags = -1L;

    @NonNull
    public final LinearLayout contentLayout;

    public SignInButtonsBinding(DataBindingComponent c, View root) {
        // Five slots, all filled from binding tags since no id map is passed.
        this(c, root, ViewDataBinding.mapBindings(c, root, 5, null, null));
    }

    private SignInButtonsBinding(DataBindingComponent c, View root, Object[] views) {
        // Two is the count of observable fields, matching the registrations at indexes 0 and 1
        // made by the setters.
        super(c, root, 2, (MaterialButton)views[3], (MaterialButton)views[4], (MaterialButton)views[2]);
        this.facebookButton.setTag((String)null);
        this.spotifyButton.setTag((String)null);
        this.twitterButton.setTag((String)null);
        this.contentLayout = (LinearLayout)views[1];
        this.contentLayout.setTag((String)null);
        ((NestedScrollView)views[0]).setTag((String)null);
        // Tagging the root with this binding lets the binding be looked up again from the view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 2 forces both the color group and the strings group on the first pass, because
            // it is part of both masks 5 and 6.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }


    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // The flags are read and cleared under the lock, so a setter called during the pass
            // leaves its bit for a later pass.
            this.dirtyFlags = 0;
        }

        Colors colors = this.colors;
        LocalizableStrings strings = this.strings;
        int colorsWindowBackgroundInt0 = 0;
        String stringsSigninWithTwitterString1 = null;
        String stringsSigninWithFacebookString2 = null;
        String stringsRegistrationWithSpotifyString3 = null;
        // Mask 5 is bits 0 and 2. For example, flags 2 from setStrings give 2 & 5 = 0, so the
        // background is skipped.
        if ((dirtyFlags & 5) != 0 && colors != null) {
            colorsWindowBackgroundInt0 = colors.resolveColor("windowBackground", getRoot().getContext());
        }

        // Mask 6 is bits 1 and 2. After construction, flags 4 give 4 & 6 = 4, so the texts are
        // resolved, or stay null when strings is not yet set.
        if ((dirtyFlags & 6) != 0 && strings != null) {
            stringsSigninWithTwitterString1 = strings.getLocalizedString("signin_with_twitter", getRoot().getContext());
            stringsRegistrationWithSpotifyString3 = strings.getLocalizedString("registration_with_spotify", getRoot().getContext());
            stringsSigninWithFacebookString2 = strings.getLocalizedString("signin_with_facebook", getRoot().getContext());
        }

        if ((dirtyFlags & 6) != 0) {
            // With strings unset, all three buttons receive null text on the first pass.
            TextViewBindingAdapter.setText(this.facebookButton, stringsSigninWithFacebookString2);
            TextViewBindingAdapter.setText(this.spotifyButton, stringsRegistrationWithSpotifyString3);
            TextViewBindingAdapter.setText(this.twitterButton, stringsSigninWithTwitterString1);
        }

        if ((dirtyFlags & 5) != 0) {
            // A null Colors leaves the color at 0, which makes a transparent background.
            this.contentLayout.setBackground(new ColorDrawable(colorsWindowBackgroundInt0));
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldChangeFlags) {
        boolean methodResult = false;
        switch (localFieldId) {
            case 0:
                // Local field 0 is the Colors registration made in setColors.
                methodResult = this.onChangeColors((Colors) obj, fieldChangeFlags);
                return methodResult;
            case 1:
                // Local field 1 is the strings registration made in setStrings.
                methodResult = this.onChangeStrings((LocalizableStrings) obj, fieldChangeFlags);
                return methodResult;
            default:
                return false;
        }
    }


    private boolean onChangeColors(Colors colors, int fieldId) {
        boolean methodResult = false;
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 1;
                }
                methodResult = true;
                return methodResult;
            default:
                return false;
        }
    }


    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        boolean methodResult = false;
        switch (fieldId) {
            case 0:
                synchronized(this) {
                    // Bit 1 marks only the texts stale, so colors are not re-resolved for this
                    // change.
                    this.dirtyFlags |= 2;
                }
                methodResult = true;
                return methodResult;
            default:
                return false;
        }
    }


    @Override
    public void setColors(Colors colors) {
        // Index 0 must match the case in onFieldChange that routes to onChangeColors.
        super.updateRegistration(0, colors);
        super.colors = colors;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        super.notifyPropertyChanged(1);

        super.requestRebind();
    }

    @Override
    public void setStrings(LocalizableStrings strings) {
        // Index 1 must match the case in onFieldChange that routes to onChangeStrings.
        super.updateRegistration(1, strings);
        super.strings = strings;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        // Strings notify property id 5, while setColors notifies id 1.
        super.notifyPropertyChanged(5);

        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Bit 2 alone re-runs both groups, because it is in both masks 5 and 6.
        synchronized(this) { this.dirtyFlags = 4; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

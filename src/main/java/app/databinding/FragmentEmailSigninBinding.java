/*
 * Binds the e-mail sign-in layout to two observable inputs, a Colors theme and a
 * LocalizableStrings table, through the Android data binding library. The setters and change
 * callbacks only record which input changed as a bit in mDirtyFlags and ask for a rebind.
 * executeBindings later reads and clears those bits and re-applies just the affected group of
 * views. Colors set the background, the input text colors and the button tints or text colors,
 * while strings set the two input hints and the three button labels. The constructor's call to
 * invalidateAll is what makes the first pass paint every view even before either input is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtatro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

import app.theme.ViewExtensionsKt;

/**
 * E-mail sign-in form (EmailSignInFragment): e-mail and password inputs, submit, registration and
 * password-reset buttons.
 * Layout fragment_email_signin. Dirty bits: 0x1 colors, 0x2 strings, 0x4 the first pass.
 */
public class FragmentEmailSigninBinding extends FormBinding2 {

    /**
     * Both lookup tables stay null: there are no included layouts and no views looked up by id, so
     * mapBindings fills its eight slots from the layout's binding tags alone.
     */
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
    private final LinearLayout mboundView0;
    /**
     * Wraps the e-mail input and is kept only so that its hint can be set from strings.
     */
    @NonNull
    private final TextInputLayout mboundView1;
    /**
     * Wraps the password input and is kept for the same reason, to receive its hint.
     */
    @NonNull
    private final TextInputLayout mboundView3;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the root view and returns eight views, indexed as the private constructor
     * casts them: 0 is the root LinearLayout and 7 is the last button.
     */
    public FragmentEmailSigninBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FragmentEmailSigninBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observed-object slots, used as registration ids 0 (colors) and 1
        // (strings) in the setters; views 2, 4, 5, 6 and 7 become the inherited firstInput,
        // secondInput, buttonOne, buttonTwo and buttonThree in that order.
        super(bindingComponent, root, 2
            , (TextInputEditText) bindings[2]
            , (TextInputEditText) bindings[4]
            , (MaterialButton) bindings[5]
            , (MaterialButton) bindings[6]
            , (MaterialButton) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing each tag removes the marker that mapBindings matched on; the superclass views
        // are cleared through their inherited fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.firstInput.setTag(null);
        this.mboundView3 = (TextInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.secondInput.setTag(null);
        this.buttonOne.setTag(null);
        this.buttonTwo.setTag(null);
        this.buttonThree.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, where the library looks when it
        // needs the binding for that view again.
        root.setTag(R.id.dataBinding, this);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them, leaving only the first-pass bit;
                // both masks in executeBindings include 0x4, so this one bit makes the next pass
                // re-apply colors and strings together.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, the first-pass bit included, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets generic code set variables by id. Ids 1 and 5 go to the typed setters, any other id
     * returns false and changes nothing, and a value of the wrong type fails at the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {  // BR.colors
            setColors((Colors) variable);
        }
        else if (5 == variableId) {  // BR.strings
            setStrings((LocalizableStrings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColors(@Nullable Colors Colors) {
        // Registering in slot 0 makes later change events from this Colors object reach
        // onFieldChange with localFieldId 0; a new value replaces whatever was observed in that
        // slot.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding that colors changed; requestRebind
        // then schedules executeBindings rather than running it at once.
        notifyPropertyChanged(1);  // BR.colors
        super.requestRebind();
    }

    @Override
    public void setStrings(@Nullable LocalizableStrings Strings) {
        // Slot 1 matches case 1 in onFieldChange.
        updateRegistration(1, Strings);
        this.strings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);  // BR.strings
        super.requestRebind();
    }

    /**
     * Dispatches by registration slot. Returning true tells the library that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (field id 0) marks colors dirty; a notification that names a
     * single property returns false and leaves the views as they are.
     */
    private boolean onChangeColors(Colors Colors, int fieldId) {
        if (fieldId == 0) {  // BR._all
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as for colors: only field id 0 sets the strings bit.
     */
    private boolean onChangeStrings(LocalizableStrings Strings, int fieldId) {
        if (fieldId == 0) {  // BR._all
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.colors;
        // These zero and null defaults are what the views receive when the matching input is null;
        // a color value of 0 is fully transparent.
        int colorsWindowBackground = 0;
        int colorsTextColorPrimary = 0;
        int colorsColorPrimary = 0;
        int colorsTextColorSecondary = 0;
        LocalizableStrings strings = this.strings;
        String stringsEmailSigninEmail = null;
        String stringsEmailSigninPassword = null;
        String stringsEmailSigninSubmit = null;
        String stringsEmailSigninRegistration = null;
        String stringsEmailSigninResetPassword = null;

        // 0x5 is colors plus the first-pass bit. For example, right after construction the flags
        // are 0x4, and 0x4 & 0x5 is nonzero, so colors are read; a later setStrings alone leaves
        // 0x2, and 0x2 & 0x5 is 0, so no color is resolved.
        if ((dirtyFlags & 0x5L) != 0) {
                if (colors != null) {
                    // read colors.windowBackground
                    colorsWindowBackground = colors.resolveColor("windowBackground", getRoot().getContext());
                    // read colors.textColorPrimary
                    colorsTextColorPrimary = colors.resolveColor("textColorPrimary", getRoot().getContext());
                    // read colors.colorPrimary
                    colorsColorPrimary = colors.resolveColor("colorPrimary", getRoot().getContext());
                    // read colors.textColorSecondary
                    colorsTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
                }
        }
        // 0x6 is strings plus the first-pass bit; with no strings object, every hint and label is
        // set to null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (strings != null) {
                    // read strings.email_signin_email
                    stringsEmailSigninEmail = strings.getLocalizedString("email_signin_email", getRoot().getContext());
                    // read strings.email_signin_password
                    stringsEmailSigninPassword = strings.getLocalizedString("email_signin_password", getRoot().getContext());
                    // read strings.email_signin_submit
                    stringsEmailSigninSubmit = strings.getLocalizedString("email_signin_submit", getRoot().getContext());
                    // read strings.email_signin_registration
                    stringsEmailSigninRegistration = strings.getLocalizedString("email_signin_registration", getRoot().getContext());
                    // read strings.email_signin_reset_password
                    stringsEmailSigninResetPassword = strings.getLocalizedString("email_signin_reset_password", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.mboundView0.setBackground(new ColorDrawable(colorsWindowBackground));
            // Both inputs share the primary text color.
            this.firstInput.setTextColor(colorsTextColorPrimary);
            this.secondInput.setTextColor(colorsTextColorPrimary);
            // The submit button receives colorPrimary as a background tint through the app's view
            // extension, while the registration button takes it only as text color.
            ViewExtensionsKt.setButtonBackgroundTint(this.buttonOne, colorsColorPrimary);
            this.buttonTwo.setTextColor(colorsColorPrimary);
            this.buttonThree.setTextColor(colorsTextColorSecondary);
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1

            this.mboundView1.setHint(stringsEmailSigninEmail);
            this.mboundView3.setHint(stringsEmailSigninPassword);
            // The library adapter compares the new text with the current one and skips an
            // unchanged value.
            TextViewBindingAdapter.setText(this.buttonOne, stringsEmailSigninSubmit);
            TextViewBindingAdapter.setText(this.buttonTwo, stringsEmailSigninRegistration);
            TextViewBindingAdapter.setText(this.buttonThree, stringsEmailSigninResetPassword);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): strings
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}

/*
 * Abstract base for an edit form binding. It keeps the input fields for name, email, phone,
 * address, city, zip, state, country and note, each with its label, plus a save button and a hint
 * text. It holds Strings and Colors fields with getters, while subclasses implement setStrings and
 * setColors. The constructor takes twenty-eight views and keeps twenty of them. The close button,
 * the containers, the instructions text, the scroll view and the toolbar are not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class EditFormBinding extends ViewDataBinding {
    public final TextInputEditText nameInput;
    public final TextView nameLabel;
    public final TextInputEditText emailInput;
    public final TextView emailLabel;
    public final TextInputEditText phoneInput;
    public final TextView phoneLabel;
    public final TextInputEditText addressInput;
    public final TextView addressLabel;
    public final TextInputEditText cityInput;
    public final TextView cityLabel;
    public final TextInputEditText zipInput;
    public final TextView zipLabel;
    public final TextInputEditText stateInput;
    public final TextView stateLabel;
    public final TextInputEditText countryInput;
    public final TextView countryLabel;
    public final MaterialButton saveButton;
    public final TextInputEditText noteInput;
    public final TextView noteLabel;
    public final TextView hintText;
    public LocalizableStrings mStrings;
    public Colors mColors;

    /**
     * Each stored field takes the argument of the same name, except the two set at the end of this
     * block.
     */
    public EditFormBinding(Object obj, View view, int i, TextInputEditText nameInput, TextView nameLabel, ImageButton closeButton, TextInputEditText emailInput, TextView emailLabel, LinearLayout phoneLabelContainer, TextInputEditText phoneInput, TextView phoneLabel, LinearLayout contentContainer, TextInputEditText addressInput, TextView addressLabel, TextInputEditText cityInput, TextView cityLabel, TextInputEditText zipInput, TextView zipLabel, TextView instructionsText, TextInputEditText stateInput, TextView stateLabel, LinearLayout countryLabel, TextInputEditText countryInput, TextView countryText, MaterialButton saveButton, NestedScrollView scrollView, LinearLayout noteContainer, TextInputEditText noteInput, TextView noteLabel, TextView noteText, Toolbar toolbar) {
        super(obj, view, i);
        this.nameInput = nameInput;
        this.nameLabel = nameLabel;
        this.emailInput = emailInput;
        this.emailLabel = emailLabel;
        this.phoneInput = phoneInput;
        this.phoneLabel = phoneLabel;
        this.addressInput = addressInput;
        this.addressLabel = addressLabel;
        this.cityInput = cityInput;
        this.cityLabel = cityLabel;
        this.zipInput = zipInput;
        this.zipLabel = zipLabel;
        this.stateInput = stateInput;
        this.stateLabel = stateLabel;
        this.countryInput = countryInput;
        // The countryLabel field takes the countryText view; the LinearLayout parameter named
        // countryLabel is not stored.
        this.countryLabel = countryText;
        this.saveButton = saveButton;
        this.noteInput = noteInput;
        this.noteLabel = noteLabel;
        // hintText is filled from the view passed as noteText.
        this.hintText = noteText;
    }

    public abstract void setStrings(LocalizableStrings strings);

    public abstract void setColors(Colors colors);

    /** The colors bound last (Kotlin reads and sets it as a property). */
    public Colors getColors() {
        return mColors;
    }

    /** The strings bound last (Kotlin reads and sets it as a property). */
    public LocalizableStrings getStrings() {
        return mStrings;
    }
}

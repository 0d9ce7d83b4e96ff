/*
 * Abstract data binding that pairs a MaterialButton with a text label, styled through subclass
 * implementations of setColors and setStrings, with the current colors held in the public mColors
 * field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class ButtonLabelBinding extends ViewDataBinding {

    public final MaterialButton button;

    public final TextView label;

    public Colors mColors;

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);

    public ButtonLabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton button
        , MaterialButton shareButton, MaterialButton editButton, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        // The public button field is filled from the editButton argument; the ImageButton and
        // shareButton arguments are not stored.
        this.button = editButton;
        this.label = label;
    }

}

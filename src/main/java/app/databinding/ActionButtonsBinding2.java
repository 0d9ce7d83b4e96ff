/*
 * Declares the shape of a binding for a layout with three Material buttons and a title text.
 * Concrete subclasses fill the public colors and strings slots through the abstract setColors and
 * setStrings.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

abstract public class ActionButtonsBinding2 extends ViewDataBinding {

    public final MaterialButton firstButton;

    public final TextView titleText;

    public final MaterialButton secondButton;

    public final MaterialButton thirdButton;

    public Colors colors;

    public LocalizableStrings strings;

    /**
     * Parameters are stored by position, not by name: designerButton becomes firstButton,
     * identityText becomes titleText, shareButton becomes secondButton and zipButton becomes
     * thirdButton.
     */
    public ActionButtonsBinding2(Object bindingComponent, View root, int localFieldCount,
                                 MaterialButton designerButton, TextView identityText, MaterialButton shareButton, MaterialButton zipButton) {
        super(bindingComponent, root, localFieldCount);
        this.firstButton = designerButton;
        this.titleText = identityText;
        this.secondButton = shareButton;
        this.thirdButton = zipButton;
    }

    public abstract void setColors(Colors Colors);

    public abstract void setStrings(LocalizableStrings LocalizableStrings);

}

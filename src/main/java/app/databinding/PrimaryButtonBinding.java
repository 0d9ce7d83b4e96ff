/*
 * Abstract base for a layout with a label, images, detail texts and a button. Only the button is
 * kept, along with colors and strings fields that subclasses fill through setColors and
 * setStrings.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class PrimaryButtonBinding extends ViewDataBinding {
    public final MaterialButton button;
    public Colors colors;
    
    public LocalizableStrings strings;
    
    public PrimaryButtonBinding(Object bindingComponent, View root,
                             int localFieldCount,
                             TextView actionLabel,
                             ImageView actionImage,
                             ImageView actionChevron,
                             ImageView actionBadge,
                             TextView actionDetail,
                             MaterialButton button,
                             TextView buttonTitle,
                             TextView buttonDetail) {
        super(bindingComponent, root, localFieldCount);
        // The other seven view arguments are not stored; only the button is kept.
        this.button = button;
    }
    
    public abstract void setColors(Colors colors);
    
    public abstract void setStrings(LocalizableStrings strings);
}

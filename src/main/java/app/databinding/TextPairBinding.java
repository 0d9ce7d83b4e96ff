/*
 * Declares the shape of a binding with two texts and a public colors slot. Subclasses must
 * implement setColors, setDrawables and setStrings.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.Drawables;
import com.solbevia.zenvator.model.LocalizableStrings;

abstract public class TextPairBinding extends ViewDataBinding {

    public final TextView firstText;

    public final TextView secondText;

    public Colors colors;

    public TextPairBinding(Object bindingComponent, View root, int localFieldCount,
                           TextView firstText, TextView secondText) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
    }

    public abstract void setColors(Colors Colors);

    public abstract void setDrawables(Drawables Drawables);

    public abstract void setStrings(LocalizableStrings LocalizableStrings);

}

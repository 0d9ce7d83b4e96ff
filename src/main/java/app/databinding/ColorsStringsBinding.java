/*
 * Abstract base for a binding that holds a Colors field and declares setColors and setStrings for
 * subclasses to fill in. None of the image or text views passed to the constructor are stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class ColorsStringsBinding extends ViewDataBinding {
    public Colors mColors;

    public ColorsStringsBinding(Object obj, View view, int i, ImageView imageView, TextView firstTextView, TextView secondTextView, TextView thirdTextView, TextView fourthTextView) {
        super(obj, view, i);
    }

    abstract public void setStrings(LocalizableStrings localizableStrings);

    public abstract void setColors(Colors colors);
}

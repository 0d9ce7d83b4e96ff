/*
 * Declares the shape of a binding with an icon image, two texts and a public colors slot, and
 * leaves setColors to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

abstract public class ImageTextBinding extends ViewDataBinding {

    public final ImageView iconImage;

    public final AppCompatTextView primaryText;

    public final AppCompatTextView secondaryText;

    public Colors colors;

    /**
     * imageView is stored as iconImage, while primaryText and secondaryText keep their names.
     */
    public ImageTextBinding(Object bindingComponent, View root, int localFieldCount,
                            ImageView imageView, AppCompatTextView primaryText, AppCompatTextView secondaryText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = imageView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public abstract void setColors(Colors Colors);

}

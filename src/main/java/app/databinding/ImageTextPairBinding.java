/*
 * Declares the shape of a binding with an image, a title text and a public colors slot, and leaves
 * setColors to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

abstract public class ImageTextPairBinding extends ViewDataBinding {

    public final ImageView imageView;

    public final AppCompatTextView titleText;

    public Colors colors;

    /**
     * imageView and titleText are stored under their own names.
     */
    public ImageTextPairBinding(Object bindingComponent, View root, int localFieldCount,
                                View divider, TextView subtitleText, ImageView imageView, AppCompatTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
    }

    public abstract void setColors(Colors Colors);

}

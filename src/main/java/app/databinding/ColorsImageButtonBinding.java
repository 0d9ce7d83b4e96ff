/*
 * Abstract binding that holds the button of a button-and-image layout and a Colors value for
 * subclasses to apply.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.solbevia.zenvator.model.Colors;

public abstract class ColorsImageButtonBinding extends ViewDataBinding {

    public final MaterialButton button;
    public Colors colors;

    public ColorsImageButtonBinding(Object _bindingComponent, View _root,
            int _localFieldCount,
            MaterialButton button,
            ShapeableImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
    /**
     * Subclasses apply the colors; this class never reads the colors field.
     */
    public abstract void setColors(Colors colors);
}

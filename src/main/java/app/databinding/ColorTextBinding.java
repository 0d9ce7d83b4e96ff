/*
 * Declares an abstract binding that exposes a title and a detail text view and accepts a Colors
 * model through setColors, which a concrete subclass must implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class ColorTextBinding extends ViewDataBinding {

    public Colors colors;
    public final TextView detailText;
    public final AppCompatTextView titleText;

    public ColorTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View view, TextView detailText, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.detailText = detailText;
        this.titleText = titleText;
    }

    public abstract void setColors(Colors colors);

}

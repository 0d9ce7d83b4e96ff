/*
 * Declares an abstract binding over a layout with a title, an image and a subtitle view, taking a
 * Colors model and a LocalizableStrings model through two abstract setters that a concrete
 * subclass must implement. Of the view arguments the constructor receives, only these three are
 * stored, next to a public colors field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class ColorsAndStringsBinding extends ViewDataBinding {

    public Colors colors;
    public final AppCompatTextView titleText;
    public final ImageView imageView;
    public final TextView subtitleText;

    public ColorsAndStringsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View view, AppCompatTextView titleText, ImageView imageView
        , TextView subtitleText, TextView emptyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.imageView = imageView;
        this.subtitleText = subtitleText;
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);

}

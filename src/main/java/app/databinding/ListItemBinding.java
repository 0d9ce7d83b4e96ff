/*
 * Abstract base for a list item binding that keeps a title, an icon and a subtitle and holds a
 * Colors field with a getter. Subclasses implement setStrings and setColors. The extra view2
 * argument is not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class ListItemBinding extends ViewDataBinding {

    public final AppCompatTextView titleText;
    public final ImageView iconView;
    public final TextView subtitleText;
    public Colors mColors;

    public ListItemBinding(Object obj, View view, int i, View view2, AppCompatTextView titleText, ImageView iconView, TextView subtitleText) {
        super(obj, view, i);
        this.titleText = titleText;
        this.iconView = iconView;
        this.subtitleText = subtitleText;
    }

    public abstract void setStrings(LocalizableStrings strings);

    public abstract void setColors(Colors colors);


    /** The colors bound last (Kotlin reads and sets it as a property). */
    public Colors getColors() {
        return mColors;
    }
}

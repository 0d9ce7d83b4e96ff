/*
 * Abstract data binding base for a layout with a title, an icon and a label. The constructor
 * stores the AppCompatTextView, the ImageView and the TextView but drops the container view it is
 * given, and it exposes a public Colors field. setStrings and setColors are both left abstract.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class TitleIconLabelBinding extends ViewDataBinding {

  public final AppCompatTextView titleView;
  public final ImageView iconView;
  public final TextView labelView;
  public Colors colors;

  public TitleIconLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View container, AppCompatTextView titleView, ImageView iconView, TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.iconView = iconView;
    this.labelView = labelView;
  }

  public abstract void setStrings(LocalizableStrings strings);

  public abstract void setColors(Colors colors);

}

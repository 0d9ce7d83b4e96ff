/*
 * Abstract binding base that holds a primary text view, a secondary text view and the last Colors
 * object. Subclasses implement both setColors and setStrings, so one binding receives colors and
 * localized strings through separate setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class StringsColorsBinding extends ViewDataBinding {
  public Colors mColors;

  public final TextView primaryText;

  public final TextView secondaryText;

  public StringsColorsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView primaryText, TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public abstract void setColors(Colors colors);

  public abstract void setStrings(LocalizableStrings strings);
}

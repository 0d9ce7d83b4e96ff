/*
 * Abstract binding base that holds a primary text view, a secondary text view and the last Colors
 * object; a subclass implements setColors and applies the colors to the two views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class DualTextBinding extends ViewDataBinding {
  public Colors mColors;

  public final TextView primaryText;

  public final TextView secondaryText;

  public DualTextBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView primaryText, TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public abstract void setColors(Colors colors);
}

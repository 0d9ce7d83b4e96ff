/*
 * Abstract binding base that holds one label text view and the last Colors object, with setColors
 * left for a subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class LabelColorBinding extends ViewDataBinding {
  public Colors mColors;

  public final TextView label;

  public LabelColorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  public abstract void setColors(Colors colors);
}

/*
 * Abstract data binding base that holds one TextView label, fixed at construction, and a public
 * Colors field. It leaves setColors for concrete subclasses to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class ColorLabelBinding extends ViewDataBinding {

  public final TextView label;
  public Colors colors;

  public ColorLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  public abstract void setColors(Colors colors);

}

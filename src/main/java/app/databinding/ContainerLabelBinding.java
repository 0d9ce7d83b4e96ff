/*
 * Abstract data binding base for a layout with a LinearLayout container and a TextView label. Only
 * the label is stored; the container argument is accepted but not kept. Both setters are left
 * abstract.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class ContainerLabelBinding extends ViewDataBinding {

  public final TextView label;
  public Colors colors;

  public ContainerLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label = label;
  }

  public abstract void setStrings(LocalizableStrings strings);

  public abstract void setColors(Colors colors);

}

/*
 * Abstract data binding base that keeps a LinearLayout container and a TextView label, both fixed
 * at construction, plus a public Colors field. It declares setters for both strings and colors but
 * has no strings field of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class ContainerTextColorsBinding extends ViewDataBinding {

  public final LinearLayout container;
  public final TextView label;
  public Colors colors;

  public ContainerTextColorsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.label = label;
  }

  public abstract void setStrings(LocalizableStrings strings);

  public abstract void setColors(Colors colors);

}

/*
 * Abstract data binding base for a layout with one MaterialButton. It keeps the button, fixed at
 * construction, plus public strings and colors fields, and leaves both setters for concrete
 * subclasses to implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class ActionButtonBinding3 extends ViewDataBinding {

  public final MaterialButton actionButton;
  public LocalizableStrings strings;
  public Colors colors;

  public ActionButtonBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }

  public abstract void setStrings(LocalizableStrings strings);

  public abstract void setColors(Colors colors);

}

/*
 * Abstract data binding base for a form with two TextInputEditText fields and three
 * MaterialButtons, all stored as final references when the binding is built. Public strings and
 * colors fields sit beside them, and the setStrings and setColors contracts are left abstract.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class FormBinding2 extends ViewDataBinding {

  public final TextInputEditText firstInput;
  public final TextInputEditText secondInput;
  public final MaterialButton buttonOne;
  public final MaterialButton buttonTwo;
  public final MaterialButton buttonThree;
  public LocalizableStrings strings;
  public Colors colors;

  /**
   * The local field count goes unchanged to ViewDataBinding, which sizes its per-field observer
   * array from it.
   */
  public FormBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText firstInput, TextInputEditText secondInput,
      MaterialButton buttonOne, MaterialButton buttonTwo, MaterialButton buttonThree) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.buttonOne = buttonOne;
    this.buttonTwo = buttonTwo;
    this.buttonThree = buttonThree;
  }

  public abstract void setStrings(LocalizableStrings strings);

  public abstract void setColors(Colors colors);

}

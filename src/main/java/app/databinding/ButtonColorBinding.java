/*
 * Abstract binding base that holds its layout's button view and the last Colors object, and leaves
 * setColors and the binding work to a subclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class ButtonColorBinding extends ViewDataBinding {
  public Colors mColors;

  public final AppCompatButton button;

  public ButtonColorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
  }

  public abstract void setColors(Colors colors);
}

/*
 * Abstract binding base that holds one text view and the last Colors object, with setColors left
 * to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class TextColorBinding2 extends ViewDataBinding {
  public Colors mColors;

  public final TextView textView;

  public TextColorBinding2(Object _bindingComponent, View _root,
      int _localFieldCount, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setColors(Colors colors);
}

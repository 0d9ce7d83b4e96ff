/*
 * Abstract binding base for a two-part text layout that keeps part1Text and the last Colors
 * object. getColors returns the field, null until assigned, and setColors is left to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class TextPairColorBinding extends ViewDataBinding {
  public Colors mColors;

  public final TextView part1Text;

  public TextPairColorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView part1Text, TextView part2Text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.part1Text = part1Text;
  }

  public abstract void setColors(Colors colors);

    public Colors getColors() {
        return mColors;
    }
}

/*
 * Abstract binding base for a layout with title, body and footer text views and a floating action
 * button. It keeps the last Colors object, which getColors returns. A subclass implements
 * setColors. getColors only reads the public field, so it returns null until something assigns
 * mColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.zenvator.model.Colors;

public abstract class FabTextBinding2 extends ViewDataBinding {
  public Colors mColors;

  public final TextView footerView;

  public final TextView textView;

  public final FloatingActionButton actionButton;

  public final TextView titleView;

  public FabTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView footerView, TextView textView, FloatingActionButton actionButton, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerView = footerView;
    this.textView = textView;
    this.actionButton = actionButton;
    this.titleView = titleView;
  }

  public abstract void setColors(Colors colors);

  public Colors getColors() {
    return mColors;
  }
}

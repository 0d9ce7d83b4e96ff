/*
 * Abstract binding base that holds the last Colors object for a list layout; subclasses supply
 * setColors and do the actual binding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.zenvator.model.Colors;

public abstract class ColorsListBinding extends ViewDataBinding {
  public Colors mColors;

  public ColorsListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView list) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setColors(Colors colors);
}

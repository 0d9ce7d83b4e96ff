/*
 * Abstract data binding base that holds a RecyclerView list and a Toolbar, both fixed at
 * construction, plus a public Colors field. It declares setColors and setStrings for subclasses to
 * implement but keeps no strings field itself.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class ListToolbarStringsBinding extends ViewDataBinding {

  public final RecyclerView list;
  public final Toolbar toolbar;
  public Colors colors;

  public ListToolbarStringsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.toolbar = toolbar;
  }

  public abstract void setColors(Colors colors);

  public abstract void setStrings(LocalizableStrings strings);

}

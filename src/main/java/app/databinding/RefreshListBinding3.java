/*
 * Abstract binding base for a swipe-to-refresh list layout that keeps the last Colors object.
 * setColors is left to a subclass, and getColors returns the field as it is, null until assigned.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.zenvator.model.Colors;

public abstract class RefreshListBinding3 extends ViewDataBinding {
  public Colors mColors;

  public RefreshListBinding3(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView listView, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setColors(Colors colors);

  public Colors getColors() {
    return mColors;
  }
}

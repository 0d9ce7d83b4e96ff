/*
 * Abstract data binding base for a screen with a RecyclerView, a SwipeRefreshLayout and a Toolbar.
 * The constructor stores the recycler view and the toolbar but not the refresh layout, and only
 * setColors is declared for subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.zenvator.model.Colors;

public abstract class RecyclerToolbarBinding extends ViewDataBinding {

  public final RecyclerView recyclerView;
  public final Toolbar toolbar;
  public Colors colors;

  public RecyclerToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setColors(Colors colors);

}

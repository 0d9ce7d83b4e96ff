/*
 * Abstract binding base holding a RecyclerView, a Toolbar and the mColors field, with setColors
 * left to subclasses. Both views are final and assigned once from the constructor arguments.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {
  // variables
  public Colors mColors;
  // views
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  public final androidx.appcompat.widget.Toolbar toolbar;

  public ToolbarRecyclerBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView,
      androidx.appcompat.widget.Toolbar toolbar) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  public abstract void setColors(@Nullable Colors Colors);
}

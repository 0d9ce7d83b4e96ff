/*
 * Abstract binding base with the mColors field and one final TextView set once in the constructor,
 * with setColors left to subclasses.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class RecyclerLabelBinding extends ViewDataBinding {
  // variables
  public Colors mColors;
  // views
  public final android.widget.TextView textView;

  public RecyclerLabelBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView,
      android.widget.TextView textView) {
    super(bindingComponent, root, localFieldCount);
    this.textView = textView;
  }

  public abstract void setColors(@Nullable Colors Colors);
}

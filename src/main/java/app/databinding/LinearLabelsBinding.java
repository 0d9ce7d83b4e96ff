/*
 * Abstract binding base holding a LinearLayout container, three TextView labels and the mColors
 * field, with setColors left to subclasses. The four views are final and assigned once in the
 * constructor, so they stay the same for the life of the binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class LinearLabelsBinding extends ViewDataBinding {
  // variables
  public Colors mColors;
  // views
  public final android.widget.LinearLayout container;
  public final android.widget.TextView firstLabel;
  public final android.widget.TextView secondLabel;
  public final android.widget.TextView thirdLabel;

  public LinearLabelsBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, android.widget.LinearLayout container,
      android.widget.TextView firstLabel, android.widget.TextView secondLabel,
      android.widget.TextView thirdLabel) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  public abstract void setColors(@Nullable Colors Colors);
}

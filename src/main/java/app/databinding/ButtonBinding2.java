/*
 * Abstract binding base that exposes one AppCompatButton and public mColors and mStrings fields,
 * with abstract setters for colors, drawables and strings. It declares no drawables field, so any
 * drawables a subclass receives must be kept by that subclass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.Drawables;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class ButtonBinding2 extends ViewDataBinding {
  // variables
  public Colors mColors;
  public LocalizableStrings mStrings;
  // views
  public final androidx.appcompat.widget.AppCompatButton button;

  public ButtonBinding2(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount,
      androidx.appcompat.widget.AppCompatButton button,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.button = button;
  }

  public abstract void setColors(@Nullable Colors Colors);
  public abstract void setDrawables(@Nullable Drawables Drawables);
  public abstract void setStrings(@Nullable LocalizableStrings Strings);
}

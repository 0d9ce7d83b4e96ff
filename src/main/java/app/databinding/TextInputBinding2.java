/*
 * Abstract base for a labeled text input binding. It keeps the label and helper TextViews and the
 * mColors field, and leaves setColors to subclasses. getColors returns mColors exactly as stored,
 * which is null until something assigns it.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class TextInputBinding2 extends ViewDataBinding {
  // variables
  public Colors mColors;
  // views
  public final android.widget.TextView helperText;
  public final android.widget.TextView labelText;

  public TextInputBinding2(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount,
      com.google.android.material.textfield.TextInputEditText inputEditText,
      com.google.android.material.textfield.TextInputLayout inputLayout,
      android.widget.TextView labelText, android.widget.TextView helperText) {
    super(bindingComponent, root, localFieldCount);
    this.labelText = labelText;
    this.helperText = helperText;
  }

  public abstract void setColors(@Nullable Colors Colors);

    public Colors getColors() {
        return mColors;
    }
}

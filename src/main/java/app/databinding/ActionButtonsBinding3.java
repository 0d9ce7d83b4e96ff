/*
 * Abstract base for a binding that holds an action button with primary and secondary labels, plus
 * the colors and strings last bound to it. Subclasses implement setColors and setStrings. The
 * getters return mColors and mStrings exactly as stored, so they read null until something assigns
 * those public fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class ActionButtonsBinding3 extends ViewDataBinding {
  // variables
  public Colors mColors;
  public LocalizableStrings mStrings;
  // views
  public final com.google.android.material.button.MaterialButton actionButton;
  public final android.widget.TextView primaryLabel;
  public final android.widget.TextView secondaryLabel;

  /**
   * The three views are assigned once here and are final. localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  public ActionButtonsBinding3(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, android.widget.TextView label,
      com.google.android.material.button.MaterialButton actionButton,
      android.widget.TextView primaryLabel, android.widget.TextView secondaryLabel) {
    super(bindingComponent, root, localFieldCount);
    this.actionButton = actionButton;
    this.primaryLabel = primaryLabel;
    this.secondaryLabel = secondaryLabel;
  }

  public abstract void setColors(@Nullable Colors Colors);
  public abstract void setStrings(@Nullable LocalizableStrings Strings);

    /** The colors bound last (Kotlin reads and sets it as a property). */
    public Colors getColors() {
        return mColors;
    }

    /** The strings bound last (Kotlin reads and sets it as a property). */
    public LocalizableStrings getStrings() {
        return mStrings;
    }
}

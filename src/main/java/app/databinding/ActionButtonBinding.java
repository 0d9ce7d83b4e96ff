/*
 * Abstract data-binding base for a layout with a Material button and a text label. It holds the
 * strings and colors objects that subclasses bind into those two views through the abstract
 * setters.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class ActionButtonBinding extends ViewDataBinding {

    @Nullable
    public LocalizableStrings strings;

    public abstract void setStrings(@Nullable LocalizableStrings strings);

    @Nullable
    public Colors colors;

    public abstract void setColors(@Nullable Colors colors);

    @NonNull
    public final com.google.android.material.button.MaterialButton button;
    @NonNull
    public final TextView label;

    /**
     * Passes localFieldCount to ViewDataBinding, which sizes its table of observed objects from
     * it. The button and label are stored as given and cannot be reassigned.
     */
    public ActionButtonBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull MaterialButton button, @NonNull TextView label) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.label = label;
  }

}

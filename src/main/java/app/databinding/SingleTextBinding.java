/*
 * Abstract binding for a layout with one text view, kept in textView, plus a colors field for the
 * Colors value that subclasses receive through setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

@SuppressWarnings("unchecked")
public abstract class SingleTextBinding extends ViewDataBinding {

    public Colors colors;
    // views
    @NonNull
    public final TextView textView;

    public SingleTextBinding(Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull TextView textView
    ) {
        // localFieldCount sets how many observed objects the base class tracks.
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
    public abstract void setColors(@Nullable Colors Colors);

}

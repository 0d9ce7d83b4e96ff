/*
 * Base for bindings that expose a Colors value next to an ImageView and a TextView. The
 * constructor passes the binding component, root view and observable-field count to
 * ViewDataBinding and keeps the two views, and subclasses supply setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class ColorsBinding2 extends ViewDataBinding {

    /**
     * Public and non-final, so any code holding the binding can read or replace it without going
     * through setColors.
     */
    public Colors colors;

    public final ImageView imageView;
    public final TextView textView;

    public ColorsBinding2(final Object bindingComponent, final View root, final int localFieldCount
            , final ImageView imageView, final TextView textView
            , final View view1, final LinearLayout view2) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * Subclasses decide how the value is stored, observed and applied to the views.
     */
    public abstract void setColors(final Colors colors);
}

/*
 * Abstract base for a layout with labels, a primary-color strip and a window background image. The
 * constructor passes only the root and the observed-field count upward and keeps none of the five
 * views, leaving setColors to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

@SuppressWarnings("unchecked")
public abstract class ColorsBaseBinding extends ViewDataBinding {

    public ColorsBaseBinding(Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull TextView label
        , @NonNull TextView primary1Label
        , @NonNull TextView primary2Label
        , @NonNull LinearLayout primaryColor
        , @NonNull ImageView windowBackground
    ) {
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setColors(@Nullable Colors Colors);

}

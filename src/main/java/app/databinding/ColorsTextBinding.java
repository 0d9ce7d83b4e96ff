/*
 * Abstract data-binding base holding one title TextView and a nullable Colors value that a
 * subclass applies through setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class ColorsTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @Nullable
    public Colors colors;

    /**
     * The first three arguments go to ViewDataBinding, and titleText2 is kept as titleText.
     */
    public ColorsTextBinding(Object o, View root, int arg, TextView titleText2) {
        super(o, root, arg);
        this.titleText = titleText2;
    }

    public abstract void setColors(@Nullable Colors colors);
}

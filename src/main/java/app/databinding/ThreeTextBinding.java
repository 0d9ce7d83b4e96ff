/*
 * Abstract data-binding base for a row with a title, a subtitle and a value text. It keeps the
 * Colors object that subclasses apply through setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;

public abstract class ThreeTextBinding extends ViewDataBinding {

    @Nullable
    public Colors colors;

    public abstract void setColors(@Nullable Colors colors);

    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView value;

    /**
     * Five views come in but only three are stored: valuePrimary becomes value, while badge and
     * valueSecondary are not kept by this class.
     */
    public ThreeTextBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull MaterialButton badge, @NonNull TextView title, @NonNull TextView subtitle
        , @NonNull TextView valuePrimary, @NonNull ImageView valueSecondary) {
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.subtitle = subtitle;
        this.value = valuePrimary;
  }

}

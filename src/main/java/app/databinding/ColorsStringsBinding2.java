/*
 * Abstract data-binding base that exposes three bound views and a nullable Colors field, leaving
 * both setColors and setStrings for a subclass to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class ColorsStringsBinding2 extends ViewDataBinding {
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final AppCompatTextView primaryText;

    @Nullable
    public Colors colors;

    /**
     * The divider view is accepted but kept in no field, and the argument named secondaryText is
     * stored as subtitleText.
     */
    public ColorsStringsBinding2(Object o, View root, int arg, View dividerView, AppCompatTextView primaryText, ImageView iconImage, TextView secondaryText) {
        super(o, root, arg);
        this.primaryText = primaryText;
        this.iconImage = iconImage;
        this.subtitleText = secondaryText;
    }

    public abstract void setColors(@Nullable Colors colors);

    public abstract void setStrings(@Nullable LocalizableStrings strings);
}

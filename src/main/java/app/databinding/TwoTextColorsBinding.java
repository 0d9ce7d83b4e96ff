/*
 * Abstract data-binding base that keeps two text views and a nullable Colors value, which a
 * subclass applies through setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.solbevia.zenvator.model.Colors;

public abstract class TwoTextColorsBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    @Nullable
    public Colors colors;

    /**
     * Of the eight views passed after root and the field count, only the title and subtitle texts
     * are kept; the other six are stored in no field.
     */
    public TwoTextColorsBinding(Object o, View root, int arg, View view, AppCompatTextView titleText, ImageView titleArrowImage, ShapeableImageView gotoEventImage, ImageView gotoEventArrowImage, ImageView clockIcon, AppCompatTextView subtitleText, ImageView separatorView) {
        super(o, root, arg);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setColors(@Nullable Colors colors);
}

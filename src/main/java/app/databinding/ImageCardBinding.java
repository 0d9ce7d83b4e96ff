/*
 * Abstract data-binding base for an image card layout that declares setColors for subclasses. It
 * keeps only the container frame, and no colors field is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class ImageCardBinding extends ViewDataBinding {

    public abstract void setColors(@Nullable Colors colors);

    @NonNull
    public final android.widget.FrameLayout container;

    /**
     * Of the eight views passed in, only container is stored in a field; divider, image,
     * imageContainer, rightIcon, root2, subtitle and title are not kept by this class.
     */
    public ImageCardBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull View divider, @NonNull ImageView image, @NonNull CardView imageContainer
        , @NonNull FrameLayout container, @NonNull ImageView rightIcon, @NonNull View root2
        , @NonNull AppCompatTextView subtitle, @NonNull AppCompatTextView title) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
  }

}

/*
 * Abstract binding over seven views (texts, images and a shapeable badge) that keeps none of them
 * in fields and hands only the root and the observed-field count to the base class. colors is the
 * field that subclasses fill through setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.solbevia.zenvator.model.Colors;

@SuppressWarnings("unchecked")
public abstract class ShapeImageBinding extends ViewDataBinding {

    public Colors colors;

    public ShapeImageBinding(Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull TextView countContainer
        , @NonNull ImageView descriptionLeadingView
        , @NonNull ShapeableImageView badgeView
        , @NonNull ImageView descriptionTrailingView
        , @NonNull ImageView locationView
        , @NonNull TextView descriptionView
        , @NonNull ImageView shareView
    ) {
        // localFieldCount sizes the base class's table of observed objects.
        super(bindingComponent, root, localFieldCount);
    }
    public abstract void setColors(@Nullable Colors Colors);

}

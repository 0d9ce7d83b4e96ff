/*
 * Holds the three views of a merch variation row, an image and two texts, each assigned once in
 * the constructor, and leaves setColors to the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `merch_orderable_variation_section` (MerchVariationBinding). The
 * views come in the order the subclass passes them.
 */
public abstract class VariationAbstractBinding extends ViewDataBinding {

    @NonNull
    public final ShapeableImageView merchOrderableVariationSectionImage;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    /**
     * Public and with no getter here; whether setColors writes it is up to the subclass.
     */
    @Nullable
    public Colors colors;

    public VariationAbstractBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull ShapeableImageView merchOrderableVariationSectionImage,
            @NonNull TextView primaryText, @NonNull TextView secondaryText) {
        // _localFieldCount goes straight to the base class, which sizes its observed-field slots
        // from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.merchOrderableVariationSectionImage = merchOrderableVariationSectionImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public abstract void setColors(@Nullable Colors colors);
}

/*
 * Abstract binding for an item detail layout. Of the twelve views it receives it keeps only the
 * title TextView and the info items LinearLayout; a subclass supplies the nullable Colors through
 * setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;

public abstract class ItemDetailBinding extends ViewDataBinding {
    @Nullable
    public Colors mColors;
    @NonNull
    public final LinearLayout infoItemsLayout;
    @NonNull
    public final TextView titleView;

    /**
     * The arguments other than titleView and infoItemsLayout pass through without being stored, so
     * callers cannot reach those views via this binding.
     */
    public ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull View view, @NonNull ImageView iconView, @NonNull TextView titleView, @NonNull TextView detailView, @NonNull TextView morePtsTitleView, @NonNull TextView usedPtsTitleView, @NonNull TextView totalPtsTitleView, @NonNull MaterialButton pointsDetailButton, @NonNull LinearLayout infoItemsLayout, @NonNull TextView morePtsView, @NonNull LinearLayout morePtsLayout, @NonNull TextView usedPtsView) {
        super(_bindingComponent, _root, _localFieldCount);
        // Both kept fields are final and are assigned exactly once here.
        this.titleView = titleView;
        this.infoItemsLayout = infoItemsLayout;
    }

    public abstract void setColors(@Nullable Colors colors);

}

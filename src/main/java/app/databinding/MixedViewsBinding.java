/*
 * Abstract data-binding base that stores up to four views of a layout in generic Object fields,
 * with a separate constructor for each layout shape. Each constructor decides which view lands in
 * which field. The runtime type behind a field therefore depends on the constructor used, and
 * readers must cast accordingly. No colors or strings object is held here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class MixedViewsBinding extends ViewDataBinding {


    /**
     * Holds a TextView, a plain View or a MaterialButton, depending on which constructor ran.
     */
    @NonNull
    public final Object secondView;
    @NonNull
    public final Object firstView;
    @NonNull
    public final Object thirdView;
    /**
     * Not final, unlike the other three. The three-view constructor never assigns it, so it stays
     * null there.
     */
    public Object fourthView;

    public MixedViewsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull TextView cardItemSubtitle, @NonNull TextView cardItemTitle
        , @NonNull FloatingActionButton cardItemColor, @NonNull TextView cardItemPrice) {
        super(bindingComponent, root, localFieldCount);
        // Here firstView is the subtitle and secondView the title, the reverse of the title-first
        // constructors.
        this.firstView = cardItemSubtitle;
        this.secondView = cardItemTitle;
        this.thirdView = cardItemColor;
        this.fourthView = cardItemPrice;
  }
    public MixedViewsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull View container, @NonNull TextView text
        , @NonNull ImageView image, @NonNull AppCompatTextView subtitle) {
        super(bindingComponent, root, localFieldCount);
        // The container goes to secondView and the text to firstView, so firstView still holds a
        // text view in this shape.
        this.secondView = container;
        this.firstView = text;
        this.thirdView = image;
        this.fourthView = subtitle;
  }
    public MixedViewsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull TextView title, @NonNull MaterialButton rightButton
        , @NonNull TextView rightText, @NonNull TextView subtitle) {
        super(bindingComponent, root, localFieldCount);
        this.firstView = title;
        this.secondView = rightButton;
        this.thirdView = rightText;
        this.fourthView = subtitle;
  }
    public MixedViewsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull View container, @NonNull AppCompatTextView rightText
        , @NonNull ImageView dot, @NonNull AppCompatTextView title) {
        super(bindingComponent, root, localFieldCount);
        // Assignment order differs from parameter order: the title ends up in firstView and the
        // right text in fourthView.
        this.secondView = container;
        this.fourthView = rightText;
        this.thirdView = dot;
        this.firstView = title;
  }
    public MixedViewsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull TextView title, @NonNull MaterialButton rightButton
        , @NonNull TextView subtitle) {
        super(bindingComponent, root, localFieldCount);
        // Only three views: thirdView takes the subtitle, and fourthView keeps its default null.
        this.firstView = title;
        this.secondView = rightButton;
        this.thirdView = subtitle;
  }
    public MixedViewsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull TextView title, @NonNull TextView colorDot
        , @NonNull TextView identifyingNumber, @NonNull TextView value) {
        super(bindingComponent, root, localFieldCount);
        this.firstView = title;
        this.secondView = colorDot;
        this.thirdView = identifyingNumber;
        this.fourthView = value;
  }

}

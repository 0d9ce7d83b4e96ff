/*
 * Abstract base for a data-bound layout with a linear container and a rounded frame. It exposes
 * the frame and the container and leaves setColors to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.view.RoundFrameLayout;

public abstract class RoundFrameBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final RoundFrameLayout frame;
    // The colors a caller hands over (TimetableStageCell).
    public Colors colors;

    public RoundFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout container, ImageView guestActionImageView, AppCompatTextView question,
        RoundFrameLayout frame) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.frame = frame;
    }

    /**
     * Subclasses decide how the colors reach the views; this class only declares the setter
     * alongside the public colors field.
     */
    public abstract void setColors(Colors Colors);

}

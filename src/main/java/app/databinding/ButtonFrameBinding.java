/*
 * Abstract base for a binding that keeps a container frame and offers colors and strings fields
 * with getters, leaving setColors and setStrings to a concrete subclass. The close and confirm
 * buttons passed to the constructor are not stored.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class ButtonFrameBinding extends ViewDataBinding {

    public final FrameLayout container;
    public Colors mColors;

    public ButtonFrameBinding(Object obj, View view, int i, FrameLayout container, ImageView closeButton, MaterialButton confirmButton) {
        super(obj, view, i);
        this.container = container;
    }

    public abstract void setStrings(LocalizableStrings strings);

    public abstract void setColors(Colors colors);

    /**
     * Returns mColors as it is; this class never assigns it.
     */
    @Nullable
    public Colors getColors() {
        return mColors;
    }

    @Nullable
    public LocalizableStrings mStrings;

    @Nullable
    public LocalizableStrings getStrings() {
        return mStrings;
    }
}

/*
 * Abstract base for a binding that holds a Colors field and a setColors hook for subclasses; the
 * extra View and FrameLayout arguments are not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class ColorsFrameBinding extends ViewDataBinding {

    public ColorsFrameBinding(Object obj, View view, int i, View view1, FrameLayout frameLayout) {
        super(obj, view, i);
    }

    public Colors mColors;

    public abstract void setColors(Colors colors);

    public Colors getColors() {
        return mColors;
    }
}

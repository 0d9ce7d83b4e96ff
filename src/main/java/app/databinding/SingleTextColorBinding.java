/*
 * Abstract base for a binding around one label TextView that returns mColors through getColors and
 * leaves setColors to a subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class SingleTextColorBinding extends ViewDataBinding {
    public final TextView label;

    /**
     * Null until a subclass stores colors here.
     */
    public Colors mColors;

    public abstract void setColors(@Nullable Colors value);

    public SingleTextColorBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

    public Colors getColors() {
        return mColors;
    }
}

package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `lineup_header` (TextBackgroundBinding). The views come in the
 * order the subclass passes them.
 */
public abstract class HeaderBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView mboundView1;

    @Nullable
    public Colors mColors;

    public HeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull TextView mboundView1) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mboundView1 = mboundView1;
    }

    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }
}

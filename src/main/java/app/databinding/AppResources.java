package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `artist_detail_section_header` (LinearTextBinding). The views
 * come in the order the subclass passes them.
 */
public abstract class AppResources extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    @Nullable
    public Colors mColors;

    public AppResources(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }
}

/*
 * Abstract binding for a frame holding two images and a label, of which only frameLayout is
 * stored. Subclasses implement the setters and getters for Colors and LocalizableStrings, and both
 * getters are marked as possibly returning null.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

@SuppressWarnings("unchecked")
public abstract class FrameLayoutBinding extends ViewDataBinding {

    // views
    @NonNull
    public final FrameLayout frameLayout;

    public FrameLayoutBinding(Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull FrameLayout frameLayout
        , @NonNull ImageView imageView1
        , @NonNull ImageView imageView2
        , @NonNull TextView label
    ) {
        // localFieldCount tells the base class how many observed objects subclasses will register.
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
    }
    public abstract void setColors(@Nullable Colors Colors);
    public abstract void setStrings(@Nullable LocalizableStrings Strings);

    @Nullable
    public abstract Colors getColors();

    @Nullable
    public abstract LocalizableStrings getStrings();
}

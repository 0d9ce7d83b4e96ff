package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `my_page_date` (MyPageDateBinding2). The views come in the order
 * the subclass passes them.
 */
public abstract class MyPageDateBinding extends ViewDataBinding {

    @NonNull
    public final View myPageDateBackground;

    @NonNull
    public final TextView dateText;

    @Nullable
    public Colors colors;

    public MyPageDateBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull View myPageDateBackground, @NonNull TextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myPageDateBackground = myPageDateBackground;
        this.dateText = dateText;
    }

    public abstract void setColors(@Nullable Colors colors);
}

/*
 * Declares an abstract binding over a layout with a MaterialButton, a button bar, a RecyclerView
 * and a SwipeRefreshLayout, holding public Colors and LocalizableStrings fields and declaring
 * setColors and setStrings for a concrete subclass to implement. Of those views, only the button
 * is kept as a field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class ColorsStringsButtonBinding extends ViewDataBinding {

    public Colors colors;
    public LocalizableStrings strings;
    public final MaterialButton button;

    public ColorsStringsButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialButton button
        , FrameLayout buttonBar, RecyclerView recyclerView, SwipeRefreshLayout swiperefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }

    public abstract void setColors(Colors colors);

    public abstract void setStrings(LocalizableStrings strings);

}

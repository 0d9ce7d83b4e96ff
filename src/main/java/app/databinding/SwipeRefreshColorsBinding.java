/*
 * Declares an abstract binding over a layout with a RecyclerView and a SwipeRefreshLayout, holding
 * a public Colors field and declaring setColors for a concrete subclass to implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solbevia.zenvator.model.Colors;

public abstract class SwipeRefreshColorsBinding extends ViewDataBinding {

    public Colors colors;

    public SwipeRefreshColorsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, SwipeRefreshLayout swiperefresh) {
        super(_bindingComponent, _root, _localFieldCount);

    }

    public abstract void setColors(Colors colors);

}

/*
 * Declares an abstract binding over a layout with a RecyclerView, holding a public Colors field
 * and declaring setColors for a concrete subclass to implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.zenvator.model.Colors;

public abstract class RecyclerColorsBinding2 extends ViewDataBinding {

    public Colors colors;

    public RecyclerColorsBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);

    }

    public abstract void setColors(Colors colors);

}

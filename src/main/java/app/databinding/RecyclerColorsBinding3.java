package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.zenvator.model.Colors;

/**
 * Exposes no views as fields. Colors arrive through setColors.
 */
public abstract class RecyclerColorsBinding3 extends ViewDataBinding {

    public RecyclerColorsBinding3(Object obj, View root, int i, RecyclerView recyclerView) {
        super(obj, root, i);
    }

    public Colors mColors;

    public abstract void setColors(Colors colors);

    /** The colors bound last (Kotlin reads and sets it as a property). */
    public Colors getColors() {
        return mColors;
    }
}

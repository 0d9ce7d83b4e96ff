/*
 * Abstract base for a binding that keeps a title text and a Colors field with a getter, leaving
 * setColors to a subclass. The RecyclerView argument is not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.zenvator.model.Colors;

public abstract class RecyclerBinding2 extends ViewDataBinding {

    public final TextView titleText;
    public Colors mColors;

    public RecyclerBinding2(Object obj, View view, int i, RecyclerView recyclerView, TextView titleText) {
        super(obj, view, i);
        this.titleText = titleText;
    }

    public abstract void setColors(Colors colors);

    public Colors getColors() {
        return mColors;
    }
}

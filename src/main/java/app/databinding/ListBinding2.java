/*
 * Abstract base for a binding that keeps only a LinearLayout holding the list.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ListBinding2 extends ViewDataBinding {
    public final LinearLayout listLayout;

    public ListBinding2(Object obj, View root, int i, LinearLayout listLayout) {
        super(obj, root, i);
        this.listLayout = listLayout;
    }
}

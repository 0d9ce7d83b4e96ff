/*
 * Abstract base for a toolbar binding that keeps the toolbar and a title text and holds a Colors
 * field, leaving setColors to a subclass. The frame layout and the image view passed in are not
 * stored.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class ToolbarBinding3 extends ViewDataBinding {
    public Colors mColors;
    public final Toolbar toolbar;
    public final TextView titleText;

    public ToolbarBinding3(Object obj, View view, int i, FrameLayout frameLayout, Toolbar toolbar, ImageView imageView, TextView titleText) {
        super(obj, view, i);
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    public abstract void setColors(Colors colors);
}

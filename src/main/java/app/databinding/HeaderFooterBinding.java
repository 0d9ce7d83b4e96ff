/*
 * Abstract base for a binding that keeps a header text and a footer text; the ImageView and the
 * int i2 are accepted but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class HeaderFooterBinding extends ViewDataBinding {
    public final TextView headerText;
    public final TextView footerText;

    public HeaderFooterBinding(Object obj, View view, int i, TextView headerText, ImageView imageView, TextView footerText, int i2) {
        super(obj, view, i);
        this.headerText = headerText;
        this.footerText = footerText;
    }
}

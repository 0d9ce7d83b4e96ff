/*
 * Abstract base for a layout with one button and one text label. It keeps those two views plus the
 * colors and strings objects, and leaves setColors and setStrings to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class ButtonTextBinding3 extends ViewDataBinding {
    public final AppCompatButton button;
    public final AppCompatTextView label;
    public Colors colors;
    
    public LocalizableStrings strings;
    
    public ButtonTextBinding3(Object bindingComponent, View root,
                                 int localFieldCount,
                                 FrameLayout rootView,
                                 AppCompatButton actionButton,
                                 AppCompatTextView actionMessage) {
        super(bindingComponent, root, localFieldCount);
        // The root FrameLayout argument is not stored; only the button and the message view are
        // kept.
        this.button = actionButton;
        this.label = actionMessage;
    }
    
    public abstract void setColors(Colors colors);
    
    public abstract void setStrings(LocalizableStrings strings);
}

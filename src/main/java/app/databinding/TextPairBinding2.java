package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base that keeps the title and subtitle views and the mColors variable. Subclasses
 * implement setColors.
 */
public abstract class TextPairBinding2 extends ViewDataBinding {
    // views
    public final androidx.appcompat.widget.AppCompatTextView titleView;
    public final android.widget.TextView subtitleView;
    // variables
    public com.solbevia.zenvator.model.Colors mColors;

    public TextPairBinding2(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView titleView
        , android.widget.TextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public abstract void setColors(com.solbevia.zenvator.model.Colors Colors);
}

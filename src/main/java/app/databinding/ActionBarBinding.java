/*
 * Holds direct references to an action bar's content frame, action button and two text views, so
 * callers reach them without view lookups; setColors is left to a concrete subclass, and this
 * class never reads or writes the public mColors field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActionBarBinding extends ViewDataBinding {
    // views
    public final android.widget.FrameLayout contentFrame;
    public final com.google.android.material.button.MaterialButton actionButton;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    // variables
    public com.solbevia.zenvator.model.Colors mColors;

    /**
     * The first three arguments go unchanged to ViewDataBinding, and _localFieldCount tells it how
     * many observable fields the subclass will register.
     */
    public ActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout contentFrame
        , com.google.android.material.button.MaterialButton actionButton, android.widget.ImageButton backButton, android.widget.TextView titleText
        , android.widget.TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    public abstract void setColors(com.solbevia.zenvator.model.Colors Colors);
}

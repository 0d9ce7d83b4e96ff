/*
 * Keeps references to a card layout's card view, frame, plain view and two AppCompat text views,
 * and exposes the mColors field through getColors; a concrete subclass must implement setColors.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CardBinding2 extends ViewDataBinding {
    // views
    public final androidx.cardview.widget.CardView cardView;
    public final android.widget.FrameLayout frame;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    public final android.view.View view;
    // variables
    public com.solbevia.zenvator.model.Colors mColors;

    /**
     * Hands the binding component, root view and observable field count to ViewDataBinding, then
     * stores the card, frame, plain view and both text views as public fields.
     */
    public CardBinding2(Object _bindingComponent, View _root, int _localFieldCount, androidx.cardview.widget.CardView cardView
        , com.google.android.material.button.MaterialButton actionButton, android.widget.FrameLayout frame, android.widget.LinearLayout headerLayout
        , android.widget.TextView pairTitleText, com.solbevia.zenvator.view.ButtonToggleGroup buttonToggleGroup, android.view.View view
        , android.widget.LinearLayout cardLayout, android.widget.ImageView cardImage, androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatTextView subtitleText, android.widget.LinearLayout title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.frame = frame;
        this.view = view;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    public abstract void setColors(com.solbevia.zenvator.model.Colors Colors);

    /** The colors bound last (Kotlin reads and sets it as a property). */
    public com.solbevia.zenvator.model.Colors getColors() {
        // Returns null until something assigns mColors; setColors is abstract, so whether it
        // updates this field depends on the subclass.
        return mColors;
    }
}

/*
 * Declares the shape of a binding whose view fields are typed Object, so that three constructors
 * can fill them from different view sets. Callers must cast each field to the type that their
 * constructor stored. actionButton holds a MaterialButton in all three cases. thirdLabel is set
 * only by the six-view constructor and stays null otherwise.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.solbevia.zenvator.model.LocalizableStrings;
import com.solbevia.zenvator.view.PageControl;

abstract public class PageControlBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final Object fourthLabel;
    public final Object firstLabel;
    public final Object secondLabel;
    public final Object pageControl;
    public Object thirdLabel;
    // The strings model a subclass reads (ReservationWalkthroughBinding); null until a caller sets
    // it.
    public LocalizableStrings mStrings;

    /**
     * Here fourthLabel holds an ImageButton, and firstLabel, secondLabel and pageControl hold
     * TextViews.
     */
    public PageControlBinding(Object _bindingComponent, View _root, int localFieldCount,
                              MaterialButton qrButton, ImageButton pageDotsButton,
                              TextView scheduleInfoText, TextView scheduleRhsMenuButton,
                              TextView timeText) {
        super(_bindingComponent, _root, localFieldCount);
        this.actionButton = qrButton;
        this.fourthLabel = pageDotsButton;
        this.firstLabel = scheduleInfoText;
        this.secondLabel = scheduleRhsMenuButton;
        this.pageControl = timeText;
    }

    /**
     * Here firstLabel, secondLabel, pageControl and fourthLabel all hold TextViews, and weekText
     * is the only value that ever reaches thirdLabel.
     */
    public PageControlBinding(Object _bindingComponent, View _root, int localFieldCount,
                              MaterialButton qrButton, TextView scheduleInfoText,
                              TextView scheduleRhsMenuButton, TextView timeText,
                              TextView timeButton, TextView weekText) {
        super(_bindingComponent, _root, localFieldCount);
        this.actionButton = qrButton;
        this.firstLabel = scheduleInfoText;
        this.secondLabel = scheduleRhsMenuButton;
        this.pageControl = timeText;
        this.fourthLabel = timeButton;
        this.thirdLabel = weekText;
    }

    /**
     * Here firstLabel and fourthLabel hold AppCompatTextViews, secondLabel holds an ImageView and
     * pageControl holds a PageControl view.
     */
    public PageControlBinding(Object _bindingComponent, View _root, int localFieldCount,
                              AppCompatTextView timeText, ImageView checkImage,
                              MaterialButton retryButton, PageControl pageControl,
                              AppCompatTextView messageText) {
        super(_bindingComponent, _root, localFieldCount);
        this.firstLabel = timeText;
        this.secondLabel = checkImage;
        this.actionButton = retryButton;
        this.pageControl = pageControl;
        this.fourthLabel = messageText;
    }
}

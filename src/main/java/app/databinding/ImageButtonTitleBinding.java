/*
 * Declares the shape of a binding with an image button, title and subtitle texts, and public
 * colors and drawables slots. Subclasses fill those slots through the abstract setColors and
 * setDrawables.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.Drawables;

abstract public class ImageButtonTitleBinding extends ViewDataBinding {

    public final ImageButton actionButton;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public Colors colors;

    public Drawables drawables;

    /**
     * actionButton, titleText and subtitleText are stored under the same names they are passed in
     * with.
     */
    public ImageButtonTitleBinding(Object bindingComponent, View root, int localFieldCount,
                                   ImageButton actionButton, RecyclerView recyclerView, AppCompatTextView titleText, AppCompatTextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setColors(Colors Colors);

    public abstract void setDrawables(Drawables Drawables);

}

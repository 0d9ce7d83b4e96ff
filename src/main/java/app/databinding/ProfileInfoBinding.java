/*
 * Declares the shape of a binding for a layout with an avatar image and five texts, plus colors
 * and strings slots. mStrings gets a nullable getter, while setColors and setStrings are left to
 * subclasses.
 */
package app.databinding;

import androidx.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

abstract public class ProfileInfoBinding extends ViewDataBinding {

    public final ImageView avatarImage;
    public final TextView detailText;
    public final TextView infoText;
    public final TextView nameText;
    public final TextView statusText;
    public final TextView subtitleText;
    public Colors colors;

    /**
     * Parameters land in fields by position, not by name: designerText goes to nameText, nameText
     * to subtitleText, identityText to detailText, studioText to statusText and zipText to
     * infoText.
     */
    public ProfileInfoBinding(Object bindingComponent, View root, int localFieldCount,
                              TextView designerText, ImageView imageView, ConstraintLayout layoutView,
                              TextView nameText, TextView identityText, TextView studioText, TextView zipText) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = designerText;
        this.avatarImage = imageView;
        this.subtitleText = nameText;
        this.detailText = identityText;
        this.statusText = studioText;
        this.infoText = zipText;
    }

    public abstract void setColors(Colors Colors);

    public abstract void setStrings(LocalizableStrings LocalizableStrings);

    @Nullable
    public LocalizableStrings mStrings;

    /**
     * Returns mStrings directly, which is null until something assigns it.
     */
    @Nullable
    public LocalizableStrings getStrings() {
        return mStrings;
    }
}

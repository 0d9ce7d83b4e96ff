/*
 * Holds the five views of the admission completion image layout and a nullable Colors field, and
 * leaves color handling to the subclass. The constructor only stores the views it is given. The
 * colors field is public and never written here, and setColors is declared for the concrete
 * binding to implement.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `admission_completion_image` (AdmissionCompletionBinding). The
 * views come in the order the subclass passes them.
 */
public abstract class AdmissionCompletionImageBinding extends ViewDataBinding {

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final FrameLayout admissionCompletionImageImageContainer;

    @NonNull
    public final ImageView admissionCompletionImageImageView;

    @NonNull
    public final AppCompatTextView tertiaryText;

    @Nullable
    public Colors colors;

    public AdmissionCompletionImageBinding(Object _bindingComponent, View _root,
            int _localFieldCount, @NonNull TextView primaryText, @NonNull TextView secondaryText,
            @NonNull FrameLayout admissionCompletionImageImageContainer,
            @NonNull ImageView admissionCompletionImageImageView,
            @NonNull AppCompatTextView tertiaryText) {
        // _localFieldCount is the number of observable slots the subclass reserves, passed
        // straight to ViewDataBinding. The two TextView arguments share a type, so swapping them
        // would still compile.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.admissionCompletionImageImageContainer = admissionCompletionImageImageContainer;
        this.admissionCompletionImageImageView = admissionCompletionImageImageView;
        this.tertiaryText = tertiaryText;
    }

    public abstract void setColors(@Nullable Colors colors);
}

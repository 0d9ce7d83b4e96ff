/*
 * Abstract base for a congestion notice binding. It holds eight views, from an image and an
 * indicator to status and message texts, plus a nullable Colors. The constructor stores each view
 * exactly as the subclass hands it over and forwards the binding component, root and
 * observable-slot count to ViewDataBinding. This class never assigns the colors field and only
 * declares setColors, so all color handling lives in the subclass.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `notice_board_congestion` (NoticeBoardCongestionBinding). The
 * views come in the order the subclass passes them.
 */
public abstract class CongestionBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout messageText;

    @NonNull
    public final ImageView noticeBoardCongestionImage;

    @NonNull
    public final ImageView noticeBoardCongestionIndicator;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView noticeBoardCongestionMessage;

    @NonNull
    public final AppCompatTextView tertiaryText;

    @NonNull
    public final AppCompatTextView secondaryText;

    @NonNull
    public final TextView statusText;

    /**
     * Public and nullable. It stays null until a subclass or caller assigns it.
     */
    @Nullable
    public Colors colors;

    /**
     * The views are stored in parameter order with no type checks beyond the declared types.
     * Passing them in the wrong order would silently swap fields of the same type, such as the two
     * image views or the two AppCompatTextView fields.
     */
    public CongestionBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull LinearLayout messageText, @NonNull ImageView noticeBoardCongestionImage,
            @NonNull ImageView noticeBoardCongestionIndicator, @NonNull TextView primaryText,
            @NonNull TextView noticeBoardCongestionMessage, @NonNull AppCompatTextView tertiaryText,
            @NonNull AppCompatTextView secondaryText, @NonNull TextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.messageText = messageText;
        this.noticeBoardCongestionImage = noticeBoardCongestionImage;
        this.noticeBoardCongestionIndicator = noticeBoardCongestionIndicator;
        this.primaryText = primaryText;
        this.noticeBoardCongestionMessage = noticeBoardCongestionMessage;
        this.tertiaryText = tertiaryText;
        this.secondaryText = secondaryText;
        this.statusText = statusText;
    }

    public abstract void setColors(@Nullable Colors colors);
}

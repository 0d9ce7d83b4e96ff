/*
 * Abstract base for a notice board section header: one text view handed in by a subclass, plus
 * public Colors and LocalizableStrings fields whose setters the subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

/**
 * Base of the binding for layout `notice_board_section_header` (NoticeBoardBinding). The views
 * come in the order the subclass passes them.
 */
public abstract class BaseNoticeBoardBinding extends ViewDataBinding {

    @NonNull
    public final TextView noticeText;

    @Nullable
    public Colors mColors;

    @Nullable
    public LocalizableStrings mStrings;

    public BaseNoticeBoardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull TextView noticeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.noticeText = noticeText;
    }

    public abstract void setColors(@Nullable Colors colors);

    public abstract void setStrings(@Nullable LocalizableStrings strings);

    /**
     * Both getters return the public fields as they stand, so they give null until something is
     * stored there.
     */
    @Nullable
    public Colors getColors() {
        return mColors;
    }

    @Nullable
    public LocalizableStrings getStrings() {
        return mStrings;
    }
}

/*
 * Holds the views and variables of a notice board layout for a concrete subclass. The constructor
 * stores two RecyclerViews, two title TextViews and a view-all button in the order passed. The
 * subclass supplies the three setters. Colors and strings live in public fields here, while
 * drawables has a setter but no field in this class.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.Drawables;
import com.solbevia.zenvator.model.LocalizableStrings;

/**
 * Base of the binding for layout `home_notice_board` (NoticeBoardBinding3). The views come in the
 * order the subclass passes them.
 */
public abstract class NoticeBoardBinding2 extends ViewDataBinding {

    @NonNull
    public final RecyclerView homeNoticeBoardCongestionRecyclerView;

    @NonNull
    public final TextView congestionTitleText;

    @NonNull
    public final RecyclerView homeNoticeBoardNoticeRecyclerView;

    @NonNull
    public final TextView noticeTitleText;

    @NonNull
    public final AppCompatButton viewAllButton;

    /**
     * Public and non-final. It stays null until a subclass setter or other code writes it.
     */
    @Nullable
    public Colors colors;

    @Nullable
    public LocalizableStrings strings;

    public NoticeBoardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull RecyclerView homeNoticeBoardCongestionRecyclerView,
            @NonNull TextView congestionTitleText,
            @NonNull RecyclerView homeNoticeBoardNoticeRecyclerView,
            @NonNull TextView noticeTitleText, @NonNull AppCompatButton viewAllButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeNoticeBoardCongestionRecyclerView = homeNoticeBoardCongestionRecyclerView;
        this.congestionTitleText = congestionTitleText;
        this.homeNoticeBoardNoticeRecyclerView = homeNoticeBoardNoticeRecyclerView;
        this.noticeTitleText = noticeTitleText;
        this.viewAllButton = viewAllButton;
    }

    /**
     * Abstract, so each subclass decides how a Drawables value is stored and bound; nothing in
     * this class keeps it.
     */
    public abstract void setDrawables(@Nullable Drawables drawables);

    public abstract void setColors(@Nullable Colors colors);

    public abstract void setStrings(@Nullable LocalizableStrings strings);
}

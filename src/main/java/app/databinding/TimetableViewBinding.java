/*
 * Holds the nine views of the timetable screen as final fields filled once by the constructor from
 * whatever the subclass passes: two scroll views, a zoom layout, two hour headers, a time text, a
 * horizontal scroller, the spreadsheet and the stage header. The colors variable lives in a public
 * field. Setting it is left to the subclass through the abstract setColors, and getColors only
 * reads the field.
 */
package app.databinding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.otaliastudios.zoom.ZoomLayout;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.view.HorizontalScrollView;
import com.solbevia.zenvator.view.timetable.HourHeader;
import com.solbevia.zenvator.view.timetable.SpreadSheetView;
import com.solbevia.zenvator.view.timetable.StageHeader;

/**
 * Base of the binding for layout `timetable_view` (TimetableViewBinding2). The views come in the
 * order the subclass passes them.
 */
public abstract class TimetableViewBinding extends ViewDataBinding {

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ScrollView innerScrollView;

    @NonNull
    public final ZoomLayout zoomLayout;

    @NonNull
    public final HourHeader timetableViewHourHeader;

    @NonNull
    public final HourHeader timetableViewHourHeaderRight;

    @NonNull
    public final TextView timeText;

    /**
     * HorizontalScrollView here is the app's own view type from its view package, not the
     * android.widget class.
     */
    @NonNull
    public final HorizontalScrollView horizontalScrollView;

    @NonNull
    public final SpreadSheetView spreadSheetView;

    @NonNull
    public final StageHeader timetableViewStageHeader;

    @Nullable
    public Colors mColors;

    public TimetableViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull ScrollView scrollView, @NonNull ScrollView innerScrollView,
            @NonNull ZoomLayout zoomLayout, @NonNull HourHeader timetableViewHourHeader,
            @NonNull HourHeader timetableViewHourHeaderRight, @NonNull TextView timeText,
            @NonNull HorizontalScrollView horizontalScrollView,
            @NonNull SpreadSheetView spreadSheetView,
            @NonNull StageHeader timetableViewStageHeader) {
        // The local field count goes straight to ViewDataBinding, which sizes its observable
        // registrations by it.
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollView = scrollView;
        this.innerScrollView = innerScrollView;
        this.zoomLayout = zoomLayout;
        this.timetableViewHourHeader = timetableViewHourHeader;
        this.timetableViewHourHeaderRight = timetableViewHourHeaderRight;
        this.timeText = timeText;
        this.horizontalScrollView = horizontalScrollView;
        this.spreadSheetView = spreadSheetView;
        this.timetableViewStageHeader = timetableViewStageHeader;
    }

    /**
     * Subclasses decide how the new value reaches mColors and the views.
     */
    public abstract void setColors(@Nullable Colors colors);

    @Nullable
    public Colors getColors() {
        return mColors;
    }
}

/*
 * Colors a timetable layout: the time text takes the resolved on-surface color, and the
 * spreadsheet view gets a background in the timetable background color. Unlike the single-root
 * bindings it is built from an array of root views, mapping nine views across them and tagging
 * every root. setColors and change reports from the registered Colors set the colors bit, and
 * executeBindings takes and clears the bits under the lock and reapplies both colors when the
 * colors bit or the full-bind bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;

public class TimetableViewBinding2 extends TimetableViewBinding {

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // The hour header, stage header and right hour header are found by id into slots 6, 7 and
        // 8.
        VIEWS_WITH_IDS.put(R.id.timetable_view_hour_header, 6);
        VIEWS_WITH_IDS.put(R.id.timetable_view_stage_header, 7);
        VIEWS_WITH_IDS.put(R.id.timetable_view_hour_header_right, 8);
    }

    public TimetableViewBinding2(@Nullable DataBindingComponent bindingComponent,
                                        @NonNull View[] roots) {
        // mapBindings searches all roots together and fills nine slots; slots 0 to 5 are cast
        // below to the two scroll views, the zoom layout, the time text, the horizontal scroll
        // view and the spreadsheet view.
        this(bindingComponent, roots,
                ViewDataBinding.mapBindings(bindingComponent, roots, 9, null, VIEWS_WITH_IDS));
    }
    private TimetableViewBinding2(DataBindingComponent bindingComponent, View[] roots,
                                        Object[] bindings) {
        // roots[0] becomes the stored root, so roots must hold at least one view, and getRoot()
        // and the context used for color lookup come from that first root.
        super(bindingComponent, roots[0], 1
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.ScrollView) bindings[5]
            , (com.otaliastudios.zoom.ZoomLayout) bindings[1]
            , (com.solbevia.zenvator.view.timetable.HourHeader) bindings[6]
            , (com.solbevia.zenvator.view.timetable.HourHeader) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (com.solbevia.zenvator.view.HorizontalScrollView) bindings[4]
            , (com.solbevia.zenvator.view.timetable.SpreadSheetView) bindings[2]
            , (com.solbevia.zenvator.view.timetable.StageHeader) bindings[7]
            );
        this.scrollView.setTag(null);
        this.innerScrollView.setTag(null);
        this.zoomLayout.setTag(null);
        this.timeText.setTag(null);
        this.horizontalScrollView.setTag(null);
        this.spreadSheetView.setTag(null);
        // Tags each root with this binding instead of a single root view.
        setRootTag(roots);
        synchronized(this) {
            // 0x2 is the full-bind bit, so both colors are applied on the first pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solbevia.zenvator.model.Colors colorsValue = mColors;
        int timeColorAndroidTextColor = 0;
        int backgroundColorDrawable = 0;

        // 0x3 is colors (0x1) or full bind (0x2); e.g. after setColors the dirty value is 0x1, and
        // 0x1 & 0x3 is nonzero, so both colors are resolved.
        if ((dirtyFlags & 0x3L) != 0) {

                // Without colors both stay 0: transparent text and a transparent spreadsheet
                // background.
                if (colorsValue != null) {
                    // read colors.colorOnSurface
                    timeColorAndroidTextColor = colorsValue.resolveColor("colorOnSurface", getRoot().getContext());
                    // read colors.timetableBackground
                    backgroundColorDrawable = colorsValue.resolveColor("timetableBackground", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.timeText.setTextColor(timeColorAndroidTextColor);
            {
                android.graphics.drawable.Drawable __drawableColorDrawable = new android.graphics.drawable.ColorDrawable(backgroundColorDrawable);

                this.spreadSheetView.setBackground(__drawableColorDrawable);
            }
        }
    }
    /**
     * All bits set at field initialization, replaced by 0x2 in the constructor.
     */
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setColors(@Nullable com.solbevia.zenvator.model.Colors Colors) {
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.zenvator.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(com.solbevia.zenvator.model.Colors Colors, int fieldId) {
        // Only the whole-object change, fieldId 0, marks colors dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

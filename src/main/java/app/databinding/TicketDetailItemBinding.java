/*
 * Colors the title of a ticket detail item with the resolved secondary text color. Construction
 * maps five views into the parent's fields, clears the layout tags it uses, tags the root and
 * requests a full bind. setColors and change reports from the registered Colors set the colors
 * bit, and executeBindings takes and clears the bits under the lock and recolors the title when
 * the colors bit or the full-bind bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;

public class TicketDetailItemBinding extends TicketDetailItemBindingBase {

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Three views are found by id into slots 2, 3 and 4: background, icon and detail.
        VIEWS_WITH_IDS.put(R.id.ticket_detail_item_background, 2);
        VIEWS_WITH_IDS.put(R.id.ticket_detail_item_icon, 3);
        VIEWS_WITH_IDS.put(R.id.ticket_detail_item_detail, 4);
    }

    public TicketDetailItemBinding(@Nullable DataBindingComponent bindingComponent,
                                        @NonNull View root) {
        // Five slots: 0 a FrameLayout whose tag is cleared below, 1 an AppCompatTextView, and 2 to
        // 4 from VIEWS_WITH_IDS.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }
    private TicketDetailItemBinding(DataBindingComponent bindingComponent, View root,
                                        Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        this.title.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x2 is the full-bind bit, so the title is colored on the first pass even before any
            // colors are set.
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
        int titleAndroidTextColor = 0;

        // 0x3 is colors (0x1) or full bind (0x2); e.g. invalidateAll leaves 0x2, and 0x2 & 0x3 is
        // 0x2, so the title is recolored.
        if ((dirtyFlags & 0x3L) != 0) {

                // Without colors the value stays 0, so the title text is set transparent.
                if (colorsValue != null) {
                    // read colors.textColorSecondary
                    titleAndroidTextColor = colorsValue.resolveColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.title.setTextColor(titleAndroidTextColor);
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
        // Only fieldId 0, the whole-object change, marks colors dirty; a single property change
        // returns false.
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

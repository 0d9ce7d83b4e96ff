/*
 * Binds a scrolling news detail layout, made of three text views and a thumbnail image, to a
 * Colors object. The scroll view takes "windowBackground" as its background. Two text views take
 * "textColorSecondary" and one takes "textColorTertiary"; the thumbnail is only located and never
 * styled. Changes enter through setColors or through a whole-object change on the registered
 * Colors. Either sets dirty bit 0x1 and schedules executeBindings, which clears the bits under the
 * lock and applies all four values together.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class NewsDetailBinding extends NewsDetailBaseBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The thumbnail is found by id and placed in slot 4 of the five-slot array; slot 0 is the
        // scroll view.
        sViewsWithIds.put(R.id.news_detail_item_thumbnail, 4);
    }
    // views
    public final ScrollView mboundView0;
    // dirty flags
    public long mDirtyFlags = -1;

    public NewsDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private NewsDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor takes the views in its own parameter order, so the slots are passed
        // as 3, 1, 4, 2 rather than in ascending order.
        super(bindingComponent, root, 1, (TextView) bindings[3], (TextView) bindings[1], (ImageView) bindings[4],
                (TextView) bindings[2]);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that mapBindings read, which leaves the tag slot free for other code.
        this.firstTextView.setTag(null);
        this.secondTextView.setTag(null);
        this.thirdTextView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are cleared under the same lock the setters use. A change that arrives
            // while the views are being updated therefore sets a fresh bit and schedules another
            // pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.solbevia.zenvator.model.Colors colors = mColors;
        int colorsResolveColorWindowBackground = 0;
        int colorsResolveColorTextColorTertiary = 0;
        int colorsResolveColorTextColorSecondary = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if (colors != null) {
                colorsResolveColorWindowBackground = colors.resolveColor("windowBackground", getRoot().getContext());
                colorsResolveColorTextColorTertiary = colors.resolveColor("textColorTertiary", getRoot().getContext());
                colorsResolveColorTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // All four writes share one mask, so any colors change refreshes every view, even if
            // only one value differs.
            this.mboundView0.setBackground(new ColorDrawable(colorsResolveColorWindowBackground));
            this.firstTextView.setTextColor(colorsResolveColorTextColorSecondary);
            this.secondTextView.setTextColor(colorsResolveColorTextColorTertiary);
            this.thirdTextView.setTextColor(colorsResolveColorTextColorSecondary);
        }
    }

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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((com.solbevia.zenvator.model.Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setColors(Colors Colors) {
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property id 1 changed.
        notifyPropertyChanged(1);
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): invalidate all
    flag mapping end*/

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

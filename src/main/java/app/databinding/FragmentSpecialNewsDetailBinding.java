/*
 * Binds the special-news screen's swipe-refresh root and its date, title and content texts to one
 * Colors object. The thumbnail ImageView is only exposed and is not painted here. setColors and
 * whole-object notifications set bit 0x1 under the instance lock and request a rebind.
 * executeBindings takes and clears the flags. When the colors bit or the first-pass bit is
 * present, it resolves four colours and applies the background and three text colours in one
 * batch. invalidateAll in the constructor schedules that batch once, even with no Colors.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

/**
 * Special news (SpecialNewsDetailFragment): thumbnail, date, title and content, refreshable.
 * Layout fragment_special_news_detail. Dirty bits: 0x1 colors, 0x2 the first pass.
 */
public class FragmentSpecialNewsDetailBinding extends ViewDataBinding {

    /**
     * Only the thumbnail is located by id, mapped to slot 4; the other views come through binding
     * tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.special_news_detail_item_thumbnail, 4);
    }

    // views
    @NonNull
    public final SwipeRefreshLayout specialNewsDetailSwipeRefreshLayout;
    @NonNull
    public final TextView specialNewsDetailItemDate;
    @NonNull
    public final TextView specialNewsDetailItemTitle;
    @NonNull
    public final TextView specialNewsDetailItemContent;
    @NonNull
    public final ImageView specialNewsDetailItemThumbnail;
    // variables
    @Nullable
    protected Colors mColors;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * The array has five slots: 0 is the SwipeRefreshLayout root, 1 to 3 are the date, title and
     * content TextViews, and 4 is the thumbnail.
     */
    public FragmentSpecialNewsDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentSpecialNewsDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observable variable, colors, at local field 0.
        super(bindingComponent, root, 1);
        this.specialNewsDetailSwipeRefreshLayout = (SwipeRefreshLayout) bindings[0];
        this.specialNewsDetailSwipeRefreshLayout.setTag(null);
        this.specialNewsDetailItemDate = (TextView) bindings[1];
        this.specialNewsDetailItemDate.setTag(null);
        this.specialNewsDetailItemTitle = (TextView) bindings[2];
        this.specialNewsDetailItemTitle.setTag(null);
        this.specialNewsDetailItemContent = (TextView) bindings[3];
        this.specialNewsDetailItemContent.setTag(null);
        // This view is reached by id, so unlike the other views it has no binding tag to clear.
        this.specialNewsDetailItemThumbnail = (ImageView) bindings[4];
        // Lets DataBindingUtil.getBinding(root) return this instance.
        root.setTag(R.id.dataBinding, this);
        // listeners
        invalidateAll();
    }

    /**
     * Bit 0x2 alone makes executeBindings reapply all four colours.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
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

    /**
     * Only id 1 (colors) is accepted; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {  // BR.colors
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    /**
     * Registers the object under local field 0 for notifications, marks bit 0x1 and schedules a
     * rebind. Passing null drops the previous registration.
     */
    public void setColors(@Nullable Colors Colors) {
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);  // BR.colors
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 (the whole object) marks colors dirty. Other field ids return false and
     * trigger nothing.
     */
    private boolean onChangeColors(Colors Colors, int fieldId) {
        if (fieldId == 0) {  // BR._all
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen in one locked step, so a setter racing with this pass is
        // handled in the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Colors colors = this.mColors;
        int colorsWindowBackground = 0;
        int colorsTextColorTertiary = 0;
        int colorsTextColorPrimary = 0;
        int colorsTextColorSecondary = 0;

        // 0x3 is the colors bit 0x1 plus the first-pass bit 0x2. If colors is null, all four ints
        // stay 0, which gives a transparent background and transparent date, title and content
        // text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (colors != null) {
                    // read colors.windowBackground
                    colorsWindowBackground = colors.resolveColor("windowBackground", getRoot().getContext());
                    // read colors.textColorTertiary
                    colorsTextColorTertiary = colors.resolveColor("textColorTertiary", getRoot().getContext());
                    // read colors.textColorPrimary
                    colorsTextColorPrimary = colors.resolveColor("textColorPrimary", getRoot().getContext());
                    // read colors.textColorSecondary
                    colorsTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.specialNewsDetailSwipeRefreshLayout.setBackground(new ColorDrawable(colorsWindowBackground));
            this.specialNewsDetailItemDate.setTextColor(colorsTextColorTertiary);
            this.specialNewsDetailItemTitle.setTextColor(colorsTextColorPrimary);
            this.specialNewsDetailItemContent.setTextColor(colorsTextColorSecondary);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

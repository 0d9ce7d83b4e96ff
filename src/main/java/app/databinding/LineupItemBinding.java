/*
 * Binds Colors and Drawables to a CardView lineup item: text colors for the name and three detail
 * labels, backgrounds for the artist image and the card, and the like button's image. Each source
 * has its own dirty bit (drawables 0x1, colors 0x2), and 0x4 stands for a full rebind, so
 * executeBindings reapplies only the views tied to what changed. Setters and observable callbacks
 * only set bits and request a rebind.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.Drawables;
import com.solbevia.zenvator.model.Image;

import app.theme.ImageViewExtensionsKt;

public class LineupItemBinding extends LineupCarouselItemBinding  {

    /**
     * These views are found by id rather than by binding tag and are placed at bindings index 7
     * (the ConstraintLayout container) and 8 (the tags LinearLayout).
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lineup_item_carousel_item_container, 7);
        sViewsWithIds.put(R.id.lineup_item_carousel_item_tags, 8);
    }
    // views
    @NonNull
    public final androidx.cardview.widget.CardView mboundView0;

    public LineupItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the card root, 1 to 6 are the tagged views, and 7 and 8 are the two
        // views found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    // the views are mapped before the superclass constructor receives them
    private LineupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots follow: 0 for Drawables and 1 for Colors. The casts are not in index
        // order, so each index must match the superclass parameter it lands in.
        super(bindingComponent, root, 2
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (android.widget.ImageButton) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.ImageView) bindings[1]
        );
        // Clears the tags used to find the bound views. The container and tags views found by id
        // are not touched.
        this.nameLabel.setTag(null);
        this.likeButton.setTag(null);
        this.thirdDetailLabel.setTag(null);
        this.secondDetailLabel.setTag(null);
        this.firstDetailLabel.setTag(null);
        this.artistImage.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // The full-rebind bit overwrites the all-ones field initializer, which ran after
                // super(...) returned.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for drawables and 1 for colors.
        // Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeDrawables((Drawables) object, fieldId);
            case 1 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDrawables(Drawables Drawables, int fieldId) {
        // Only field id 0 sets the drawables bit. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(Colors Colors, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDrawables(@Nullable Drawables Drawables) {
        // Slot 0 must agree with case 0 in onFieldChange; otherwise a drawables notification would
        // be cast and flagged as the wrong variable.
        updateRegistration(0, Drawables);
        this.mDrawables = Drawables;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
    @Override
    public void setColors(@Nullable Colors Colors) {
        // Slot 1 pairs with case 1 in onFieldChange and with the 0x2 colors bit.
        updateRegistration(1, Colors);
        this.mColors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock keeps any change made mid-pass for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawables Drawables = mDrawables;
        Colors Colors = mColors;
        // These defaults remain when the matching source is null: no image, and color 0, which is
        // fully transparent.
        Image drawablesLikeLineupSingleInactive = null;
        int colorsTextColorSecondary = 0;
        int colorsArtistImageBackground = 0;
        int colorsTextColorTertiary = 0;
        int colorsSecondaryGroupedBackground = 0;

        // Mask 0x5 means drawables or a full rebind. For example, setColors alone leaves flags at
        // 0x2; 0x2 & 0x5 = 0, so the like image is not reloaded, while 0x2 & 0x6 = 2 reapplies
        // every color.
        if ((dirtyFlags & 0x5L) != 0) {
                if (Drawables != null) {
                    drawablesLikeLineupSingleInactive = Drawables.getImage("like_lineup_single_inactive", getRoot().getContext());
                }
        }
        // Mask 0x6 means colors (0x2) or a full rebind (0x4).
        if ((dirtyFlags & 0x6L) != 0) {
                if (Colors != null) {
                    colorsArtistImageBackground = Colors.resolveColor("artistImageBackground", getRoot().getContext());
                    colorsTextColorTertiary = Colors.resolveColor("textColorTertiary", getRoot().getContext());
                    colorsSecondaryGroupedBackground = Colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
                    colorsTextColorSecondary = Colors.resolveColor("textColorSecondary", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.nameLabel.setTextColor(colorsTextColorSecondary);
            this.thirdDetailLabel.setTextColor(colorsTextColorTertiary);
            this.secondDetailLabel.setTextColor(colorsTextColorTertiary);
            this.firstDetailLabel.setTextColor(colorsTextColorTertiary);
            // A new ColorDrawable is built on each pass for the artist image and the card.
            this.artistImage.setBackground(new ColorDrawable(colorsArtistImageBackground));
            this.mboundView0.setBackground(new ColorDrawable(colorsSecondaryGroupedBackground));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // This runs only when drawables or a full rebind are pending. A null Drawables passes
            // a null image to loadImage.
            ImageViewExtensionsKt.loadImage(this.likeButton, drawablesLikeLineupSingleInactive, true);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): drawables
        flag 1 (0x2L): colors
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        // Setting only 0x4 passes both the 0x5 and 0x6 tests, so every view is refreshed on the
        // next pass.
        synchronized(this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

/*
 * Colors one liked-artist row from a single Colors variable. Five named colors are resolved and
 * spread over the container background, the colors of four texts in three shades, and the like
 * button's tint. setColors stores and registers the variable and sets bit 0x1, and a whole-object
 * change reported through onFieldChange sets the same bit. executeBindings then takes and clears
 * the bits and, when either 0x1 or the first-pass bit 0x2 is set, resolves and applies every color
 * at once. The thumbnail and tag container are exposed but never written here.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

import app.theme.ViewExtensionsKt;

/**
 * One liked artist of a user (UserDetailAdapter): thumbnail, name, start time, stage, tags, more and
 * the like button.
 * Layout user_detail_artist. Dirty bits: 0x1 colors, 0x2 the first pass.
 */
public class UserDetailArtistBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_detail_artist_thumb_image, 6);
        // These two views have ids and fill slots 6 and 7. Slots 0 to 5 are the tagged views with
        // bindings, so only those get setTag(null) below.
        sViewsWithIds.put(R.id.user_detail_artist_tags, 7);
    }

    // views
    @NonNull
    public final LinearLayout userDetailArtistContainer;
    @NonNull
    public final TextView userDetailArtistNameText;
    @NonNull
    public final TextView userDetailArtistStartTimeText;
    @NonNull
    public final TextView userDetailArtistStageText;
    @NonNull
    public final TextView userDetailArtistMoreText;
    @NonNull
    public final ImageButton userDetailArtistLikeImageButton;
    @NonNull
    public final ImageView userDetailArtistThumbImage;
    @NonNull
    public final LinearLayout userDetailArtistTags;
    // variables
    @Nullable
    protected Colors mColors;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public UserDetailArtistBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the six bound views followed by the thumbnail and the tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private UserDetailArtistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, 0, which updateRegistration uses for colors.
        super(bindingComponent, root, 1);
        this.userDetailArtistContainer = (LinearLayout) bindings[0];
        this.userDetailArtistContainer.setTag(null);
        this.userDetailArtistNameText = (TextView) bindings[1];
        this.userDetailArtistNameText.setTag(null);
        this.userDetailArtistStartTimeText = (TextView) bindings[2];
        this.userDetailArtistStartTimeText.setTag(null);
        this.userDetailArtistStageText = (TextView) bindings[3];
        this.userDetailArtistStageText.setTag(null);
        this.userDetailArtistMoreText = (TextView) bindings[4];
        this.userDetailArtistMoreText.setTag(null);
        this.userDetailArtistLikeImageButton = (ImageButton) bindings[5];
        this.userDetailArtistLikeImageButton.setTag(null);
        this.userDetailArtistThumbImage = (ImageView) bindings[6];
        this.userDetailArtistTags = (LinearLayout) bindings[7];
        // Lets the binding be found later from its root view. It is done after every field is set
        // and before the first rebind is requested.
        root.setTag(R.id.dataBinding, this);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR does no harm, because bit 0x2 alone re-applies every
                // color. It also replaces the all-ones starting value.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each setter
            // call or change callback.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {  // BR.colors
            setColors((Colors) variable);
        }
        else {
            variableSet = false;
        }
            // Only id 1, colors, is known here; any other id returns false.
            return variableSet;
    }

    @Nullable
    public Colors getColors() {
        return mColors;
    }

    public void setColors(@Nullable Colors Colors) {
        // Slot 0 links this object's change callbacks to case 0 in onFieldChange.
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
    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only id 0, a whole-object change, marks colors dirty and returns true so a rebind is
        // scheduled; other ids return false.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing under one lock means a change arriving mid-bind sets new bits
            // for the next pass rather than being cleared.
            mDirtyFlags = 0;
        }
        Colors colors = this.mColors;
        int colorsWindowBackground = 0;
        int colorsTextColorPrimary = 0;
        int colorsTextColorSecondary = 0;
        int colorsTextColorTertiary = 0;
        int colorsColorPrimary = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // Example: a fresh binding holds 0x2, setColors makes it 0x3, and 0x3 & 0x3 is
                // nonzero, so all five colors are resolved. If colors is null every value stays 0,
                // so the texts, the tint and the background all get color 0, which is fully
                // transparent.
                if (colors != null) {
                    // read colors.windowBackground
                    colorsWindowBackground = colors.resolveColor("windowBackground", getRoot().getContext());
                    // read colors.textColorPrimary
                    colorsTextColorPrimary = colors.resolveColor("textColorPrimary", getRoot().getContext());
                    // read colors.textColorSecondary
                    colorsTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
                    // read colors.textColorTertiary
                    colorsTextColorTertiary = colors.resolveColor("textColorTertiary", getRoot().getContext());
                    // read colors.colorPrimary
                    colorsColorPrimary = colors.resolveColor("colorPrimary", getRoot().getContext());
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.userDetailArtistContainer.setBackground(new ColorDrawable(colorsWindowBackground));
            this.userDetailArtistNameText.setTextColor(colorsTextColorPrimary);
            // Start time and stage share the secondary shade, while the more text uses the
            // tertiary one.
            this.userDetailArtistStartTimeText.setTextColor(colorsTextColorSecondary);
            this.userDetailArtistStageText.setTextColor(colorsTextColorSecondary);
            this.userDetailArtistMoreText.setTextColor(colorsTextColorTertiary);
            ViewExtensionsKt.setImageViewTint(this.userDetailArtistLikeImageButton, colorsColorPrimary);
        }
    }
    /* flag mapping
        flag 0 (0x1L): colors
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}

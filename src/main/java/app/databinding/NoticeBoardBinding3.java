/*
 * Binds the notice board section. A title, two list headings and a view-all button get localized
 * text from a LocalizableStrings object, and they and the container get colors from a Colors
 * object. Each variable has its own dirty bit (drawables 0x1, colors 0x2, strings 0x4), plus 0x8
 * for full refresh. executeBindings checks colors with mask 0xa and strings with mask 0xc, so a
 * change to one recomputes only its own views, while a full refresh recomputes both.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.Drawables;
import com.solbevia.zenvator.model.LocalizableStrings;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class NoticeBoardBinding3 extends NoticeBoardBinding2 {

/**
 * The two recycler views have ids but no bindings; they go to slots 5 and 6 and are passed on to
 * the superclass.
 */
public static final SparseIntArray sViewsWithIds;
static {
sViewsWithIds = new SparseIntArray();
sViewsWithIds.put(R.id.home_notice_board_notice_recycler_view, 5);
sViewsWithIds.put(R.id.home_notice_board_congestion_recycler_view, 6);
}
public final LinearLayout container;
public final TextView titleText;

    public NoticeBoardBinding3(DataBindingComponent component, View root) {
        // Seven slots: 0 container, 1 title, 2 button, 3 and 4 headings, 5 and 6 the lists.
        this(component, root, ViewDataBinding.mapBindings(component, root, 7, null, sViewsWithIds));
    }
    private NoticeBoardBinding3(DataBindingComponent component, View root, Object[] bindings) {
        // Three observable slots, 0 drawables, 1 colors and 2 strings, matching the cases in
        // onFieldChange.
        super(component, root, 3
            , (RecyclerView) bindings[6]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[3]
            , (AppCompatButton) bindings[2]
            );
        this.congestionTitleText.setTag(null);
        this.noticeTitleText.setTag(null);
        this.viewAllButton.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Only the full-refresh bit is set, and both masks include it, so the first pass sets
            // both texts and colors.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags atomically, so bits set by a setter during this pass schedule
        // another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final Colors colors = this.colors;
        final LocalizableStrings strings = this.strings;
        int aPPResolveColorColorPrimaryAndroidContentContext = 0;
        int aPPResolveColorWindowBackgroundAndroidContentContext = 0;
        String aPPGetLocalizedStringViewAllButtonAndroidContentContext = null;
        int aPPResolveColorTextColorSecondaryAndroidContentContext = 0;
        String aPPGetLocalizedStringNoticeBoardTitleAndroidContentContext = null;
        String aPPGetLocalizedStringNoticeBoardAlvatoAndroidContentContext = null;
        String aPPGetLocalizedStringNoticeBoardNoticesAndroidContentContext = null;

        // Mask 0xa = colors 0x2 | full refresh 0x8. After setStrings alone the flags are 0x4, and
        // 0x4 & 0xa = 0, so colors are not re-resolved. With null colors all three values stay 0.
        if ((dirtyFlags & 0xaL) != 0) {
            if (colors != null) {
                aPPResolveColorColorPrimaryAndroidContentContext = colors.resolveColor("colorPrimary", getRoot().getContext());
                aPPResolveColorWindowBackgroundAndroidContentContext = colors.resolveColor("windowBackground", getRoot().getContext());
                aPPResolveColorTextColorSecondaryAndroidContentContext = colors.resolveColor("textColorSecondary", getRoot().getContext());
            }
        }
        // Mask 0xc = strings 0x4 | full refresh 0x8. After setColors alone, 0x2 & 0xc = 0, so the
        // texts stay as they are; null strings leave every text null.
        if ((dirtyFlags & 0xcL) != 0) {

            if (strings != null) {
                aPPGetLocalizedStringViewAllButtonAndroidContentContext = strings.getLocalizedString("view_all_button", getRoot().getContext());
                aPPGetLocalizedStringNoticeBoardTitleAndroidContentContext = strings.getLocalizedString("notice_board_title", getRoot().getContext());
                aPPGetLocalizedStringNoticeBoardAlvatoAndroidContentContext = strings.getLocalizedString("notice_board_alvato", getRoot().getContext());
                aPPGetLocalizedStringNoticeBoardNoticesAndroidContentContext = strings.getLocalizedString("notice_board_notices", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // TextViewBindingAdapter.setText skips the update when the new text matches the
            // current one, avoiding needless relayouts.
            TextViewBindingAdapter.setText(this.congestionTitleText, aPPGetLocalizedStringNoticeBoardAlvatoAndroidContentContext);
            TextViewBindingAdapter.setText(this.noticeTitleText, aPPGetLocalizedStringNoticeBoardNoticesAndroidContentContext);
            TextViewBindingAdapter.setText(this.viewAllButton, aPPGetLocalizedStringViewAllButtonAndroidContentContext);
            TextViewBindingAdapter.setText(this.titleText, aPPGetLocalizedStringNoticeBoardTitleAndroidContentContext);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.congestionTitleText.setTextColor(aPPResolveColorTextColorSecondaryAndroidContentContext);
            this.noticeTitleText.setTextColor(aPPResolveColorTextColorSecondaryAndroidContentContext);
            this.viewAllButton.setTextColor(aPPResolveColorColorPrimaryAndroidContentContext);
                this.container.setBackground(new ColorDrawable(aPPResolveColorWindowBackgroundAndroidContentContext));
                this.titleText.setTextColor(aPPResolveColorTextColorSecondaryAndroidContentContext);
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
    public boolean onFieldChange(int e, Object variable, int state) {
        // e is the registration slot: 0 drawables, 1 colors, 2 strings.
        switch (e) {
            case 0 :
                return onChangeDrawables((Drawables) variable, state);
            case 1 :
                return onChangeColors((Colors) variable, state);
            case 2 :
                return onChangeStrings((LocalizableStrings) variable, state);
        }
        return false;
    }
    private boolean onChangeDrawables(Drawables DrawablesObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(Colors ColorsObj, int fieldId) {
        // Only field id 0 marks colors dirty; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings StringsObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDrawables(Drawables Drawables) {
    }
    @Override
    public void setColors(Colors Colors) {
        // Slot 1 holds the colors listener, and the old object's notifications stop once the new
        // one is registered.
        updateRegistration(1, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public void setStrings(LocalizableStrings Strings) {
        // Strings use slot 2 and bit 0x4, separate from colors, so each setter dirties only its
        // own views.
        updateRegistration(2, Strings);
        this.strings = Strings;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): drawables
        flag 1 (0x2L): colors
        flag 2 (0x4L): strings
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public void invalidateAll() {
        // Overwrites pending bits with 0x8, which both masks include, so everything is recomputed.
        synchronized(this) { mDirtyFlags = 0x8L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here; values arrive through the typed setters.
        return false;
    }
}

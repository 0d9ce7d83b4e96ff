/*
 * Binds a walkthrough screen: a scroll view with a content layout, labels, an image, a page
 * control and an action button whose text comes from a LocalizableStrings object. Dirty bits drive
 * the work: 0x1 for colors, 0x2 for strings and 0x4 for a full refresh, which the constructor and
 * invalidateAll set. executeBindings clears the bits, then updates the view colors when 0x5
 * matches and the button text when 0x6 matches.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;
import com.solbevia.zenvator.view.PageControl;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.theme.ViewExtensionsKt;

public class ReservationWalkthroughBinding extends PageControlBinding {

    /**
     * Gives the two untagged views, the image and the page control, slots 5 and 6 of the mapped
     * array.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.reservation_walkthrough_image, 5);
        viewIds.put(R.id.reservation_walkthrough_page_control, 6);
    }
    public long mDirtyFlags = -1L;
    public final ScrollView scrollView;
    public final LinearLayout contentLayout;

    public ReservationWalkthroughBinding(DataBindingComponent bindingComponent, View root) {
        // Uses seven slots: 0 is the scroll view, 1 the content layout, 2 to 4 the tagged labels
        // and button, and 5 and 6 the views found through viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private ReservationWalkthroughBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Declares two local fields, 0 and 1, matching the two ids onFieldChange distinguishes.
        super(bindingComponent, root, 2
            , (AppCompatTextView) bindings[3]
            , (ImageView) bindings[5]
            , (MaterialButton) bindings[4]
            , (PageControl) bindings[6]
            , (AppCompatTextView) bindings[2]
            );
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        ((AppCompatTextView) this.firstLabel).setTag(null);
        this.actionButton.setTag(null);
        ((AppCompatTextView) this.fourthLabel).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
                // Forces the first pass to run both the color block and the text block.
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
            return false;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            LocalizableStrings strings = (LocalizableStrings) object;
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        Colors colors = (Colors) object;
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags under the lock, so a change during the pass schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no strings bound, the button text stays null and setText receives null.
        LocalizableStrings strings = (LocalizableStrings) mStrings;

        String stringsGetLocalizedStringReservationWalkthroughNextT = null;

        // Example: after a strings change, dirtyFlags is 0x2, and 0x2 & 0x6 is nonzero, so the
        // text is looked up; 0x2 & 0x5 is 0, so the color block below is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

                if (strings != null) {
                    // read strings.getLocalizedString("reservation_walkthrough_next")
                    stringsGetLocalizedStringReservationWalkthroughNextT = strings.getLocalizedString("reservation_walkthrough_next", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.scrollView.setBackground(new ColorDrawable(0));
            this.contentLayout.setBackground(new ColorDrawable(0));
            ((AppCompatTextView) this.firstLabel).setTextColor(0);
            this.actionButton.setTextColor(0);
            ViewExtensionsKt.setButtonBackgroundTint(this.actionButton, 0);
            ((AppCompatTextView) this.fourthLabel).setTextColor(0);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // TextViewBindingAdapter.setText accepts the MaterialButton because the button is a
            // TextView subclass.
            TextViewBindingAdapter.setText(this.actionButton, stringsGetLocalizedStringReservationWalkthroughNextT);
        }
    }

    @Override
    public void invalidateAll() {
        // 0x4 is in both the 0x5 mask and the 0x6 mask, so one reset refreshes both blocks.
        synchronized(this) { mDirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

/*
 * Binds a Colors model and a LocalizableStrings model to a header layout. The root layout gets the
 * windowBackground color, and the title gets the textColorSecondary color and the sponsor_title
 * text. Each model is observed at its own local field, colors at 0 and strings at 1, and each has
 * its own dirty bit. executeBindings therefore resolves and applies only the side that changed,
 * and both sides when the invalidate-all bit 0x4 is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class HomeSponsorBannersBindingImpl extends SimpleLayoutBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.home_sponsor_banners_container, 2);
    }

    /**
     * Pending-work bits are 0x1 for colors, 0x2 for strings and 0x4 for everything; all bits are
     * set until the constructor narrows them to 0x4.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout containerLayout;
    public final TextView titleText;

    public HomeSponsorBannersBindingImpl(final DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    // Receives the views found by ViewDataBinding.i so they are looked up only once.
    private HomeSponsorBannersBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is filled from sViewsWithIds and handed to SimpleLayoutBinding; slots 0 and 1 are
        // tagged views kept here.
        super(bindingComponent, root, 2, (LinearLayout) bindings[2]);

        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public void setColors(Colors colors) {
        updateRegistration(0, colors);

        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setStrings(LocalizableStrings strings) {
        // Strings are observed at local field 1, so onFieldChange routes their change callbacks to
        // onChangeStrings.
        updateRegistration(1, strings);

        this.strings = strings;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColors((Colors) object, fieldId);
            case 1:
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String stringsSponsorTitle = null;
        Colors colors = this.colors;
        LocalizableStrings strings = this.strings;

        int androidColorWindowBackground = 0;
        int colorsTextColorSecondary = 0;

        // Mask 0x5 means colors or everything, and 0x6 means strings or everything; after only
        // setStrings the flags are 0x2, so 0x2 & 0x5 is 0 and the colors are neither resolved nor
        // reapplied.
        if ((dirtyFlags & 0x5L) != 0) {

            if (colors != null) {
                androidColorWindowBackground = colors.resolveColor("windowBackground", getRoot().getContext());
                colorsTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            if (strings != null) {
                // With a null strings model the text stays null and is still passed to the title
                // in the apply step below.
                stringsSponsorTitle = strings.getLocalizedString("sponsor_title", getRoot().getContext());
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // With a null colors model both values are 0 here, which gives a transparent
            // background and a transparent text color.
            this.containerLayout.setBackground(new ColorDrawable(androidColorWindowBackground));
            this.titleText.setTextColor(colorsTextColorSecondary);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, stringsSponsorTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;

    }

    @Override
    public void invalidateAll() {
        // Resets the flags to just 0x4 instead of OR-ing it in, because the invalidate-all bit
        // already covers both models.
        synchronized (this) { dirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

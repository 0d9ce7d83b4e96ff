/*
 * Concrete data binding that paints a notice panel's background and text color from a Colors
 * object and fills its text with a localized string rendered as HTML. Colors and strings are two
 * observed local fields, ids 0 and 1, each with its own dirty bit; the setters and change
 * callbacks set a bit and request a rebind, and executeBindings applies only the view groups whose
 * mask matches the snapshot.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

import androidx.core.text.HtmlCompat;

public class NoticeBoardBinding extends BaseNoticeBoardBinding {

    // bit 0: colors changed, bit 1: strings changed, bit 2: full rebind pending
    public long dirtyFlags = -1L;
    public final FrameLayout background;

    public NoticeBoardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }
    private NoticeBoardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (TextView) bindings[1]
            );
        // No ID table is given to mapBindings, so both slots come from binding tags: slot 0 is the
        // background frame and slot 1 the notice text.
        this.background = (FrameLayout) bindings[0];
        this.background.setTag(null);
        this.noticeText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 2 in place of the initial -1 makes the first pass take both the 0x5 and the 0x6
            // branches.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        int colorsWindowBackground = 0;
        int colorsTextColorSecondary = 0;
        Colors colors = mColors;
        String stringsNoticeBoardNotices = null;
        LocalizableStrings strings = mStrings;

        // Mask 0x5 covers the colors bit and bit 2: after setColors alone the snapshot is 0x1, 0x1
        // & 0x5 = 1 re-resolves the colors, while 0x1 & 0x6 = 0 leaves the text alone.
        if ((dirtyFlags & 0x5L) != 0) {

                if (colors != null) {
                    // read colors.windowBackground
                    colorsWindowBackground = colors.resolveColor("windowBackground", getRoot().getContext());
                    // read colors.textColorSecondary
                    colorsTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
                }
        }
        // Mask 0x6 covers the strings bit and bit 2; after setStrings alone the snapshot is 0x2,
        // which re-reads the text but skips the color lookups since 0x2 & 0x5 = 0.
        if ((dirtyFlags & 0x6L) != 0) {

                if (strings != null) {
                    // read strings.noticeBoardNotices
                    stringsNoticeBoardNotices = strings.getLocalizedString("notice_board_notices", getRoot().getContext());
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.background.setBackground(new ColorDrawable(colorsWindowBackground));
            this.noticeText.setTextColor(colorsTextColorSecondary);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null strings object or a null lookup result clears the text; otherwise the markup
            // is parsed in legacy mode, so HTML tags in the string show as formatting rather than
            // literal text.
            this.noticeText.setText(stringsNoticeBoardNotices == null ? null : HtmlCompat.fromHtml(stringsNoticeBoardNotices, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the Colors registration and 1 the strings registration, matching the
        // ids each setter passes to updateRegistration.
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
            case 1 :
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(Colors ColorsObj, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings StringsObj, int fieldId) {
        // As with colors, only fieldId 0 sets a bit and returns true; other property ids return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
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
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public void setStrings(LocalizableStrings Strings) {
        updateRegistration(1, Strings);
        this.mStrings = Strings;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) { dirtyFlags = 4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

/*
 * Binds a layout of four text views and a plain View inside a LinearLayout, and tracks changes to
 * colors and strings through dirty bits. Its binding pass reads neither mColors nor mStrings.
 * Whenever the colors bit or the initial bit is set, it writes the constant 0 as the background
 * color of the plain View and as the text color of the four text views.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public class ColorSummaryBinding extends MixedViewsBinding {

    public final View mboundView3;
    // Dirty bits: 1 = colors, 2 = strings, 4 = initial binding
    public long mDirtyFlags = -1L;

    public ColorSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // No id table is passed, so all 6 slots come from tagged views; slots 5, 4, 2 and 1 go to
        // the superclass and slot 3 is kept here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, null));
    }

    private ColorSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[2], (TextView) bindings[1]);
        mboundView3 = (View) bindings[3];

        this.mboundView3.setTag(null);
        ((TextView) this.firstView).setTag(null);
        ((TextView) this.secondView).setTag(null);
        ((TextView) this.thirdView).setTag(null);
        ((TextView) this.fourthView).setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Starting with only the initial bit makes the first pass take the mask-5 branch.
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // 4 & 5 and 1 & 5 are nonzero, while a strings-only change gives 2 & 5 = 0 and leaves the
        // views alone.
        if ((dirtyFlags & 5) != 0) {
            this.mboundView3.setBackground(new ColorDrawable(0));
            ((TextView) this.firstView).setTextColor(0);
            ((TextView) this.secondView).setTextColor(0);
            ((TextView) this.thirdView).setTextColor(0);
            ((TextView) this.fourthView).setTextColor(0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int field) {
        switch (localFieldId) {
            case 0 :
                return bindColorsEd(
                        (Colors) object,
                        field);
            case 1 :
                return bindStringsEd(
                        (LocalizableStrings) object,
                        field);
        }
        return false;
    }

    private boolean bindColorsEd(Colors colors, int fieldId) {
        // Any property id other than 0 returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }

        return false;
    }

    private boolean bindStringsEd(LocalizableStrings strings, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        // Resets to the initial bit alone, which is enough for executeBindings to rewrite every
        // view.
        synchronized (this) { this.mDirtyFlags = 4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

/*
 * Styles a dialog toolbar from an observed Colors object, using "navigationBarBackground" for its
 * background and "textColorSecondary" for its title. The root LinearLayout and the toolbar are
 * tagged views, while the content FrameLayout is found by id; the toolbar and content go to
 * ToolbarBinding2. setColors and change callbacks set bit 0x1, and the constructor and
 * invalidateAll set 0x2. executeBindings restyles the toolbar when either bit is pending.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class PartyDetailDialogBinding extends ToolbarBinding2  {

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();

        // Slot 2 is the only untagged view; slots 0 and 1 are found by tag.
        viewIds.put(R.id.party_detail_dialog_content, 2);
    }

    // variables

    public long dirtyFlags = -1L;

    public PartyDetailDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private PartyDetailDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the content FrameLayout and slot 1 the Toolbar, in ToolbarBinding2's parameter
        // order. The 1 is one observed field, colors at local id 0.
        super(bindingComponent, root, 1, (FrameLayout) bindings[2], (Toolbar) bindings[1]);

        ((LinearLayout) bindings[0]).setTag(null);
        this.toolbar.setTag(null);

        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Starting with the full-rebind bit makes the first pass style the toolbar before any
            // Colors is set.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Check hasPendingBindings for all interesting data.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return setColors((Colors) object, fieldId);
        }
        return false;
    }

    private boolean setColors(Colors Colors, int fieldId) {
        switch (fieldId) {
            case 0 :
                  synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                  }
                  return true;
        }
        return false;
    }

    @Override
    public void setColors(Colors Colors) {
        // Registers colors at local id 0 so its later changes reach onFieldChange.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits in one locked step keeps a change that lands mid-bind
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsAndroidColorsResolveColorResolved = 0;
        int colorsAndroidColorsResolveColor1Resolved = 0;
        Colors Colors = this.colors;

        // Example: invalidateAll leaves 0x2, and 0x2 & 0x3 is nonzero, so both colors are looked
        // up again from the current object. With colors null both stay 0, and the toolbar and
        // title become transparent.
        if ((dirtyFlags & 0x3L) != 0 && Colors != null) {
            colorsAndroidColorsResolveColorResolved = Colors.resolveColor("navigationBarBackground", getRoot().getContext());
            colorsAndroidColorsResolveColor1Resolved = Colors.resolveColor("textColorSecondary", getRoot().getContext());
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.toolbar.setBackground(new ColorDrawable(colorsAndroidColorsResolveColorResolved));
            this.toolbar.setTitleTextColor(colorsAndroidColorsResolveColor1Resolved);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { this.dirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; colors arrive through setColors.
        return false;
    }
}

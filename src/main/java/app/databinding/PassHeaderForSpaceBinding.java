/*
 * Paints the root LinearLayout of a pass header with the Colors entry "windowBackground". The
 * layout maps seven slots: the root is kept here, and the six title, icon, area, block and space
 * views go to HeaderBinding. Two fields are observed, colors at local id 0 and strings at 1.
 * dirtyFlags keeps 0x1 for colors, 0x2 for strings and 0x4 for a full rebind. Only the colors and
 * full-rebind bits lead to a view update in executeBindings.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public class PassHeaderForSpaceBinding extends HeaderBinding  {

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();

        // Slots 1 to 6 are all found by layout id; slot 0 is the root.
        viewIds.put(R.id.pass_header_for_space_title, 1);
        viewIds.put(R.id.pass_header_for_space_icon, 2);
        viewIds.put(R.id.pass_header_for_space_area_name, 3);
        viewIds.put(R.id.pass_header_for_space_area_label, 4);
        viewIds.put(R.id.pass_header_for_space_block, 5);
        viewIds.put(R.id.pass_header_for_space_space, 6);
    }
    // views
    public final LinearLayout rootLayout;

    // variables

    public long dirtyFlags = -1L;

    public PassHeaderForSpaceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private PassHeaderForSpaceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows HeaderBinding's parameters, not the slot order: area label
        // (4), area name (3), block (5), icon (2), space (6), title (1). The 2 is the number of
        // observed fields.
        super(bindingComponent, root, 2, (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[5],
                (ImageView) bindings[2], (TextView) bindings[6], (TextView) bindings[1]);

        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // With two observed fields the full-rebind bit is 0x4.
            this.dirtyFlags = 0x4L;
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
            case 1 :
                // A change in the strings object at local id 1 sets bit 0x2.
                return setStrings((LocalizableStrings) object, fieldId);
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
    private boolean setStrings(LocalizableStrings LocalizableStrings, int fieldId) {
        switch (fieldId) {
            case 0 :
                  synchronized (this) {
                    this.dirtyFlags |= 0x2L;
                  }
                  return true;
        }
        return false;
    }

    @Override
    public void setColors(Colors Colors) {
        updateRegistration(0, Colors);
        // Stored in mColors, the field executeBindings reads.
        this.mColors = Colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
    @Override
    public void setStrings(LocalizableStrings LocalizableStrings) {}

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsAndroidColorsResolveColorResolved = 0;
        Colors Colors = this.mColors;

        // Mask 0x5 is colors or full rebind. Example: a strings notice leaves 0x2, and 0x2 & 0x5
        // is 0, so nothing is repainted. A colors notice leaves 0x1, and the background is
        // resolved again.
        if ((dirtyFlags & 0x5L) != 0 && Colors != null) {
            colorsAndroidColorsResolveColorResolved = Colors.resolveColor("windowBackground", getRoot().getContext());
        }

        // With colors null the value stays 0 and the background becomes transparent.
        if ((dirtyFlags & 0x5L) != 0) {
            this.rootLayout.setBackground(new ColorDrawable(colorsAndroidColorsResolveColorResolved));
        }
    }

    @Override
    public void invalidateAll() {
        // Only 0x4 is kept, since a full pass covers the per-field bits.
        synchronized (this) { this.dirtyFlags = 0x4L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id; colors reach the view only through setColors.
        return false;
    }
}

/*
 * Binds a reservation batch card made of a background view, a header image and a logo text; a
 * fourth view, found by id, is passed to ToolbarBinding. A colors change notice sets bit 0x1, and
 * the constructor and invalidateAll set 0x2. executeBindings acts when either bit is set, and the
 * card root is the tagged slot 0.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import app.theme.ViewExtensionsKt;

public class ReservationOrderBatchItemBinding extends ToolbarBinding  {

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();

        // Slot 4 is the only untagged view; slots 0 to 3 are found by tag.
        viewIds.put(R.id.reservation_order_batch_item_background, 4);
    }
    // views
    public final View backgroundView;

    // variables

    public long dirtyFlags = -1L;

    public ReservationOrderBatchItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private ReservationOrderBatchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the view found by id, slot 3 the header image and slot 2 the logo text, in
        // ToolbarBinding's parameter order. The 1 is one observed field, colors at local id 0.
        super(bindingComponent, root, 1, (View) bindings[4], (ImageView) bindings[3], (AppCompatTextView) bindings[2]);

        ((CardView) bindings[0]).setTag(null);

        // Slot 1 is the background view, which this class keeps itself.
        this.backgroundView = (View) bindings[1];
        this.backgroundView.setTag(null);

        ((ImageView) this.headerView).setTag(null);
        ((AppCompatTextView) this.logoText).setTag(null);

        // Stores the binding on the root so it can be found again from the view.
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // The full-rebind bit makes the first pass set the three views.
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
            // Only field id 0 sets bit 0x1; other ids return false.
            case 0 :
                  synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                  }
                  return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock, so a change during binding is kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // the colors are not resolved here; the views get a fixed zero color
            this.backgroundView.setBackground(new ColorDrawable(0));
            // headerView and logoText come from ToolbarBinding and are cast to their concrete
            // types here.
            ViewExtensionsKt.setImageViewTint((ImageView) this.headerView, 0);
            ((AppCompatTextView) this.logoText).setTextColor(0);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { this.dirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted.
        return false;
    }
}

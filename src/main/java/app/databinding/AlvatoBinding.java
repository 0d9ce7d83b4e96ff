/*
 * Keeps the root FrameLayout of a swipe-to-refresh list painted with the Colors entry
 * "windowBackground". The constructor turns the view tree into a three-slot array, hands the
 * recycler and refresh views to RefreshListBinding2 and queues a first full bind. setColors and
 * change callbacks only set bits in dirtyFlags under the binding's lock. executeBindings later
 * takes those bits and repaints when a colors change (0x1) or a full rebind (0x2) is pending.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class AlvatoBinding extends RefreshListBinding2  {

    /**
     * Gives untagged views their slot in the mapBindings array; slot 0 is the root, so these fill
     * slots 1 and 2.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();

        viewIds.put(R.id.alvato_swipe_refresh_layout, 1);
        viewIds.put(R.id.alvato_recycler_view, 2);
    }
    // views
    public final FrameLayout rootLayout;

    // variables

    public long dirtyFlags = -1L;

    public AlvatoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private AlvatoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must match these slot numbers: slot 2 is the RecyclerView and slot 1 the
        // SwipeRefreshLayout. The 1 is the number of observed fields, here only colors at local id
        // 0.
        super(bindingComponent, root, 1, (RecyclerView) bindings[2], (SwipeRefreshLayout) bindings[1]);

        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        // Stores the binding on its root view so it can be looked up again from that view.
        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Starting with only the full-rebind bit makes the first pass paint the background
            // even before any Colors is set.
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
                    // Only field id 0 marks colors dirty; any other id returns false and triggers
                    // no rebind.
                    this.dirtyFlags |= 0x1L;
                  }
                  return true;
        }
        return false;
    }

    @Override
    public void setColors(Colors Colors) {
        // Moves the change listener from the old Colors to this one, so its later changes arrive
        // in onFieldChange at local id 0.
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
        // Copying and clearing in one locked step means a change that arrives while binding sets a
        // fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsAndroidColorsResolveColorResolved = 0;
        Colors Colors = this.colors;

        // Example: after setColors the snapshot is 0x1, and 0x1 & 0x3 is nonzero, so the color is
        // resolved. With colors null the value stays 0, giving a fully transparent background.
        if ((dirtyFlags & 0x3L) != 0 && Colors != null) {
            colorsAndroidColorsResolveColorResolved = Colors.resolveColor("windowBackground", getRoot().getContext());
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.rootLayout.setBackground(new ColorDrawable(colorsAndroidColorsResolveColorResolved));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { this.dirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted here; colors reach the view only through setColors.
        return false;
    }
}

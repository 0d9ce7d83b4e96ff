/*
 * Binds a layout with a LinearLayout root, a FrameLayout, a RecyclerView and a MaterialButton so
 * that the frame's background follows the windowBackground entry of a Colors object. setColors, or
 * a change reported by the registered Colors object, sets bit 0 of dirtyFlags, and construction
 * and invalidateAll set bit 1. executeBindings takes and clears the flags under the lock, then
 * repaints the frame when either bit is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class ButtonFrameBinding2 extends RecyclerButtonBinding {

  /**
   * Slots 2 and 3 are located by view id and passed to the superclass as the recycler view and the
   * button. Slots 0 and 1 are the root LinearLayout and the frame.
   */
  public static final SparseIntArray idIndexMap = new SparseIntArray();

  static {
    idIndexMap.put(R.id.reservation_space_order_batch_recycler_view, 2);
    idIndexMap.put(R.id.reservation_space_order_batch_button, 3);
  }

  public final FrameLayout container;
  // bit 0: colors changed, bit 1: full rebind
  public long dirtyFlags = -1L;

  public ButtonFrameBinding2(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, idIndexMap));
  }

  private ButtonFrameBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1, (MaterialButton) bindings[3],
        (RecyclerView) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    this.container = (FrameLayout) bindings[1];
    this.container.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      this.dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // The flags are copied and zeroed under the lock, so a color change that lands while the views
    // are being updated sets a fresh bit and triggers another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    Colors colors = this.mColors;
    int windowBackground = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      if (colors != null) {
        windowBackground = colors.resolveColor("windowBackground", getRoot().getContext());
      }
      container.setBackground(new ColorDrawable(windowBackground));
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public boolean onFieldChange(int index, Object object, int localFieldId) {
    switch (index) {
      case 0: {
        return onChangeColors((Colors) object, localFieldId);
      }
    }
    return false;
  }

  private boolean onChangeColors(Colors colors, int localFieldId) {
    if (localFieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setColors(Colors colors) {
    // updateRegistration with slot 0 ties local field 0 to this object, which is why onFieldChange
    // treats index 0 as Colors.
    updateRegistration(0, colors);
    this.mColors = colors;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) { this.dirtyFlags = 0x2L; }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}

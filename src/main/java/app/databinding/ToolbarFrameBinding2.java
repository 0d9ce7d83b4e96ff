/*
 * Binds a layout with a Toolbar and two FrameLayout containers so that the toolbar background
 * follows the navigationBarBackground color. setColors, or a change the registered Colors object
 * reports, sets dirty bit 0, and construction and invalidateAll set bit 1. executeBindings
 * consumes the flags under the lock and repaints the toolbar when either bit is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class ToolbarFrameBinding2 extends ToolbarBinding4 {

  /**
   * The two containers are found by view id and placed in slots 2 and 3, then passed to the
   * superclass in reverse order, slot 3 first. Slot 1 is the toolbar, and slot 0 is the root
   * LinearLayout.
   */
  public static final SparseIntArray idIndexMap = new SparseIntArray();

  static {
    idIndexMap.put(R.id.ticket_registration_dialog_main_container, 2);
    idIndexMap.put(R.id.ticket_registration_dialog_child_container, 3);
  }

  // bit 0: colors changed, bit 1: full rebind
  public long dirtyFlags = -1L;

  public ToolbarFrameBinding2(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, idIndexMap));
  }

  private ToolbarFrameBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1, (FrameLayout) bindings[3],
        (FrameLayout) bindings[2],
        (Toolbar) bindings[1]);
    ((LinearLayout) bindings[0]).setTag(null);
    this.toolbar.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      this.dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    Colors colors = this.mColors;
    int navigationBarBackground = 0;

    if ((dirtyFlags & 0x3L) != 0) {
      if (colors != null) {
        navigationBarBackground = colors.resolveColor("navigationBarBackground", getRoot().getContext());
      }
      // A new ColorDrawable is built on every pass; with a null Colors object its color is 0,
      // which is fully transparent.
      toolbar.setBackground(new ColorDrawable(navigationBarBackground));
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
    // Registering under slot 0 is what lets onFieldChange cast the changed object to Colors in
    // case 0.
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

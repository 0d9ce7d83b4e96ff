/*
 * Paints the background of a single frame layout with the "groupedBackground" color resolved from
 * a bound Colors object. setColors, or a change callback from that object, sets bit 0x1 and
 * requests a rebind. The constructor and invalidateAll set 0x2 to force a full pass.
 * executeBindings clears the flags and repaints the frame when either bit is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class FrameBackgroundBinding2 extends ColorsOnlyBinding {

  public long mDirtyFlags = -1L;

  public final FrameLayout mboundView0;

  public FrameBackgroundBinding2(DataBindingComponent bindingComponent,
      View root) {
    // Needs only one slot, the root frame at index 0; no untagged views are looked up by id, so
    // the id map is null.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
  }

  private FrameBackgroundBinding2(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // Declares one local field, index 0, which setColors registers the Colors object under.
    super(bindingComponent, root, 1);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
      // Only local field 0, the Colors object, is registered; a callback for anything else is
      // ignored and reports no change.
      return false;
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
  public void setColors(Colors Colors) {
    updateRegistration(0, Colors);
    // Writes the superclass field that executeBindings reads back.
    this.colors = Colors;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes and clears the flags in one locked step, so a change arriving mid-pass sets fresh
      // bits for another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int androidAttrGettextcolorT = 0;
    final Colors colors = this.colors;

    // 0x3 matches both bits: 0x1 after setColors, 0x2 after construction or invalidateAll. With no
    // Colors bound, the value stays 0 and a ColorDrawable of 0 is still set.
    if ((dirtyFlags & 0x3L) != 0) {
      if (colors != null) {
        // read colors.resolveColor("groupedBackground")
        androidAttrGettextcolorT = colors.resolveColor("groupedBackground", getRoot().getContext());
      }
    }

    if ((dirtyFlags & 0x3L) != 0) {
        this.mboundView0.setBackground(new ColorDrawable(androidAttrGettextcolorT));
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) { mDirtyFlags = 0x2L; }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}

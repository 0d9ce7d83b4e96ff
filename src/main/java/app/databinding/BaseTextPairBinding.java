/*
 * Binding for a LinearLayout that holds two TextViews, which PairViewBinding keeps as firstView
 * and secondView. A change reported by the observed Colors object sets dirty bit 0, and
 * construction and invalidateAll set bit 1. executeBindings consumes the flags and sets both text
 * colors. This class defines no colors setter, and setVariable rejects every variable.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class BaseTextPairBinding extends PairViewBinding {

  // bit 0: colors changed, bit 1: full rebind
  public long dirtyFlags = -1L;

  public BaseTextPairBinding(DataBindingComponent bindingComponent, View root) {
    // No id map is passed, so mapBindings fills all three slots itself: 0 is the root layout, and
    // 1 and 2 are the two text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private BaseTextPairBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1, (TextView) bindings[1],
        (TextView) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    ((TextView) this.firstView).setTag(null);
    ((TextView) this.secondView).setTag(null);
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

    // Both text colors are the literal 0 rather than a resolved Colors value, so either bit gives
    // the same result.
    if ((dirtyFlags & 0x3L) != 0) {
      ((TextView) firstView).setTextColor(0);
      ((TextView) secondView).setTextColor(0);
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
  public void invalidateAll() {
    synchronized (this) { this.dirtyFlags = 0x2L; }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}

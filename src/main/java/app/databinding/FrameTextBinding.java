/*
 * Binding for a FrameLayout that contains one TextView, built on BaseFrameBinding. It observes a
 * Colors object through local field 0, and a reported change sets dirty bit 0. Construction and
 * invalidateAll set bit 1. executeBindings clears the flags and repaints the frame and the text.
 * This class defines no setColors, and setVariable accepts no variable.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class FrameTextBinding extends BaseFrameBinding {

  public final FrameLayout container;
  // bit 0: colors changed, bit 1: full rebind
  public long dirtyFlags = -1L;

  public FrameTextBinding(DataBindingComponent bindingComponent,
      View root) {
    // There are two slots: 0 is the root frame, and 1 is the text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private FrameTextBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1, (TextView) bindings[1],
        4);
    this.container = (FrameLayout) bindings[0];
    this.container.setTag(null);
    this.textView.setTag(null);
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

    // Both values are the literal 0, a fully transparent color, so the frame background and the
    // text color come out the same whichever bit triggered the pass.
    if ((dirtyFlags & 0x3L) != 0) {
      container.setBackground(new ColorDrawable(0));
      textView.setTextColor(0);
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

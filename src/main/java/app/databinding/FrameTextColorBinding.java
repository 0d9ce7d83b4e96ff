/*
 * Binds a FrameLayout and its TextView to a Colors object, painting the frame with
 * windowBackground and the text with textColorTertiary. setColors registers and stores the object
 * and sets dirty bit 0, as does a change the observed object reports. Construction and
 * invalidateAll set bit 1. Each pass of executeBindings reads and clears the flags under the lock,
 * then repaints when either bit is set.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class FrameTextColorBinding extends TextColorBinding {

  public final FrameLayout container;
  // bit 0: colors changed, bit 1: full rebind
  public long dirtyFlags = -1L;

  public FrameTextColorBinding(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private FrameTextColorBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1, (TextView) bindings[1]);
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
    Colors colors = this.mColors;
    int windowBackground = 0;
    int textColorTertiary = 0;

    // Example: after setColors the flags are 0x1, and 0x1 & 0x3 is nonzero, so both colors are
    // resolved. On the first pass the flags are 0x2 and the same branch runs, using 0 for both
    // colors if the colors field is null.
    if ((dirtyFlags & 0x3L) != 0) {
      if (colors != null) {
        windowBackground = colors.resolveColor("windowBackground", getRoot().getContext());
        textColorTertiary = colors.resolveColor("textColorTertiary", getRoot().getContext());
      }
      container.setBackground(new ColorDrawable(windowBackground));
      textView.setTextColor(textColorTertiary);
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

  /**
   * Only field id 0 marks the colors dirty. Any other id returns false and schedules no rebind.
   */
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

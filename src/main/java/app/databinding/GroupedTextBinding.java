/*
 * Applies colors from a bound Colors object to a linear layout and its title text:
 * "groupedBackground" for the layout's background and "textColorSecondary" for the title.
 * setColors and onFieldChange set bit 0x1, and the constructor and invalidateAll set 0x2.
 * executeBindings clears the flags first, then repaints both views when either bit was pending.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class GroupedTextBinding extends ColorsTextBinding {

  public long mDirtyFlags = -1L;

  public final LinearLayout mboundView0;

  public GroupedTextBinding(DataBindingComponent bindingComponent, View root) {
    // Uses two slots: 0 is the root linear layout, and 1 is the title text view handed to the
    // superclass as titleText.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
  }

  private GroupedTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Declares one local field, index 0, for the Colors object.
    super(bindingComponent, root, 1, (TextView) bindings[1]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // titleText is the field the superclass set from bindings[1].
    this.titleText.setTag(null);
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
    // Only local field 0 carries the Colors object; other ids return false without touching the
    // flags.
    if (localFieldId != 0) {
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
    // Registers the new object at local field 0 so its later change callbacks arrive at
    // onFieldChange.
    updateRegistration(0, Colors);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    final Colors colors = this.colors;

    int androidAttrGettextcolorT = 0;
    int androidAttrGettextcolorT1 = 0;

    // Example: setColors leaves dirtyFlags at 0x1, and 0x1 & 0x3 is nonzero, so both colors are
    // resolved and applied. With Colors null, both stay 0 and 0 is still applied.
    if ((dirtyFlags & 0x3L) != 0) {
      if (colors != null) {
        // read colors.resolveColor("groupedBackground")
        androidAttrGettextcolorT = colors.resolveColor("groupedBackground", getRoot().getContext());
        // read colors.resolveColor("textColorSecondary")
        androidAttrGettextcolorT1 = colors.resolveColor("textColorSecondary", getRoot().getContext());
      }
    }

    if ((dirtyFlags & 0x3L) != 0) {

        this.mboundView0.setBackground(new ColorDrawable(androidAttrGettextcolorT));
        this.titleText.setTextColor(androidAttrGettextcolorT1);
    }
  }

  @Override
  public void invalidateAll() {
    // 0x2 lies inside the 0x3 mask, so the next pass repaints both views.
    synchronized(this) { mDirtyFlags = 0x2L; }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}

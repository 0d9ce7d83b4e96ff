/*
 * Binds a single label inside a FrameLayout to both a Colors object and a LocalizableStrings
 * object. The label's text is the user_identifier_title string, and its color is
 * textColorTertiary. Colors use local field 0 and dirty bit 0, strings use field 1 and bit 1, and
 * bit 2 is the full rebind set at construction and by invalidateAll. executeBindings resolves and
 * applies each part only when its own bit or the full bit is set.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public class TwoTextBinding3 extends ColorStringsBinding {

  public final TextView label;
  // bit 0: colors changed, bit 1: strings changed, bit 2: full rebind
  public long dirtyFlags = -1L;

  public TwoTextBinding3(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private TwoTextBinding3(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The superclass receives only the local field count of 2, one for each observed object; the
    // label is stored in this class instead.
    super(bindingComponent, root, 2);
    ((FrameLayout) bindings[0]).setTag(null);
    this.label = (TextView) bindings[1];
    this.label.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      this.dirtyFlags = 0x4L;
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
    LocalizableStrings strings = this.mStrings;
    int textColorTertiary = 0;
    String userIdentifierTitle = null;

    // Example: a colors change alone leaves the flags at 0x1. Since 0x1 & 0x5 is 1, the color is
    // resolved and applied, but 0x1 & 0x6 is 0, so the label text is not touched. The first pass,
    // with 0x4, matches both masks.
    if ((dirtyFlags & 0x5L) != 0 && colors != null) {
      textColorTertiary = colors.resolveColor("textColorTertiary", getRoot().getContext());
    }
    if ((dirtyFlags & 0x6L) != 0 && strings != null) {
      userIdentifierTitle = strings.getLocalizedString("user_identifier_title", getRoot().getContext());
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // The text is set before the color. A null strings object leaves the title null, and that
      // null is passed straight to the adapter.
      TextViewBindingAdapter.setText(label, userIdentifierTitle);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      label.setTextColor(textColorTertiary);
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
      case 1: {
        return onChangeStrings((LocalizableStrings) object, localFieldId);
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

  /**
   * Only field id 0 marks the strings dirty; any other id is ignored and returns false.
   */
  private boolean onChangeStrings(LocalizableStrings strings, int localFieldId) {
    if (localFieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 0x2L;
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
  public void setStrings(LocalizableStrings strings) {
    updateRegistration(1, strings);
    this.mStrings = strings;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) { this.dirtyFlags = 0x4L; }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}

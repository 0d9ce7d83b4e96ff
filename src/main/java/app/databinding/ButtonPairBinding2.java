/*
 * Binds a two-button row to both a Colors object and a LocalizableStrings object. Colors use local
 * field 0 and dirty bit 0, strings use local field 1 and dirty bit 1, and bit 2 marks a full
 * rebind set by the constructor and invalidateAll. executeBindings resolves only what the set bits
 * require. Colors drive the row background, both buttons' text colors and the second button's
 * tint, while strings supply the second button's title.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.theme.ViewExtensionsKt;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public class ButtonPairBinding2 extends ButtonsColorStringsBinding {

  public final LinearLayout rootLayout;
  // bit 0: colors changed, bit 1: strings changed, bit 2: full rebind
  public long dirtyFlags = -1L;

  public ButtonPairBinding2(DataBindingComponent bindingComponent,
      View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ButtonPairBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Two local fields are declared because both the colors object and the strings object are
    // observed.
    super(bindingComponent, root, 2, (MaterialButton) bindings[1],
        (MaterialButton) bindings[2]);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.firstButton.setTag(null);
    this.secondButton.setTag(null);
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
    int colorPrimary = 0;
    int textColorPrimary = 0;
    int windowBackground = 0;
    String sendTitle = null;

    // Mask 0x5 means colors-or-full, and 0x6 means strings-or-full. For example, after only
    // setStrings the flags are 0x2. Since 0x2 & 0x5 is 0, no colors are resolved or applied, but
    // 0x2 & 0x6 is 2, so the title is refreshed.
    if ((dirtyFlags & 0x5L) != 0 && colors != null) {
      colorPrimary = colors.resolveColor("colorPrimary", getRoot().getContext());
      textColorPrimary = colors.resolveColor("textColorPrimary", getRoot().getContext());
      windowBackground = colors.resolveColor("windowBackground", getRoot().getContext());
    }
    if ((dirtyFlags & 0x6L) != 0 && strings != null) {
      sendTitle = strings.getLocalizedString("ticket_registration_tickets_send", getRoot().getContext());
    }
    // The first button gets colorPrimary as its text color, while the second gets
    // textColorPrimary, with colorPrimary as its background tint. With a null Colors object, all
    // three values stay 0.
    if ((dirtyFlags & 0x5L) != 0) {
      rootLayout.setBackground(new ColorDrawable(windowBackground));
      firstButton.setTextColor(colorPrimary);
      secondButton.setTextColor(textColorPrimary);
      ViewExtensionsKt.setButtonBackgroundTint(secondButton, colorPrimary);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // If the strings object is null, sendTitle stays null and is passed to the text adapter as
      // it is.
      TextViewBindingAdapter.setText(secondButton, sendTitle);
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
    // Slot 1 matches case 1 in onFieldChange, so later changes to this strings object are routed
    // to onChangeStrings.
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

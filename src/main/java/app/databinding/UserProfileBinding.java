/*
 * Colors the two text views of a user profile header from a bound Colors object: one gets
 * "textColorTertiary" and the other "textColorSecondary". The background, the profile image and
 * four icon views are mapped by id and handed to the superclass, but this class does not touch
 * them. setColors and onFieldChange set bit 0x1, and the constructor and invalidateAll set 0x2.
 * executeBindings applies both colors when either bit is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class UserProfileBinding extends TwoTextColorsBinding {

  /**
   * Gives six untagged views slots 3 to 8: the background, the profile image and four icon image
   * views.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.user_list_user_profile_background, 3);
    sViewsWithIds.put(R.id.user_list_user_profile_image, 4);
    sViewsWithIds.put(R.id.user_list_user_profile_twitter, 5);
    sViewsWithIds.put(R.id.user_list_user_profile_facebook, 6);
    sViewsWithIds.put(R.id.user_list_user_profile_spotify, 7);
    sViewsWithIds.put(R.id.user_list_user_profile_instagram, 8);
  }
  public long mDirtyFlags = -1L;

  public UserProfileBinding(DataBindingComponent bindingComponent, View root) {
    // Uses nine slots: 0 is the root frame, 1 and 2 the tagged texts, and 3 to 8 the views from
    // sViewsWithIds.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private UserProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order, so slot 6 is passed third
    // and slot 4 fourth.
    super(bindingComponent, root, 1, (View) bindings[3], (AppCompatTextView) bindings[1],
        (ImageView) bindings[6], (ShapeableImageView) bindings[4], (ImageView) bindings[8],
        (ImageView) bindings[7], (AppCompatTextView) bindings[2], (ImageView) bindings[5]);
    ((FrameLayout) bindings[0]).setTag(null);
    this.subtitleText.setTag(null);
    this.titleText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized(this) {
        // 0x2 makes the first pass apply both text colors before any setColors call.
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
    // Only local field 0, the Colors object, is registered; other ids report no change.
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
    // Moves the change listener to the new Colors object so its later callbacks reach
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

    int androidAttrGettextcolorT1 = 0;
    int androidAttrGettextcolorT2 = 0;

    // Example: after setColors, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so both colors are
    // resolved. With no Colors bound, both stay 0 and 0 is still applied to both texts.
    if ((dirtyFlags & 0x3L) != 0) {
      if (colors != null) {
        // read colors.resolveColor("textColorTertiary")
        androidAttrGettextcolorT1 = colors.resolveColor("textColorTertiary", getRoot().getContext());
        // read colors.resolveColor("textColorSecondary")
        androidAttrGettextcolorT2 = colors.resolveColor("textColorSecondary", getRoot().getContext());
      }
    }

    if ((dirtyFlags & 0x3L) != 0) {
        // The subtitle takes the secondary value and the title the tertiary one.
        this.subtitleText.setTextColor(androidAttrGettextcolorT2);
        this.titleText.setTextColor(androidAttrGettextcolorT1);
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

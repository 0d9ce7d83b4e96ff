/*
 * Binds the artist detail header layout to a Colors object, using three resolved colors for the
 * image background, the secondary text and the root background. A color change arrives either
 * through setColors or through onFieldChange when the registered Colors object reports one. Both
 * set bit 0 of dirtyFlags and lead to a rebind. The constructor and invalidateAll set bit 1, so
 * the first pass applies colors even before setColors is called. executeBindings reads and clears
 * the flags under the object lock, then paints the views.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class ArtistDetailHeaderBinding extends ColorsBinding2 {

  /**
   * Maps the two views located by id to their slots, 3 and 4, in the array mapBindings returns.
   * The constructor casts slot 3 to View and slot 4 to LinearLayout.
   */
  public static final SparseIntArray idIndexMap = new SparseIntArray();

  static {
    idIndexMap.put(R.id.artist_detail_header_space, 3);
    idIndexMap.put(R.id.artist_detail_header_tags, 4);
  }

  public final ConstraintLayout rootLayout;
  // bit 0: colors changed, bit 1: full rebind
  public long dirtyFlags = -1L;

  public ArtistDetailHeaderBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills five view slots from the inflated root: slot 0 is the root
    // ConstraintLayout, and slots 1 and 2 are the image and text views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, idIndexMap));
  }

  private ArtistDetailHeaderBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1, (ImageView) bindings[1],
        (TextView) bindings[2],
        (View) bindings[3],
        (LinearLayout) bindings[4]);
    this.imageView.setTag(null);
    this.textView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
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
    Colors colors = this.colors;
    int artistImageBackground = 0;
    int windowBackground = 0;
    int textColorSecondary = 0;

    // Mask 0x3 covers both bits, so after setColors (flags 0x1) or on the first pass (0x2) all
    // three views are painted. If colors is null, each value stays 0, which is a fully transparent
    // color.
    if ((dirtyFlags & 0x3L) != 0) {
      if (colors != null) {
        artistImageBackground = colors.resolveColor("artistImageBackground", getRoot().getContext());
        windowBackground = colors.resolveColor("windowBackground", getRoot().getContext());
        textColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
      }
      imageView.setBackground(new ColorDrawable(artistImageBackground));
      textView.setTextColor(textColorSecondary);
      rootLayout.setBackground(new ColorDrawable(windowBackground));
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
    updateRegistration(0, colors);
    this.colors = colors;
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

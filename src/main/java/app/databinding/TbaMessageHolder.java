/*
 * Holder built by TimetableTabsBinding from the TBA include's frame, message view and a variant.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

public final class TbaMessageHolder {
  public TbaMessageHolder(FrameLayout view, FrameLayout rootView, TextView message, int variant) {
  }

}

/*
 * Binds the reservation order screen on top of PageControlBinding. The constructor keeps the root
 * ScrollView, a content LinearLayout and a title TextView, clears view tags and schedules a full
 * rebind. executeBindings fills the title from the inherited thirdLabel field when the strings bit
 * or the full bit is set. It writes color 0 to backgrounds and texts when the colors bit or the
 * full bit is set. onFieldChange maps slot 0 to bit 1 and slot 1 to bit 2.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.theme.ViewExtensionsKt;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public class ReservationOrderBinding2 extends PageControlBinding {

	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		// Only the close button is found by id, into slot 7 of the 8-slot array.
		sViewsWithIds.put(R.id.reservation_order_close_button, 7);
	}

	public final ScrollView scrollView;
	public final LinearLayout contentLayout;
	public final TextView titleText;

	// Dirty bits: 1 = colors, 2 = strings, 4 = initial full rebind.
	public long mDirtyFlags;

	public ReservationOrderBinding2(final androidx.databinding.DataBindingComponent v, final View view) {
		this(v, view, ViewDataBinding.mapBindings(v, view, 8, null, sViewsWithIds));
	}

	private ReservationOrderBinding2(
		final androidx.databinding.DataBindingComponent v,
		final View view,
		final Object[] objects)
	{
		// The 2 reserves observable slots 0 and 1, matching the two onFieldChange cases.
		super(
			v,
			view,
			2,
			(MaterialButton) objects[6],
			(ImageButton) objects[7],
			(TextView) objects[5],
			(TextView) objects[4],
			(TextView) objects[3]
		);

		this.mDirtyFlags = -1L;
		this.scrollView = (ScrollView) objects[0];
		this.scrollView.setTag(null);
		this.contentLayout = (LinearLayout) objects[1];
		this.contentLayout.setTag(null);
		this.titleText = (TextView) objects[2];
		this.titleText.setTag(null);
		this.actionButton.setTag(null);
		((View) this.firstLabel).setTag(null);
		((View) this.secondLabel).setTag(null);
		((View) this.pageControl).setTag(null);
		view.setTag(R.id.dataBinding, this);
		synchronized (this) {
			// Bit 4 is the full rebind, and both masks in executeBindings, 0x6 and 0x5, test it.
			this.mDirtyFlags = 4L;
		}
		this.requestRebind();
	}

	@Override
	public void executeBindings() {
		final long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		// thirdLabel is read as LocalizableStrings; when it is null, the title string stays null.
		final LocalizableStrings thirdLabel = (LocalizableStrings) this.thirdLabel;
		String thirdLabelEStringReservationOrderTitleEString = null;
		final int n = 0;
		final int n2 = 0;
		final long n3 = 0;
		// 0x6 is strings (2) plus full (4). After a strings change the flags are 2: 2 & 6 passes
		// and the title refreshes, while 2 & 5 is 0, so the color block is skipped.
		if ((dirtyFlags & 0x6L) != n3) {
			if (thirdLabel != null) {
				thirdLabelEStringReservationOrderTitleEString = thirdLabel.getLocalizedString("reservation_order_title", getRoot().getContext());
			}
		}
		// Colors are not bound in this layout, so every color resolves to 0.
		if ((dirtyFlags & 0x5L) != n3) {
			this.scrollView.setBackground(new ColorDrawable(n));
			this.contentLayout.setBackground(new ColorDrawable(n2));
			this.titleText.setTextColor(n);
			this.actionButton.setTextColor(n);
			ViewExtensionsKt.setButtonBackgroundTint(this.actionButton, n2);
			((TextView) this.firstLabel).setTextColor(n);
			((TextView) this.secondLabel).setTextColor(n);
			((TextView) this.pageControl).setTextColor(n);
		}
		// Uses the same 0x6 mask as the lookup above, so setText receives exactly the string that
		// lookup produced.
		if ((dirtyFlags & 0x6L) != n3) {
			TextViewBindingAdapter.setText(this.titleText, thirdLabelEStringReservationOrderTitleEString);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.mDirtyFlags != 0x0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean onFieldChange(final int n, final Object o, final int n2) {
		// Only change id 0 marks a slot dirty; any other slot or id returns false.
		boolean b = false;
		switch (n) {
			default: {
				return false;
			}
			case 0: {
				final Colors colors = (Colors) o;
				if (n2 == 0) {
					synchronized (this) {
						this.mDirtyFlags |= 0x1L;
						b = true;
					}
				}
				return b;
			}
			case 1: {
				final LocalizableStrings localizableStrings = (LocalizableStrings) o;
				if (n2 == 0) {
					synchronized (this) {
						this.mDirtyFlags |= 0x2L;
						b = true;
					}
				}
				return b;
			}
		}
	}

	@Override
	public void invalidateAll() {
		// Resets to bit 4 alone, which both masks cover.
		synchronized (this) { this.mDirtyFlags = 4L; }
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Every variable id is refused.
		return false;
	}
}

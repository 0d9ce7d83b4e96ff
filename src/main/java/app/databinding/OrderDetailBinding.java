/*
 * Binds the order detail screen to a Colors theme through the PriceSummaryBinding base. The screen
 * has a scroll view, a bottom container, an action button, title and subtitle texts, and price,
 * discount and total texts. The constructor clears the tag of every view it receives and schedules
 * a full rebind. executeBindings resolves seven named colors and applies them when the colors bit
 * or the full-rebind bit is set. onFieldChange tracks Colors in slot 0 and LocalizableStrings in
 * slot 1, each with its own dirty bit.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.theme.ViewExtensionsKt;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public class OrderDetailBinding extends PriceSummaryBinding {

	public final NestedScrollView scrollView;
	public final FrameLayout bottomContainer;

	// Dirty bits: 1 = colors, 2 = strings, 4 = initial full rebind.
	public long mDirtyFlags;

	public OrderDetailBinding(final androidx.databinding.DataBindingComponent v, final View view) {
		// Passing null for the id table means all nine slots are found through the layout itself.
		this(v, view, ViewDataBinding.mapBindings(v, view, 9, null, null));
	}

	private OrderDetailBinding(
		final androidx.databinding.DataBindingComponent v,
		final View view,
		final Object[] objects)
	{
		// The 2 reserves observable slots 0 and 1, matching the two onFieldChange cases.
		super(
			v,
			view,
			2,
			(MaterialButton) objects[8],
			(TextView) objects[4],
			(TextView) objects[6],
			(TextView) objects[5],
			(TextView) objects[3],
			(TextView) objects[2]
		);

		this.mDirtyFlags = -1L;
		((LinearLayout) objects[0]).setTag(null);
		// Slots 1 and 7 are kept as fields because executeBindings sets their backgrounds.
		this.scrollView = (NestedScrollView) objects[1];
		this.scrollView.setTag(null);
		this.bottomContainer = (FrameLayout) objects[7];
		this.bottomContainer.setTag(null);
		this.actionButton.setTag(null);
		this.titleText.setTag(null);
		this.subtitleText.setTag(null);
		this.priceText.setTag(null);
		this.discountText.setTag(null);
		this.totalText.setTag(null);
		view.setTag(R.id.dataBinding, this);
		synchronized (this) {
			// Bit 4 is the full rebind. Both checks in executeBindings use 0x5, which is colors 1
			// plus full 4, so the first pass applies everything.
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
		final Colors colors = this.mColors;
		int colorsColorPrimaryEColor = 0;
		int colorsWindowBackgroundEColor = 0;
		int colorsWindowBackgroundTintEColor = 0;
		int colorsTextColorPrimaryEColor = 0;
		int colorsTextColorTertiaryEColor = 0;
		int colorsTabBarBackgroundEColor = 0;
		int colorsTextColorSecondaryEColor = 0;
		if ((dirtyFlags & 0x5L) != 0x0L) {
			// With no Colors set, all seven values stay 0, so backgrounds and text colors become
			// transparent.
			if (colors != null) {
				colorsColorPrimaryEColor = colors.resolveColor("colorPrimary", getRoot().getContext());
				colorsWindowBackgroundEColor = colors.resolveColor("windowBackground", getRoot().getContext());
				colorsWindowBackgroundTintEColor = colors.resolveColor("windowBackgroundTint", getRoot().getContext());
				colorsTextColorPrimaryEColor = colors.resolveColor("textColorPrimary", getRoot().getContext());
				colorsTextColorTertiaryEColor = colors.resolveColor("textColorTertiary", getRoot().getContext());
				colorsTabBarBackgroundEColor = colors.resolveColor("tabBarBackground", getRoot().getContext());
				colorsTextColorSecondaryEColor = colors.resolveColor("textColorSecondary", getRoot().getContext());
			}
		}
		// After setColors the flags are 1, and 1 & 5 is 1, so this block runs. A strings change
		// alone leaves 2, and 2 & 5 is 0, so nothing here changes.
		if ((dirtyFlags & 0x5L) != 0x0L) {
			this.scrollView.setBackground(new ColorDrawable(colorsWindowBackgroundEColor));
			this.bottomContainer.setBackground(new ColorDrawable(colorsTabBarBackgroundEColor));
			this.actionButton.setTextColor(colorsTextColorPrimaryEColor);
			ViewExtensionsKt.setButtonBackgroundTint(this.actionButton, colorsColorPrimaryEColor);
			this.titleText.setTextColor(colorsTextColorSecondaryEColor);
			this.subtitleText.setTextColor(colorsTextColorSecondaryEColor);
			// priceText is the only text with its own background, taken from windowBackgroundTint,
			// and totalText alone uses the tertiary text color.
			this.priceText.setBackground(new ColorDrawable(colorsWindowBackgroundTintEColor));
			this.priceText.setTextColor(colorsTextColorSecondaryEColor);
			this.discountText.setTextColor(colorsTextColorSecondaryEColor);
			this.totalText.setTextColor(colorsTextColorTertiaryEColor);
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
				// Slot 1 holds the LocalizableStrings object; a change with id 0 sets bit 2.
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
	public void setColors(final Colors colors) {
		// Registering slot 0 before storing the value makes later changes of this Colors object
		// arrive at onFieldChange case 0.
		this.updateRegistration(0, colors);
		this.mColors = colors;
		synchronized (this) {
			this.mDirtyFlags |= 0x1L;
		}
		this.notifyPropertyChanged(1);
		this.requestRebind();
	}

	@Override
	public void setStrings(final LocalizableStrings strings) {
	}

	@Override
	public void invalidateAll() {
		// Resets to the full-rebind bit, which both color checks include.
		synchronized (this) { this.mDirtyFlags = 4L; }
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// All variable ids are refused; use setColors instead.
		return false;
	}
}

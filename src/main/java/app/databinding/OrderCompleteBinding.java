/*
 * Binds the order-complete screen to a Colors theme on top of the ActionBarBinding base. The
 * constructor keeps the root LinearLayout and a FloatingActionButton as its own fields, clears
 * view tags and schedules a first rebind. setColors, or a change reported by the registered Colors
 * object, sets dirty bit 1. executeBindings then applies six resolved colors to the backgrounds,
 * the action button, the floating button tint and both texts.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.theme.ViewExtensionsKt;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class OrderCompleteBinding extends ActionBarBinding {

	/**
	 * Only the close button is located by id, into slot 6 of the 7-slot array; the other slots
	 * come from the layout itself.
	 */
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.order_complete_close_button, 6);
	}

	public final LinearLayout contentLayout;
	public final FloatingActionButton closeButton;

	// Dirty bits: 1 = colors, 2 = initial full rebind.
	public long mDirtyFlags;

	public OrderCompleteBinding(final androidx.databinding.DataBindingComponent v, final View view) {
		this(v, view, ViewDataBinding.mapBindings(v, view, 7, null, sViewsWithIds));
	}

	private OrderCompleteBinding(
		final androidx.databinding.DataBindingComponent v,
		final View view,
		final Object[] objects)
	{
		// One observable slot is reserved, slot 0 for Colors. Slot 6 goes to the base as an
		// ImageButton, separate from the FloatingActionButton taken from slot 2.
		super(
			v,
			view,
			1,
			(FrameLayout) objects[4],
			(MaterialButton) objects[5],
			(ImageButton) objects[6],
			(TextView) objects[3],
			(TextView) objects[1]
		);

		this.mDirtyFlags = -1L;
		this.contentFrame.setTag(null);
		// Slot 0 is the root view; it is kept so that executeBindings can paint its background.
		this.contentLayout = (LinearLayout) objects[0];
		this.contentLayout.setTag(null);
		this.closeButton = (FloatingActionButton) objects[2];
		this.closeButton.setTag(null);
		this.actionButton.setTag(null);
		this.titleText.setTag(null);
		this.subtitleText.setTag(null);
		view.setTag(R.id.dataBinding, this);
		synchronized (this) {
			// Sets full-rebind bit 2. Both checks in executeBindings use 0x3, so the first pass
			// applies every color.
			this.mDirtyFlags = 2L;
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
		int colorsTextColorPrimaryEColor = 0;
		int colorsWindowBackgroundEColor = 0;
		int colorsSecondaryGroupedBackgroundEColor = 0;
		int colorsColorSuccessEColor = 0;
		int colorsTextColorSecondaryEColor = 0;
		if ((dirtyFlags & 0x3L) != 0x0L) {
			// Without Colors, every value stays 0: backgrounds and text colors become transparent,
			// and 0 is passed to both tint helpers.
			if (colors != null) {
				colorsColorPrimaryEColor = colors.resolveColor("colorPrimary", getRoot().getContext());
				colorsTextColorPrimaryEColor = colors.resolveColor("textColorPrimary", getRoot().getContext());
				colorsWindowBackgroundEColor = colors.resolveColor("windowBackground", getRoot().getContext());
				colorsSecondaryGroupedBackgroundEColor = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
				colorsColorSuccessEColor = colors.resolveColor("colorSuccess", getRoot().getContext());
				colorsTextColorSecondaryEColor = colors.resolveColor("textColorSecondary", getRoot().getContext());
			}
		}
		if ((dirtyFlags & 0x3L) != 0x0L) {
			this.contentFrame.setBackground(new ColorDrawable(colorsSecondaryGroupedBackgroundEColor));
			this.contentLayout.setBackground(new ColorDrawable(colorsWindowBackgroundEColor));
			// The close button is tinted with colorSuccess. The action button gets colorPrimary as
			// its tint and textColorPrimary as its text color.
			ViewExtensionsKt.setFabBackgroundTint(this.closeButton, colorsColorSuccessEColor);
			this.actionButton.setTextColor(colorsTextColorPrimaryEColor);
			ViewExtensionsKt.setButtonBackgroundTint(this.actionButton, colorsColorPrimaryEColor);
			this.titleText.setTextColor(colorsTextColorSecondaryEColor);
			this.subtitleText.setTextColor(colorsTextColorSecondaryEColor);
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
				// Only change id 0 on slot 0 marks colors dirty and returns true.
				if (n2 == 0) {
					synchronized (this) {
						this.mDirtyFlags |= 0x1L;
						b = true;
					}
				}
				return b;
			}
		}
	}

	@Override
	public void setColors(final Colors colors) {
		this.updateRegistration(0, colors);
		this.mColors = colors;
		synchronized (this) {
			this.mDirtyFlags |= 0x1L;
		}
		this.notifyPropertyChanged(1);
		this.requestRebind();
	}

	@Override
	public void invalidateAll() {
		// Assigns the full-rebind bit, which replaces any pending colors bit because the full bit
		// already covers it.
		synchronized (this) { this.mDirtyFlags = 2L; }
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Refuses every variable id; Colors arrive only through setColors.
		return false;
	}
}

/*
 * Binds the map screen layout to Colors and Drawables. The constructor gathers frames, buttons,
 * shadow views and the optional TBA message into the MainScreenBinding base, then schedules a
 * first rebind. setColors, setDrawables, or change callbacks arriving through onFieldChange set
 * bits in mDirtyFlags. executeBindings recolors backgrounds and button tints when the colors bit
 * is set, and loads three images when the drawables bit is set. A full rebind does both.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.theme.ImageViewExtensionsKt;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.Drawables;
import com.solbevia.zenvator.model.Image;
import com.solbevia.zenvator.model.LocalizableStrings;
import com.solbevia.zenvator.view.ButtonGroup;

import androidx.viewbinding.ViewBindings;

public class MapBinding extends MainScreenBinding {

	/**
	 * Five layout ids feed slots 8 to 12 of the 13-slot array. Slot 8 holds the included TBA
	 * message view that bindTbaMessage wraps.
	 */
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.map_tba, 8);
		sViewsWithIds.put(R.id.map_categories_bottom_sheet_shadow, 9);
		sViewsWithIds.put(R.id.map_spots_bottom_sheet_shadow, 10);
		sViewsWithIds.put(R.id.map_spot_detail_bottom_sheet_shadow, 11);
		sViewsWithIds.put(R.id.map_ground_overlay_button_group, 12);
	}

	// Dirty bits: 1 = colors, 2 = drawables, 4 = strings, 8 = initial full rebind.
	public long mDirtyFlags;

	public MapBinding(final androidx.databinding.DataBindingComponent v, final View view) {
		this(v, view, ViewDataBinding.mapBindings(v, view, 13, null, sViewsWithIds));
	}

	private MapBinding(
		final androidx.databinding.DataBindingComponent v,
		final View view,
		final Object[] objects)
	{
		// The 3 reserves observable slots 0 to 2, matching the three cases in onFieldChange.
		super(
			v,
			view,
			3,
			(FrameLayout) objects[1],
			(View) objects[9],
			(View) objects[5],
			(ImageButton) objects[4],
			(CoordinatorLayout) objects[0],
			(ButtonGroup) objects[12],
			(FloatingActionButton) objects[7],
			(ImageButton) objects[6],
			(FrameLayout) objects[3],
			(View) objects[11],
			(FrameLayout) objects[2],
			(View) objects[10],
			MapBinding.bindTbaMessage(objects)
		);

		this.mDirtyFlags = -1L;
		this.contentFrame.setTag(null);
		this.dividerView.setTag(null);
		this.backButton.setTag(null);
		this.coordinator.setTag(null);
		this.fab.setTag(null);
		this.menuButton.setTag(null);
		this.panelFrame.setTag(null);
		this.footerFrame.setTag(null);
		view.setTag(R.id.dataBinding, this);
		synchronized (this) {
			// Bit 8 is the full-rebind bit. Both masks in executeBindings, 0x9 and 0xa, include
			// it, so the first pass applies both colors and images.
			this.mDirtyFlags = 8L;
		}
		this.requestRebind();
	}

	// Binds the included TBA message layout when it is present.
	private static TbaMessageHolder bindTbaMessage(final Object[] objects) {
		// Returns null when slot 8 is empty. Otherwise the view must be a FrameLayout containing
		// map_tba_message; if that child is absent, construction fails with a NullPointerException
		// that names the id.
		if (objects[8] != null) {
			final View tbaMessage = (View) objects[8];
			final FrameLayout tbaMessageFrame = (FrameLayout) tbaMessage;
			final TextView messageText = (TextView) ViewBindings.findChildViewById(tbaMessage, R.id.map_tba_message);
			if (messageText == null) {
				final String missingId = tbaMessage.getResources().getResourceName(R.id.map_tba_message);
				throw new NullPointerException("Missing required view with ID: ".concat(missingId));
			}
			return new TbaMessageHolder(tbaMessageFrame, tbaMessageFrame, messageText, 1);
		} else {
			return null;
		}
	}

	@Override
	public void executeBindings() {
		final long dirtyFlags;
		synchronized (this) {
			// The flags are snapshotted and reset under the lock, so any bit set during binding
			// starts a new pass.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		final Colors colors = this.mColors;
		final Drawables drawables = this.mDrawables;
		int colorsmapButtonDividerEColor = 0;
		int colorsWindowBackgroundEColor = 0;
		int colorsmapButtonTintEColor = 0;
		if ((dirtyFlags & 0x9L) != 0x0L) {
			// A null Colors leaves all three values at 0, which gives transparent backgrounds and
			// a transparent tint.
			if (colors != null) {
				colorsmapButtonDividerEColor = colors.resolveColor("mapButtonDivider", getRoot().getContext());
				colorsWindowBackgroundEColor = colors.resolveColor("windowBackground", getRoot().getContext());
				colorsmapButtonTintEColor = colors.resolveColor("mapButtonTint", getRoot().getContext());
			}
		}
		Image drawablesLocationEImage = null;
		Image drawablesMenuEImage = null;
		Image drawablesSpotPinEImage = null;
		// 0xa is drawables (2) plus full (8). After only setDrawables the flags are 2: 2 & 0x9 is
		// 0, so colors are left alone, while 2 & 0xa is 2, so the images reload.
		if ((dirtyFlags & 0xaL) != 0x0L) {
			// With no Drawables set, all three images reach loadImage as null.
			if (drawables != null) {
				drawablesLocationEImage = drawables.getImage("location", getRoot().getContext());
				drawablesMenuEImage = drawables.getImage("menu", getRoot().getContext());
				drawablesSpotPinEImage = drawables.getImage("spot_pin", getRoot().getContext());
			}
		}
		if ((dirtyFlags & 0x9L) != 0x0L) {
			this.contentFrame.setBackground(new ColorDrawable(colorsWindowBackgroundEColor));
			this.dividerView.setBackground(new ColorDrawable(colorsmapButtonDividerEColor));
			this.panelFrame.setBackground(new ColorDrawable(colorsWindowBackgroundEColor));
			this.footerFrame.setBackground(new ColorDrawable(colorsWindowBackgroundEColor));
			// setImageTintList exists only from API 21, so older devices skip the tint on both
			// image buttons.
			if (ViewDataBinding.getBuildSdkInt() >= 21) {
				this.backButton.setImageTintList(ColorStateList.valueOf(colorsmapButtonTintEColor));
				this.menuButton.setImageTintList(ColorStateList.valueOf(colorsmapButtonTintEColor));
			}
		}
		if ((dirtyFlags & 0xaL) != 0x0L) {
			ImageViewExtensionsKt.loadImage(this.backButton, drawablesSpotPinEImage);
			ImageViewExtensionsKt.loadImage(this.fab, drawablesMenuEImage);
			ImageViewExtensionsKt.loadImage(this.menuButton, drawablesLocationEImage);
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
		// Slot 0 sets bit 1, slot 1 sets bit 2 and slot 2 sets bit 4, each only for change id 0.
		// An unknown slot returns false.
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
				final Drawables drawables = (Drawables) o;
				if (n2 == 0) {
					synchronized (this) {
						this.mDirtyFlags |= 0x2L;
						b = true;
					}
				}
				return b;
			}
			case 2: {
				final LocalizableStrings localizableStrings = (LocalizableStrings) o;
				if (n2 == 0) {
					synchronized (this) {
						this.mDirtyFlags |= 0x4L;
						b = true;
					}
				}
				return b;
			}
		}
	}

	@Override
	public void setColors(final Colors colors) {
		// Registering in slot 0 before storing the value routes later Colors changes to
		// onFieldChange case 0.
		this.updateRegistration(0, colors);
		this.mColors = colors;
		synchronized (this) {
			this.mDirtyFlags |= 0x1L;
		}
		this.notifyPropertyChanged(1);
		this.requestRebind();
	}

	@Override
	public void setDrawables(final Drawables drawables) {
		// Mirrors setColors for Drawables, using slot 1 and dirty bit 2, and notifies property id
		// 3.
		this.updateRegistration(1, drawables);
		this.mDrawables = drawables;
		synchronized (this) {
			this.mDirtyFlags |= 0x2L;
		}
		this.notifyPropertyChanged(3);
		this.requestRebind();
	}

	@Override
	public void setStrings(final LocalizableStrings strings) {
	}

	@Override
	public void invalidateAll() {
		// Resets to the full-rebind bit alone, which covers both the color and the image branches.
		synchronized (this) { this.mDirtyFlags = 8L; }
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// No variable id is accepted; colors and drawables arrive only through their setters.
		return false;
	}
}

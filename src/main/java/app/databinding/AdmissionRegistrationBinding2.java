/*
 * Binds the admission registration card layout to a Colors theme through the CardBinding2 base.
 * The constructor finds the views, clears their tags and schedules a first rebind. setColors, or a
 * change reported by the registered Colors object through onFieldChange, sets bit 1 in mDirtyFlags
 * and requests a rebind. executeBindings then paints the card, the divider and both texts. Outside
 * the constructor, every read and write of mDirtyFlags holds the object's lock.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.view.ButtonToggleGroup;

public class AdmissionRegistrationBinding2 extends CardBinding2 {

	/**
	 * Maps seven layout ids to slots 5 to 11 of the array that mapBindings fills, so these views
	 * are found by id.
	 */
	public static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.admission_registration_item_header, 5);
		sViewsWithIds.put(R.id.admission_registration_item_header_image, 6);
		sViewsWithIds.put(R.id.admission_registration_normal_container, 7);
		sViewsWithIds.put(R.id.admission_registration_dates_toggle_button, 8);
		sViewsWithIds.put(R.id.admission_registration_date_container, 9);
		sViewsWithIds.put(R.id.admission_registration_date_description, 10);
		sViewsWithIds.put(R.id.admission_registration_completion_button, 11);
	}

	// Dirty bits: 1 = colors, 2 = initial full rebind.
	public long mDirtyFlags;

	public AdmissionRegistrationBinding2(final androidx.databinding.DataBindingComponent v, final View view) {
		// Allocates 12 view slots: slots 5 to 11 come from sViewsWithIds, and mapBindings fills
		// slots 0 to 4 from the layout itself.
		this(v, view, ViewDataBinding.mapBindings(v, view, 12, null, sViewsWithIds));
	}

	private AdmissionRegistrationBinding2(
		final androidx.databinding.DataBindingComponent v,
		final View view,
		final Object[] objects)
	{
		// The 1 reserves one observable slot, slot 0, which setColors uses. Each cast must match
		// the view type in the layout, or construction fails with a ClassCastException.
		super(
			v,
			view,
			1,
			(CardView) objects[1],
			(MaterialButton) objects[11],
			(FrameLayout) objects[0],
			(LinearLayout) objects[9],
			(TextView) objects[10],
			(ButtonToggleGroup) objects[8],
			(View) objects[4],
			(LinearLayout) objects[5],
			(ImageView) objects[6],
			(AppCompatTextView) objects[2],
			(AppCompatTextView) objects[3],
			(LinearLayout) objects[7]
		);

		this.mDirtyFlags = -1L;
		this.cardView.setTag(null);
		this.frame.setTag(null);
		this.view.setTag(null);
		this.titleText.setTag(null);
		this.subtitleText.setTag(null);
		// Stores this binding on the root view so data binding can look it up from that view
		// later.
		view.setTag(R.id.dataBinding, this);
		synchronized (this) {
			// Only the full-rebind bit is set here. That is enough, because both branches in
			// executeBindings test mask 0x3, which is colors 1 plus full 2.
			this.mDirtyFlags = 2L;
		}
		this.requestRebind();
	}

	@Override
	public void executeBindings() {
		final long dirtyFlags;
		synchronized (this) {
			// Taking and clearing the flags in one locked step means a change arriving during
			// binding sets a fresh bit for another pass.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}
		final Colors colors = this.mColors;
		int colorsDividerColorEColor = 0;
		int colorsSecondaryGroupedBackgroundEColor = 0;
		int colorsTextColorSecondaryEColor = 0;
		if ((dirtyFlags & 0x3L) != 0x0L) {
			// With no Colors set, all three values stay 0, so backgrounds and text colors become
			// transparent.
			if (colors != null) {
				colorsDividerColorEColor = colors.resolveColor("dividerColor", getRoot().getContext());
				colorsSecondaryGroupedBackgroundEColor = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
				colorsTextColorSecondaryEColor = colors.resolveColor("textColorSecondary", getRoot().getContext());
			}
		}
		if ((dirtyFlags & 0x3L) != 0x0L) {
			// Right after construction the flags are 2, and 2 & 3 is nonzero, so these setters
			// run. After setColors the flags are 1, and 1 & 3 passes too.
			this.cardView.setCardBackgroundColor(colorsSecondaryGroupedBackgroundEColor);
			this.view.setBackground(new ColorDrawable(colorsDividerColorEColor));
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

	/**
	 * Only slot 0 with change id 0 sets the colors bit and returns true. Any other slot or id
	 * returns false.
	 */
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
		}
	}

	@Override
	public void setColors(final Colors colors) {
		// Registers the object in slot 0 before storing it, so that its later change callbacks
		// reach onFieldChange.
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
		// Assigns the bit rather than ORing it in, because the full-rebind bit alone covers every
		// branch in executeBindings.
		synchronized (this) { this.mDirtyFlags = 2L; }
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Every variable id is refused; the theme arrives only through setColors.
		return false;
	}
}

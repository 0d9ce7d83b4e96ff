/*
 * Abstract base for card-style bindings. It keeps the container frame and the title, subtitle and
 * footer texts as final fields, and subclasses implement setColors to theme them.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class CardContentBinding extends ViewDataBinding {

	public Colors colors;
	public final FrameLayout container;
	public final AppCompatTextView footerText;
	public final TextView titleText;
	public final AppCompatTextView subtitleText;

	public CardContentBinding(
		final Object o,
		final View view,
		final int n,
		final View view2,
		final CardView cardView,
		final FrameLayout container,
		final TextView titleText,
		final AppCompatTextView subtitleText,
		final ImageView imageView,
		final AppCompatTextView footerText)
	{
		// n is passed on as the number of observable slots that a subclass may register with
		// updateRegistration.
		super(o, view, n);
		this.container = container;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.footerText = footerText;
	}

	public abstract void setColors(final Colors p0);
}

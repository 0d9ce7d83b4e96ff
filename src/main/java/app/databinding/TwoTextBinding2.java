/*
 * Abstract base for a layout with a title TextView and a description AppCompatTextView. It keeps
 * both as final fields and requires subclasses to apply Colors through setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class TwoTextBinding2 extends ViewDataBinding {

	public final AppCompatTextView descriptionText;
	public Colors colors;
	public final TextView titleText;

	public TwoTextBinding2(
		final Object o,
		final View view,
		final int n,
		final View view2,
		final TextView titleText,
		final AppCompatTextView descriptionText)
	{
		super(o, view, n);
		this.titleText = titleText;
		this.descriptionText = descriptionText;
	}

	public abstract void setColors(final Colors p0);
}

/*
 * Abstract base for a binding whose layout exposes one AppCompatButton; it stores that button and
 * leaves applying Colors to subclasses through setColors.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class ButtonBinding extends ViewDataBinding {

	public final AppCompatButton button;
	public Colors colors;

	public ButtonBinding(
		final Object o,
		final View view,
		final int n,
		final AppCompatButton button)
	{
		super(o, view, n);
		this.button = button;
	}

	public abstract void setColors(final Colors p0);
}

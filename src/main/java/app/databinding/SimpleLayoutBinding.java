/*
 * Abstract base for a binding over a LinearLayout root. It keeps no view fields and leaves Colors
 * and LocalizableStrings to subclasses through setColors and setStrings.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class SimpleLayoutBinding extends ViewDataBinding {

	public Colors colors;
	public LocalizableStrings strings;

	public SimpleLayoutBinding(
		final Object o,
		final View view,
		final int n,
		final LinearLayout linearLayout)
	{
		super(o, view, n);
	}

	public abstract void setColors(final Colors p0);

	public abstract void setStrings(final LocalizableStrings p0);
}

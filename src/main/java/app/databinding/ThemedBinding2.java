/*
 * Minimal abstract binding base that holds a Colors field and requires subclasses to implement
 * setColors.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class ThemedBinding2 extends ViewDataBinding {

	public Colors colors;

	public ThemedBinding2(final Object o, final View view, final int n) {
		super(o, view, n);
	}

	public abstract void setColors(final Colors p0);
}

/*
 * Abstract base for a layout with a Toolbar and a RecyclerView. It keeps both views as final
 * fields and leaves Colors theming to subclasses through setColors.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.zenvator.model.Colors;

public abstract class ToolbarListBinding2 extends ViewDataBinding {

	public Colors colors;
	public final RecyclerView recyclerView;
	public final Toolbar toolbar;

	public ToolbarListBinding2(
		final Object o,
		final View view,
		final int n,
		final RecyclerView recyclerView,
		final Toolbar toolbar)
	{
		super(o, view, n);
		this.recyclerView = recyclerView;
		this.toolbar = toolbar;
	}

	public abstract void setColors(final Colors p0);
}

/*
 * Abstract base for a row with a title, a subtitle and left and right icons. It keeps those four
 * views and leaves Colors and LocalizableStrings to subclasses through setColors and setStrings.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class IconTextBinding extends ViewDataBinding {

	public Colors colors;
	public final ImageView leftIcon;
	public LocalizableStrings strings;
	public final AppCompatTextView subtitleText;
	public final ImageView rightIcon;
	public final AppCompatTextView titleText;

	public IconTextBinding(
		final Object o,
		final View view,
		final int n,
		final View view2,
		final AppCompatTextView titleText,
		ImageView leftIcon,
		final ImageView imageView,
		final AppCompatTextView subtitleText)
	{
		super(o, view, n);
		this.titleText = titleText;
		this.leftIcon = leftIcon;
		// The parameter named imageView becomes rightIcon, so the argument order decides which
		// icon ends up on which side.
		this.rightIcon = imageView;
		this.subtitleText = subtitleText;
	}

	public abstract void setColors(final Colors p0);

	public abstract void setStrings(final LocalizableStrings p0);
}

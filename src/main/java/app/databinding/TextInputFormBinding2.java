/*
 * Abstract base for a text-input form with a container, an input field inside a TextInputLayout, a
 * message text and a button. It keeps those five views as final fields and leaves theming and
 * localization to subclasses through setColors and setStrings.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class TextInputFormBinding2 extends ViewDataBinding {

	public Colors colors;
	public final MaterialButton button;
	public final LinearLayout container;
	public final TextInputEditText inputField;
	public final TextView messageText;
	public final TextInputLayout inputLayout;
	public LocalizableStrings strings;

	public TextInputFormBinding2(
		final Object o,
		final View view,
		final int n,
		final MaterialButton button,
		final LinearLayout container,
		final TextInputEditText inputField,
		final TextView messageText,
		final View view2,
		final TextInputLayout inputLayout)
	{
		// n is handed to ViewDataBinding as the number of observable slots that a subclass may
		// register.
		super(o, view, n);
		this.button = button;
		this.container = container;
		this.inputField = inputField;
		this.messageText = messageText;
		this.inputLayout = inputLayout;
	}

	public abstract void setColors(final Colors p0);

	public abstract void setStrings(final LocalizableStrings p0);
}

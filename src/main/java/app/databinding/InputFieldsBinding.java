/*
 * Abstract base for the text-input binding: it holds an input field and its hint view. A subclass
 * passes both views to the constructor and implements setColors. The colors field is public and
 * has no getter.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `user_edit_text` (TicketInputBinding). The views come in the
 * order the subclass passes them.
 */
public abstract class InputFieldsBinding extends ViewDataBinding {

    @NonNull
    public final TextInputEditText inputField;

    @NonNull
    public final TextView hintView;

    @Nullable
    public Colors colors;

    /**
     * The two views are kept in the order given: input first, hint second.
     */
    public InputFieldsBinding(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull TextInputEditText inputField, @NonNull TextView hintView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputField = inputField;
        this.hintView = hintView;
    }

    public abstract void setColors(@Nullable Colors colors);
}

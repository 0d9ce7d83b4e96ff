/*
 * Abstract binding for a layout with an AppCompatButton and a label TextView; a subclass supplies
 * the nullable Colors variable through setColors.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.solbevia.zenvator.model.Colors;

public abstract class CancelButtonBinding extends ViewDataBinding {
    @Nullable
    public Colors mColors;
    @NonNull
    public final AppCompatButton cancelButton;
    @NonNull
    public final TextView labelView;

    public CancelButtonBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull AppCompatButton cancelButton, @NonNull TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.labelView = labelView;
    }

    /**
     * Declared without a matching getter here; whatever the implementation does with mColors
     * decides what callers reading that public field see.
     */
    public abstract void setColors(@Nullable Colors colors);

}

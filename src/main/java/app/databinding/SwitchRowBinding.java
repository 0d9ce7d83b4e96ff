/*
 * Abstract binding for a switch row. It keeps only the label text view and a nullable Colors value
 * that a subclass supplies through setColors; the layout and switch arguments are not stored.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.solbevia.zenvator.model.Colors;

public abstract class SwitchRowBinding extends ViewDataBinding {
    @Nullable
    public Colors mColors;
    @NonNull
    public final AppCompatTextView labelView;

    /**
     * Passes only the first three arguments to ViewDataBinding; the layout and switch views are
     * not kept in fields here.
     */
    public SwitchRowBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull View layout, @NonNull SwitchMaterial colorEditSwitch, @NonNull AppCompatTextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.labelView = labelView;
    }

    public abstract void setColors(@Nullable Colors colors);

}

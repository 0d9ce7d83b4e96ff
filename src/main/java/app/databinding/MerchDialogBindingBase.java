/*
 * Abstract base keeping a RecyclerView and a Toolbar as final fields and a public colors field,
 * leaving setColors to the concrete binding.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.zenvator.model.Colors;

/**
 * Base of the binding for layout `fragment_merch_orderable_dialog` (MerchOrderableDialogBinding).
 * The views come in the order the subclass passes them.
 */
public abstract class MerchDialogBindingBase extends ViewDataBinding {

    @NonNull
    public final RecyclerView merchOrderableDialogRecyclerView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Null until a value is stored; any holder of the binding may overwrite it.
     */
    @Nullable
    public Colors colors;

    /**
     * _localFieldCount goes straight to ViewDataBinding; both views are stored exactly as passed.
     */
    public MerchDialogBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
            @NonNull RecyclerView merchOrderableDialogRecyclerView, @NonNull Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.merchOrderableDialogRecyclerView = merchOrderableDialogRecyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setColors(@Nullable Colors colors);
}

/*
 * Abstract base that stores two views of a layout in untyped fields, firstView and secondView, so
 * layouts with different view pairs can share one parent type. Each constructor takes one pair of
 * view types and puts the first in firstView and the second in secondView. A caller must cast the
 * fields back to the types its layout passed.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.textfield.TextInputEditText;

public abstract class PairViewBinding extends ViewDataBinding {
    /**
     * Typed as Object so any of the five first-view types fits; may be null, since every
     * constructor accepts null.
     */
    @Nullable
    public final Object firstView;
    @Nullable
    public final Object secondView;

    /**
     * The overloads differ only in parameter types, so the static types of the arguments pick the
     * constructor and thus what the two fields hold.
     */
    public PairViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            @Nullable ImageView imageViewL,
                                            @Nullable TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstView = imageViewL;
        this.secondView = textView;
    }

    /**
     * The two RecyclerView overloads differ only in the second type, SwipeRefreshLayout here and
     * Toolbar below.
     */
    public PairViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            @Nullable RecyclerView recyclerView,
                                            @Nullable SwipeRefreshLayout listContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstView = recyclerView;
        this.secondView = listContainer;
    }

    public PairViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            @Nullable RecyclerView recyclerView,
                                            @Nullable Toolbar titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstView = recyclerView;
        this.secondView = titleBar;
    }

    public PairViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            @Nullable TextView primaryText,
                                            @Nullable TextView secondaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstView = primaryText;
        this.secondView = secondaryText;
    }

    public PairViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            @Nullable TextInputEditText valueEdit,
                                            @Nullable TextView valueHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstView = valueEdit;
        this.secondView = valueHint;
    }
}

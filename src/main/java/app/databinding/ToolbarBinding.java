package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solbevia.zenvator.model.LocalizableStrings;

public abstract class ToolbarBinding extends ViewDataBinding {

    // Holds the logo icon or the toolbar, depending on the constructor used.
    public final Object headerView;
    /**
     * Left null by the toolbar constructor below, so check it before use.
     */
    public Object logoText;
    // The strings model a subclass reads (PaymentOrderBindingImpl); null until a caller sets it.
    public LocalizableStrings mStrings;

    public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View view, ImageView appbarLogoIcon, AppCompatTextView appbarLogoText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = appbarLogoIcon;
        this.logoText = appbarLogoText;
    }

    /**
     * Puts the Toolbar in headerView. Since the field is typed Object, readers must cast according
     * to the constructor that built it.
     */
    public ToolbarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerView = toolbar;
    }

}

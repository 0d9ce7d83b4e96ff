/*
 * Abstract data binding for a layout with a primary and a secondary floating action button, styled
 * through subclass implementations of setColors, setDrawables and setStrings. The drawables and
 * strings are held in the public mDrawables and mStrings fields, and this class declares no colors
 * field of its own.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.Drawables;
import com.solbevia.zenvator.model.LocalizableStrings;
import com.solbevia.zenvator.view.timetable.TimetableView;

public abstract class FabLayoutBinding extends ViewDataBinding {

    public final FloatingActionButton primaryButton;

    public final FloatingActionButton secondaryButton;

    public abstract void setColors(Colors colors);

    public Drawables mDrawables;

    public abstract void setDrawables(Drawables drawables);

    public LocalizableStrings mStrings;

    public abstract void setStrings(LocalizableStrings strings);

    /**
     * Only the two floating action buttons are stored; the parent LinearLayout and the
     * TimetableView argument are not kept.
     */
    public FabLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout parent, FloatingActionButton primaryButton
        , FloatingActionButton secondaryButton, TimetableView cautionContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

}

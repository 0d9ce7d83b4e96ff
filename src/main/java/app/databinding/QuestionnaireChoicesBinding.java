/*
 * Colors the title above an inline list of questionnaire choices with the theme's secondary text
 * color. The list is located by view id, and the title and root layout by binding tags. The Colors
 * object is the only observable, in slot 0. dirtyFlags uses 0x1 for a colors change and 0x2 for a
 * full refresh, and setters and callbacks set those bits before requesting a rebind that
 * executeBindings carries out.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class QuestionnaireChoicesBinding extends RecyclerBinding2 {

    public static final SparseIntArray viewIdIndex = new SparseIntArray();

    static {
        // The RecyclerView has no binding tag, so it is found by id at slot 2.
        viewIdIndex.put(R.id.questionnaire_choices_inline_recycler_view, 2);
    }

    public long dirtyFlags = -1L;

    public QuestionnaireChoicesBinding(final DataBindingComponent bindingComponent, final View root) {
        // Three slots: the root LinearLayout at 0, the tagged title at 1, and the id-mapped list
        // at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndex));
    }

    // bindings holds the layout's views by index
    private QuestionnaireChoicesBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // A count of 1 reserves only the colors slot. The list and title become superclass fields.
        super(bindingComponent, root, 1, (RecyclerView) bindings[2], (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 0x2 is the full-refresh bit here and falls inside the mask 0x3, so the title is
            // colored on the first pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The bits are copied and cleared in one locked step, so a concurrent setColors
            // survives for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int secondaryTextColor = 0;
        final Colors colors = this.mColors;

        // Example: setColors leaves 0x1, and 0x1 & 0x3 = 0x1, so the title color is rewritten.
        final long colorFlags = dirtyFlags & 0x3L;
        if (colorFlags != 0) {

            if(colors != null){
                // Without a Colors object the color stays 0, so the title text becomes
                // transparent.
                secondaryTextColor = colors.resolveColor("textColorSecondary", getRoot().getContext());
            }
        }
        if (colorFlags != 0) {
            this.titleText.setTextColor(secondaryTextColor);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }
    private boolean onChangeColors(final Colors colors, final int fieldId) {
        // Only fieldId 0, the whole-object change, counts. Returning true schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setColors(final Colors colors) {
        // Re-registers slot 0 on the new Colors object before storing it, so the object's change
        // events reach onFieldChange.
        this.updateRegistration(0, colors);
        this.mColors = colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // The assignment replaces any pending 0x1, but 0x2 still passes the mask.
        synchronized (this) { dirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

/*
 * Colors the title of a choice dialog with the Colors entry "textColorTertiary". Of three slots,
 * the root and title are tagged and the recycler view is found by id; the recycler and title go to
 * ListBinding. setColors and change callbacks set bit 0x1, and the constructor and invalidateAll
 * set 0x2. executeBindings recolors the title when either bit is pending.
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

public class QuestionnaireChoiceDialogBinding extends ListBinding  {

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();

        // Slot 2 is the only view looked up by id.
        viewIds.put(R.id.questionnaire_choice_dialog_recycler_view, 2);
    }

    // variables

    public long dirtyFlags = -1L;

    public QuestionnaireChoiceDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private QuestionnaireChoiceDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the RecyclerView and slot 1 the title TextView, in ListBinding's parameter
        // order. The 1 is one observed field, colors at local id 0.
        super(bindingComponent, root, 1, (RecyclerView) bindings[2], (TextView) bindings[1]);

        ((LinearLayout) bindings[0]).setTag(null);
        this.titleView.setTag(null);

        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // The full-rebind bit makes the first pass color the title before any Colors is set.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Check hasPendingBindings for all interesting data.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return setColors((Colors) object, fieldId);
        }
        return false;
    }

    private boolean setColors(Colors Colors, int fieldId) {
        switch (fieldId) {
            case 0 :
                  synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                  }
                  return true;
        }
        return false;
    }

    @Override
    public void setColors(Colors Colors) {
        // Moves the change listener to the new Colors at local id 0.
        updateRegistration(0, Colors);
        this.mColors = Colors;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under one lock, so bits set by a change during binding are kept for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int colorsAndroidColorsResolveColorResolved = 0;
        Colors Colors = this.mColors;

        // With colors null the value stays 0 and the title text becomes transparent.
        if ((dirtyFlags & 0x3L) != 0 && Colors != null) {
            colorsAndroidColorsResolveColorResolved = Colors.resolveColor("textColorTertiary", getRoot().getContext());
        }

        if ((dirtyFlags & 0x3L) != 0) {
            this.titleView.setTextColor(colorsAndroidColorsResolveColorResolved);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { this.dirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted; colors arrive through setColors.
        return false;
    }
}

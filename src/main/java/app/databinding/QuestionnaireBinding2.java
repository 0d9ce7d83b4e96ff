/*
 * Paints the questionnaire page's CoordinatorLayout with the windowBackground color from a Colors
 * model, and repaints it when the model or the whole binding is marked dirty. The constructor maps
 * a two-slot array, passes the RecyclerView to FragmentQuestionnaireSurveyBinding and schedules a
 * first full pass. setColors, onFieldChange and invalidateAll set dirtyFlags bits and request a
 * rebind. executeBindings clears those bits under the lock and sets a new ColorDrawable
 * background.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

/**
 * Binding for the questionnaire page
 */
public class QuestionnaireBinding2 extends FragmentQuestionnaireSurveyBinding {

    /**
     * Puts the RecyclerView, found by its id, at slot 1; slot 0 holds the root CoordinatorLayout.
     */
    public static final SparseIntArray viewIndexMap;

    static {
        viewIndexMap = new SparseIntArray();
        viewIndexMap.put(R.id.questionnaire_recycler_view, 1);
    }

    public final CoordinatorLayout coordinatorLayout;
    // Dirty flags: 0x1 colors changed, 0x2 full rebind
    public long dirtyFlags = -1;

    public QuestionnaireBinding2(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIndexMap));
    }

    private QuestionnaireBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives the RecyclerView and a local field count of 1 for the Colors model.
        super(bindingComponent, root, 1, (RecyclerView) bindings[1]);
        coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Replaces the -1 field initializer with the full-rebind bit, so the first pass sets the
        // background.
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // The locked copy-and-clear keeps a change that lands mid-pass for the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Binding data
        Colors colors = this.colors;
        // Stays 0 when colors is null, which gives a transparent background.
        int colorsDefaultBackgroundColorColorsResolveColorDefaultBgWindowBackgroundIncludeZeroProviderIntColorsColorsWindowBackgroundBgWindowBackgroundIncludeZeroProviderInt = 0;
        // Determines whether there is an update
        long dirtyFlagCheck = dirtyFlags & 0x3L;
        // Update UI if there is an update
        if (dirtyFlagCheck != 0 && colors != null) {
            // Resolved against the root view's Context on every pass that has either bit set.
            colorsDefaultBackgroundColorColorsResolveColorDefaultBgWindowBackgroundIncludeZeroProviderIntColorsColorsWindowBackgroundBgWindowBackgroundIncludeZeroProviderInt = colors.resolveColor("windowBackground", getRoot().getContext());
        }
        if (dirtyFlagCheck != 0) {
            this.coordinatorLayout.setBackground(new ColorDrawable(colorsDefaultBackgroundColorColorsResolveColorDefaultBgWindowBackgroundIncludeZeroProviderIntColorsColorsWindowBackgroundBgWindowBackgroundIncludeZeroProviderInt));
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

    /**
     * Only local field 0, registered in setColors, is dispatched; other ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }

    /**
     * A fieldId of 0 means the whole model changed; any other id returns false and does not
     * repaint.
     */
    private boolean onChangeColors(Colors colors, int fieldId) {
        // Field id 0 stands for all properties
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Registers the model under local field 0, then stores it in colors, the field executeBindings
     * reads. OR-ing the bit keeps a pending full rebind.
     */
    @Override
    public void setColors(Colors colors) {
        updateRegistration(0, colors);
        this.colors = colors;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }

    /**
     * Assigning 0x2 replaces a pending 0x1 bit, and either bit yields the same repaint.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) { dirtyFlags = 0x2L; }
        requestRebind();
    }

    /**
     * Every id is rejected, so the model can only be supplied through setColors.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

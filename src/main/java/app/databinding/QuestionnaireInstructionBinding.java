/*
 * Themes a questionnaire instruction screen by giving a scroll view, an instruction container, an
 * images frame and the instruction text each a color from the current Colors object. The public
 * constructor maps seven views, two of them found by id. The private constructor gives the images
 * container, a text view and the next button to the base class. It keeps the scroll view,
 * container and frame as fields of its own. setColors and Colors change events set bit 0, and
 * executeBindings resolves four colors and applies them in one pass.
 */
package app.databinding;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class QuestionnaireInstructionBinding extends QuestionnaireBindingBase {
    // Bit 0: colors changed; bit 1: set by the constructor to force the first bind.
    public long dirtyFlags = -1L;

    /**
     * Slots 5 and 6 come from these ids and the rest from binding tags, and the constructor reads
     * all seven slots.
     */
    public static final SparseIntArray viewIndices = new SparseIntArray();
    static {
        viewIndices.put(R.id.questionnaire_image_instruction_images_container, 5);
        viewIndices.put(R.id.questionnaire_image_instruction_next_button, 6);
    }

    @NonNull
    public final LinearLayout instructionContainer;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final FrameLayout imagesFrame;
    public QuestionnaireInstructionBinding(DataBindingComponent c, View root) {
        // Seven is the array size, one slot per view used by the private constructor.
        this(c, root, ViewDataBinding.mapBindings(c, root, 7, null, viewIndices));
    }

    private QuestionnaireInstructionBinding(DataBindingComponent c, View root, Object[] views) {
        // Slot 0, the outer LinearLayout, is untagged on the next line but kept in no field.
        super(c, root, 1, (LinearLayout)views[5], (TextView)views[3], (MaterialButton)views[6]);
        ((LinearLayout)views[0]).setTag((String)null);
        // These final fields are assigned only after super returns, because a constructor must
        // call super first.
        this.scrollView = (NestedScrollView)views[1];
        this.scrollView.setTag((String)null);
        this.instructionContainer = (LinearLayout)views[2];
        this.instructionContainer.setTag((String)null);
        this.imagesFrame = (FrameLayout)views[4];
        this.imagesFrame.setTag((String)null);
        this.instructionText.setTag((String)null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 1 forces the first pass to color all four views before any Colors is set.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change made during the pass sets
            // new bits for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Colors colors = this.colors;
        int colorsGroupedBackgroundInt0 = 0;
        int colorsTabBarBackgroundInt1 = 0;
        int colorsSecondaryGroupedBgInt2 = 0;
        int colorsTextColorSecondaryInt3 = 0;
        // After invalidateAll, flags are 2 and 2 & 3 is non-zero, so all four colors are
        // re-resolved even though no new Colors was set.
        if ((dirtyFlags & 3) != 0 && colors != null) {
            colorsGroupedBackgroundInt0 = colors.resolveColor("groupedBackground", getRoot().getContext());
            colorsTabBarBackgroundInt1 = colors.resolveColor("tabBarBackground", getRoot().getContext());
            colorsSecondaryGroupedBgInt2 = colors.resolveColor("secondaryGroupedBackground", getRoot().getContext());
            colorsTextColorSecondaryInt3 = colors.resolveColor("textColorSecondary", getRoot().getContext());
        }

        if ((dirtyFlags & 3) != 0) {
            // Each background gets a new ColorDrawable. With a null Colors every color is 0, so
            // all three backgrounds are transparent.
            this.scrollView.setBackground(new ColorDrawable(colorsGroupedBackgroundInt0));
            this.instructionContainer.setBackground(new ColorDrawable(colorsSecondaryGroupedBgInt2));
            this.imagesFrame.setBackground(new ColorDrawable(colorsTabBarBackgroundInt1));
            this.instructionText.setTextColor(colorsTextColorSecondaryInt3);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }


    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldChangeFlags) {
        boolean methodResult = false;
        switch (localFieldId) {
            case 0:
                // Local field 0 is the Colors registration made in setColors.
                methodResult = this.onChangeColors((Colors) obj, fieldChangeFlags);
                return methodResult;
            default:
                return false;
        }
    }


    private boolean onChangeColors(Colors colors, int fieldId) {
        boolean methodResult = false;
        switch (fieldId) {
            case 0:
                // Setting bit 0 and returning true marks the binding pending so all four colors
                // are re-resolved on the next pass.
                synchronized(this) {
                    this.dirtyFlags |= 1;
                }
                methodResult = true;
                return methodResult;
            default:
                return false;
        }
    }


    @Override
    public void setColors(Colors colors) {
        // Registration comes first, so changes on the new Colors object reach onFieldChange.
        super.updateRegistration(0, colors);
        super.colors = colors;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        super.notifyPropertyChanged(1);

        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // The flags are overwritten with bit 1, which alone is enough for executeBindings to
        // repaint everything.
        synchronized(this) { this.dirtyFlags = 2; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

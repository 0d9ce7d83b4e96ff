/*
 * Applies two theme text colors to the text views of a congestion notice layout. The public
 * constructor collects eight views: three are located by id through viewIndices and the rest come
 * from binding tags. The private constructor passes them to super in the base class's parameter
 * order. setColors and onFieldChange both set bit 0 and request a rebind. executeBindings resolves
 * the secondary and tertiary text colors once per pass and assigns them to four text views. Only
 * the five text fields have their binding tags cleared here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class NoticeBoardCongestionBinding extends CongestionBindingBase {
    // Bit 0: colors changed; bit 1: set by the constructor to force the first bind.
    public long dirtyFlags = -1L;
    /**
     * Slots 5 to 7 are filled from these ids, and the lower slots come from binding tags.
     */
    public static final SparseIntArray viewIndices = new SparseIntArray();
    static {
        viewIndices.put(R.id.notice_board_congestion_message, 5);
        viewIndices.put(R.id.notice_board_congestion_image, 6);
        viewIndices.put(R.id.notice_board_congestion_indicator, 7);
    }

    public NoticeBoardCongestionBinding(DataBindingComponent c, View root) {
        // Eight is the size of the array, one slot per mapped view.
        this(c, root, ViewDataBinding.mapBindings(c, root, 8, null, viewIndices));
    }

    private NoticeBoardCongestionBinding(DataBindingComponent c, View root, Object[] views) {
        // The argument order is fixed by the base constructor. Swapping two views of the same type
        // would still compile but would bind the wrong views.
        super(c, root, 1, (LinearLayout)views[0], (ImageView)views[6], (ImageView)views[7], (TextView)views[3], (TextView)views[5], (AppCompatTextView)views[2], (AppCompatTextView)views[1], (TextView)views[4]);
        this.messageText.setTag((String)null);
        this.primaryText.setTag((String)null);
        this.tertiaryText.setTag((String)null);
        this.secondaryText.setTag((String)null);
        this.statusText.setTag((String)null);
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Bit 1 makes the first executeBindings run before any Colors is set.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and cleared under the lock, so a change during binding sets new
            // bits and is picked up by a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        Colors colors = this.colors;
        int colorsTextColorTertiaryInt0 = 0;
        int colorsTextColorSecondaryInt0 = 0;
        // Each color is resolved once and reused: secondary feeds three views and tertiary feeds
        // one. A null Colors leaves both at 0.
        if ((dirtyFlags & 3) != 0 && colors != null) {
            colorsTextColorTertiaryInt0 = colors.resolveColor("textColorTertiary", getRoot().getContext());
            colorsTextColorSecondaryInt0 = colors.resolveColor("textColorSecondary", getRoot().getContext());
        }


        if ((dirtyFlags & 3) != 0) {
            // With both colors at 0, the text in all four views is fully transparent until a
            // Colors is set.
            this.primaryText.setTextColor(colorsTextColorSecondaryInt0);
            this.tertiaryText.setTextColor(colorsTextColorTertiaryInt0);
            this.secondaryText.setTextColor(colorsTextColorSecondaryInt0);
            this.statusText.setTextColor(colorsTextColorSecondaryInt0);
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
                // Local field 0 is the Colors registration made by updateRegistration(0, ...) in
                // setColors.
                methodResult = this.onChangeColors((Colors) obj, fieldChangeFlags);
                return methodResult;
            default:
                return false;
        }
    }

    private boolean onChangeColors(Colors colors, int fieldId) {
        boolean methodResult = false;
        switch (fieldId) {
            // Field id 0 stands for a change to the whole object. Other ids return false and leave
            // the flags untouched.
            case 0:
                synchronized(this) {
                    this.dirtyFlags |= 1L;
                }
                methodResult = true;
                return methodResult;
            default:
                return false;
        }
    }


    @Override
    public void setColors(Colors colors) {
        // Registering first routes later changes on this Colors object to onFieldChange.
        this.updateRegistration(0, colors);
        this.colors = colors;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(1);
        // The rebind is only scheduled, so the views change on the next executeBindings pass, not
        // during this call.
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Bit 1 alone forces both colors to be re-resolved on the next pass.
        synchronized(this) { this.dirtyFlags = 2; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

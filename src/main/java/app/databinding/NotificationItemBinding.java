/*
 * Colors a notification row's three texts from a Colors object: the title and message take
 * textColorSecondary and the time takes textColorTertiary. setColors registers the object in slot
 * 0 and sets bit 0x1, while invalidateAll and the constructor set bit 0x2. executeBindings applies
 * the colors whenever either bit is in its snapshot.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

@SuppressWarnings("unchecked")
public class NotificationItemBinding extends NotificationAbstractBinding {

    /**
     * The image is mapped by id into slot 4; the texts are found by binding tag.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notification_list_item_image, 4);
    }
    public long mDirtyFlags = -1L;

    public NotificationItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 a LinearLayout, 1 to 3 the texts, 4 the image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private NotificationItemBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        this.messageText.setTag(null);
        // Attaches this binding to the root so it can be recovered from the view.
        root.setTag(R.id.dataBinding, this);
        // mark every binding dirty so the first rebind applies all values
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private boolean onChangeColors(Colors Colors, int fieldId) {
        // Only field id 0, a change of the whole object, sets the dirty bit; other ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeColors((Colors) object, fieldId);
        }
        return false;
    }

    @Override
    public void setColors(@Nullable Colors Colors) {
        // Registering under slot 0 routes this object's change callbacks to onChangeColors.
        updateRegistration(0, Colors);
        this.colors = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding with property id 1.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Example: the constructor leaves 0x2, so the first pass matches 0x3 and colors all three
        // texts. Later, 0x1 from setColors does the same, and an empty snapshot does nothing.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int androidColorsTextColorSecondary = 0;
        int androidColorsTextColorTertiary = 0;
        Colors colors = this.colors;

        if ((dirtyFlags & 0x3L) != 0) {
            // With colors null the two values stay 0 and the texts are set to 0.
            if(colors != null) {
                // read colors.TextColorSecondary
                androidColorsTextColorSecondary = colors.resolveColor("textColorSecondary", getRoot().getContext());
                // read colors.TextColorTertiary
                androidColorsTextColorTertiary = colors.resolveColor("textColorTertiary", getRoot().getContext());
                }
            }
        if ((dirtyFlags & 0x3L) != 0) {
            this.titleText.setTextColor(androidColorsTextColorSecondary);
            this.timeText.setTextColor(androidColorsTextColorTertiary);
            this.messageText.setTextColor(androidColorsTextColorSecondary);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // Assigning instead of OR-ing is enough, because 0x2 alone triggers the full pass.
        synchronized(this) { mDirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

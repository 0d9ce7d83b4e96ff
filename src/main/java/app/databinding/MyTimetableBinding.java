/*
 * Binds a timetable screen. It has a FrameLayout root, two FloatingActionButtons, a TimetableView,
 * an instruction message TextView and a LinearLayout found by id. Drawables supply the playlist
 * and share icons for the two buttons, and LocalizableStrings supply the message text. Each setter
 * registers its object in a listener slot, sets a dirty bit and requests a rebind. executeBindings
 * then updates only the groups whose bit, or the full-refresh bit 8, is set. Colors have a slot
 * and a bit, but no view reads them.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;
import com.solbevia.zenvator.model.Drawables;
import com.solbevia.zenvator.model.Image;
import com.solbevia.zenvator.model.LocalizableStrings;
import com.solbevia.zenvator.view.timetable.TimetableView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.theme.ImageViewExtensionsKt;

public class MyTimetableBinding extends FabLayoutBinding {

    /**
     * The TimetableView (slot 4) and the LinearLayout (slot 5) are found by id. Slots 0 to 3 come
     * from binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.my_timetable_timetable_view, 4);
        sViewsWithIds.put(R.id.my_timetable_instruction_message_view, 5);
    }

    public final TextView messageView;

    /**
     * Bit 1 marks drawables, bit 2 colors, bit 4 strings and bit 8 a full refresh.
     */
    public long mDirtyFlags = -1L;

    public MyTimetableBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    // Takes the views that were mapped once by the public constructor
    private MyTimetableBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3,
                (LinearLayout) bindings[5],
                (FloatingActionButton) bindings[1],
                (FloatingActionButton) bindings[2],
                (TimetableView) bindings[4]);

        ((FrameLayout) bindings[0]).setTag(null);
        // The message view at slot 3 is held here, while the buttons, the timetable view and the
        // LinearLayout go to the superclass.
        this.messageView = (TextView) bindings[3];
        this.messageView.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);

        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // 8 is in both masks (9 and 12), so the first pass sets both icons and the message
            // text.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        Drawables drawables;
        LocalizableStrings strings;
        Image playlistImage = null;
        String myTimetableInstructionMessageString = null;
        Image shareImage = null;

        // The flags are snapshotted and cleared under the lock, so a change during the pass sets
        // new bits for a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        drawables = this.mDrawables;
        strings = this.mStrings;

        // Mask 9 is drawables plus full refresh. Both icons are looked up together, so any
        // Drawables change reloads both buttons.
        if ((dirtyFlags & 9L) != 0) {
            if (drawables != null) {
                playlistImage = drawables.getImage("playlist", getRoot().getContext());
                shareImage = drawables.getImage("share", getRoot().getContext());
            }
        }
        // Mask 12 is strings plus full refresh. For example, after setStrings the flags are 4, and
        // 4 & 12 = 4 while 4 & 9 = 0, so only the text is reset.
        if ((dirtyFlags & 12L) != 0) {
            // With no strings set, null is passed on to setText.
            if (strings != null) {
                myTimetableInstructionMessageString = strings.getLocalizedString("my_timetable_instruction_message", getRoot().getContext());
            }
        }

        if ((dirtyFlags & 12L) != 0) {
            TextViewBindingAdapter.setText(this.messageView, myTimetableInstructionMessageString);
        }
        if ((dirtyFlags & 9L) != 0) {
            // primaryButton gets the playlist icon and secondaryButton the share icon. With no
            // Drawables set, both receive null.
            ImageViewExtensionsKt.loadImage(this.primaryButton, playlistImage);
            ImageViewExtensionsKt.loadImage(this.secondaryButton, shareImage);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // These slot ids match the updateRegistration calls: 0 for drawables, 1 for colors and 2
        // for strings.
        switch (localFieldId) {
            case 0:
                return onChangeDrawables((Drawables) object, fieldId);
            case 1:
                return onChangeColors((Colors) object, fieldId);
            case 2:
                return onChangeStrings((LocalizableStrings) object, fieldId);
        }
        return false;
    }

    private boolean onChangeDrawables(Drawables drawables, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeColors(Colors colors, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStrings(LocalizableStrings strings, int fieldId) {
        // Only fieldId 0 sets bit 4, so a whole-object change to the strings redoes the message
        // text.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDrawables(Drawables drawables) {
        updateRegistration(0, drawables);
        this.mDrawables = drawables;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }
    @Override
    public void setColors(Colors colors) {
    }
    @Override
    public void setStrings(LocalizableStrings strings) {
        // Slot 2 has to match the case 2 branch of onFieldChange.
        updateRegistration(2, strings);
        this.mStrings = strings;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(5);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        // Overwriting with 8 triggers both the icon and the text updates, because 8 is in masks 9
        // and 12.
        synchronized (this) { mDirtyFlags = 8L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}

/*
 * Holds the views of a camera capture screen and passes them all to CameraPreviewBinding: the
 * preview, horizontal and vertical frames with their images, a message and a shutter button. Seven
 * of the eight slots are found by layout id, and slot 0 is the root container. dirtyFlags is set
 * by the constructor, invalidateAll and colors change notices. executeBindings only clears it
 * without touching any view, so this binding applies no values of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.galtatro.R;
import com.solbevia.zenvator.model.Colors;

public class QuestionnaireImageCameraBinding extends CameraPreviewBinding  {

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();

        // Slots 1 to 7 come from layout ids; slot 0 is the root FrameLayout.
        viewIds.put(R.id.questionnaire_image_camera_preview_view, 1);
        viewIds.put(R.id.questionnaire_image_camera_frame_horizontal, 2);
        viewIds.put(R.id.camera_dialog_frame_image_horizontal, 3);
        viewIds.put(R.id.questionnaire_image_camera_frame, 4);
        viewIds.put(R.id.camera_dialog_frame_image, 5);
        viewIds.put(R.id.questionnaire_image_camera_message, 6);
        viewIds.put(R.id.questionnaire_image_camera_shutter, 7);
    }

    // variables

    public long dirtyFlags = -1L;

    public QuestionnaireImageCameraBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    private QuestionnaireImageCameraBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows CameraPreviewBinding's parameters: frame image (5), horizontal frame image
        // (3), frame (4), horizontal frame (2), message (6), container (0), preview (1), shutter
        // (7). The 1 is one observed field.
        super(bindingComponent, root, 1, (ImageView) bindings[5], (ImageView) bindings[3], (FrameLayout) bindings[4],
                (FrameLayout) bindings[2], (TextView) bindings[6], (FrameLayout) bindings[0],
                (PreviewView) bindings[1], (MaterialButton) bindings[7]);

        this.container.setTag(null);

        root.setTag(R.id.dataBinding, this);

        synchronized (this) {
            // Marks a full rebind, so hasPendingBindings reports true until the first pass.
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
                  // A colors notice with field id 0 sets bit 0x1 and returns true, which asks for
                  // a rebind.
                  synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                  }
                  return true;
        }
        return false;
    }

    @Override
    public void setColors(Colors colors) {}

    @Override
    public void executeBindings() {
        // Clearing the flags makes hasPendingBindings false after each pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { this.dirtyFlags = 0x2L; }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id.
        return false;
    }
}

package listeners

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import app.logging.Logger
import com.google.common.util.concurrent.ListenableFuture
import questionnaire2.QuestionnaireImageCameraFragment

/**
 * Runs when CameraX's camera provider is ready: the camera screen's preview and photo use cases are
 * bound to its view's lifecycle on the back camera. The photo use case is the screen's from the
 * start, so a shutter tap without a camera ends in its error callback.
 */
internal class CameraProviderListener(
    private val future: ListenableFuture<ProcessCameraProvider>,
    private val fragment: QuestionnaireImageCameraFragment,
) : Runnable {
    override fun run() {
        val view = fragment.view ?: return
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(fragment.previewView.surfaceProvider)
        val imageCapture = ImageCapture.Builder()
            .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
            .setTargetRotation(view.display?.rotation ?: 0)
            .build()
        fragment.imageCaptureUseCase = imageCapture
        try {
            val provider = future.get()
            provider.unbindAll()
            fragment.camera = provider.bindToLifecycle(fragment.viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture)
        } catch (e: Exception) {
            Logger.log("No camera to bind: ${e.message}")
        }
    }
}

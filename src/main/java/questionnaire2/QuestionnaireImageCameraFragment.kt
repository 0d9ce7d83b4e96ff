package questionnaire2

/* Left out (see README): CameraX's classes under minified names, used by the CameraX internals left out below.
import a0.b1_2
import a0.i_2
import a0.l0_2
import a0.t_2
import a0.v0_2
import a0.x_2
import a0.y0_2
import a0.y_2
*/
import androidx.camera.core.Camera
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageProxy
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import app.logging.Logger
import errors.ErrorHandler
import kotlinx.coroutines.Dispatchers
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.hardware.camera2.CameraManager
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.ImageCaptureException
/* Left out (see README): with the CameraX internals below.
import androidx.camera.core.impl.r_2
import androidx.camera.core.internal.utils.ImageUtil
*/
import androidx.camera.view.PreviewView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.button.MaterialButton
import com.galtatro.R
import app.context.util.ToolbarContent
import app.context.util.stringByName
import app.databinding.CameraPreviewBinding
/* Left out (see README): with the CameraX internals below.
import di.l_2
*/
import app.dispatch.TaskDispatcher
/* Left out (see README): with the CameraX internals below.
import g.f_2
*/
import app.helpers.getNavigator
import app.helpers.getStringValue
import kotlinx.coroutines.launch
import listeners.CameraProviderListener
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.redux.Subscription
import app.analytics.DialogHost
import app.analytics.ViewVisibility
import java.util.Date
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal class QuestionnaireImageCameraFragment: Fragment(), View.OnClickListener, ToolbarContent,
    ViewTreeObserver.OnGlobalLayoutListener, DialogHost {
    private var dialog: androidx.appcompat.app.AlertDialog? = null
    override fun getCurrentDialog() = dialog
    override fun showDialog(dialog: androidx.appcompat.app.AlertDialog) { this.dialog = dialog }

    lateinit var frameView: View
    lateinit var frameImageView: ImageView

    lateinit var frameViewHorizontal: View
    lateinit var frameImageViewHorizontal: ImageView

    lateinit var shutterButton: MaterialButton
    lateinit var windowManager: WindowManager

    lateinit var previewView: PreviewView

    private lateinit var cameraExecutor: ExecutorService

    private var disposable: Subscription? = null

    private val displayManager by lazy {
        requireContext().getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    }

    private val cameraManager by lazy {
        requireContext().applicationContext.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    }

    @JvmField var displayId: Int = -1

    private var imageCapture: ImageCapture? = null

    var imageCaptureUseCase: ImageCapture? = null

    var camera: Camera? = null

    private val displayListener = object: DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) {}
        override fun onDisplayChanged(displayId: Int) {
            view?.let { view ->
                if (displayId == this@QuestionnaireImageCameraFragment.displayId) {
                    // Keep the capture use case's target rotation in line with the display.
                    imageCaptureUseCase?.targetRotation = view.display.rotation
/* Left out (see README): CameraX's own ImageCapture.setTargetRotation, merged here; the served CameraX does this work.
                    imageCaptureUseCase?.let {
                        val rotation = view.display.rotation

                        // Read before the config is rebuilt, so the difference between the old and
                        // new rotation can be applied to it.r afterwards.
                        val oldTargetRotation = it.g()

                        val currentTargetRotation = (it.f as r_2).z(-1)

                        var targetRotationChanged = false
                        // Rebuild only when the applied rotation is unset (-1) or differs from the
                        // display's; otherwise the config is left as is and nothing below runs.
                        if (!(currentTargetRotation != -1 && currentTargetRotation == rotation)) {
                            val rBuilder = it.h(it.e)
                            val userConfig = rBuilder.c() as r_2
                            val userProvidedTargetRotation = userConfig.z(-1)
                            if (userProvidedTargetRotation == -1 ||
                                userProvidedTargetRotation != rotation
                            ) {
                                (rBuilder as r_2.a_2<*>).d(rotation)
                            }

                            if (userProvidedTargetRotation != -1 &&
                                rotation != -1 &&
                                userProvidedTargetRotation != rotation
                            ) {
                                val relativeRotation =
                                    Math.abs(f_2.o(rotation) - f_2.o(userProvidedTargetRotation))
                                // A quarter-turn difference swaps the user-set resolution's axes,
                                // e.g. rotation 0 against 90 gives 90, so 1920x1080 becomes
                                // 1080x1920; a half turn (180) keeps it.
                                if (relativeRotation % 180 == 90) {
                                    val resolutionFromUserSettings = userConfig.r(null)
                                    if (resolutionFromUserSettings != null) {
                                        (rBuilder as r_2.a_2<*>).a(
                                            Size(
                                                resolutionFromUserSettings.height,
                                                resolutionFromUserSettings.width
                                            )
                                        )
                                    }
                                }
                            }

                            it.e = rBuilder.c()

                            val camera =
                                it.a()
                            // With no bound camera the rebuilt user config is used directly;
                            // otherwise it is merged with the camera's info.
                            if (camera == null) {
                                it.f = it.e
                            } else {
                                it.f = it.i(camera.x(), it.d, it.h)
                            }
                            targetRotationChanged = true
                        }

                        // Only runs when the config was rebuilt and it.r is set; it.r is turned by
                        // the absolute degree difference between the old and new rotation.
                        if (targetRotationChanged && it.r != null) {
                            val relativeRotationDegreesAbs =
                                Math.abs(f_2.o(rotation) - f_2.o(oldTargetRotation))
                            it.r =
                                ImageUtil.a(
                                    relativeRotationDegreesAbs,
                                    it.r
                                )
                        }
                    }
*/
                }
            } ?: return
        }

        override fun onDisplayRemoved(displayId: Int) {}
    }

    override val title2: String get() = getStringValue("questionnaire_image_camera_title") ?: ""
    override val menuResId: Int? get() {
        return super.menuResId
    }

    // Obtains the camera provider, initialising CameraX when needed, and binds once it is ready.
    fun bindCamera() {
        val context = requireContext()
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener(CameraProviderListener(cameraProviderFuture, this), ContextCompat.getMainExecutor(context))
/* Left out (see README): CameraX's own ProcessCameraProvider.getInstance, merged here; the served CameraX does this work.
        b2.e_2.j(context, "Context must not be null.")
        // Locked on x_2.m so configuring and initialising happen at most once across threads.
        val cameraXFuture = synchronized(x_2.m) {
            val isConfigured = x_2.o != null
            var future = x_2.c()
            // A completed future that failed is discarded and initialisation is retried; get() on
            // a done future cannot block, hence the interrupt is treated as impossible.
            if (future.isDone) {
                try {
                    future.get()
                } catch (e: InterruptedException) {
                    throw RuntimeException(
                        "Unexpected thread interrupt. Should not be possible since future is already complete.",
                        e
                    )
                } catch (e: ExecutionException) {
                    x_2.f()
                    future = null
                }
            }
            if (future == null) {
                // A configuration is installed only when none exists yet; a second one would fail
                // the check below.
                if (!isConfigured) {
                    val configProvider = x_2.b(context)
                        ?: throw IllegalStateException("CameraX is not configured properly. The most likely cause is you did not include a default implementation in your build such as 'camera-camera2'.")
                    b2.e_2.l(
                        x_2.o == null,
                        "CameraX has already been configured. To use a different configuration, shutdown() must be called."
                    )
                    x_2.o = configProvider
                    val minLogLevel = configProvider.cameraXConfig.d(y_2.y, null)
                    // The log level is changed only when the config supplies one.
                    if (minLogLevel != null) {
                        y0_2.a = minLogLevel
                    }
                }
                x_2.d(context)
                future = x_2.c()
            }
            future
        }
        val cameraProviderFuture = e0.b_2(e0.e_2(t_2(context)), cameraXFuture)
        cameraXFuture.d(cameraProviderFuture, g.a_2.o())
        cameraProviderFuture.c.d(
            CameraProviderListener(cameraProviderFuture, this),
            h3.a_2.d(requireContext())
        )
*/
    }

    companion object {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.getString("message")?.let {

        }
    }

    override fun onClick(clicked: View?) {
        if (clicked == null) return
        when(clicked.id) {
            R.id.questionnaire_image_camera_shutter -> {
                // Disabled so a second tap cannot start another capture while one is pending; both
                // callbacks post a ViewEnableTask back to the button.
                clicked.isEnabled = false
                imageCaptureUseCase?.takePicture(
                    cameraExecutor,
                    object: ImageCapture.OnImageCapturedCallback() {
                        @SuppressLint("UnsafeOptInUsageError")
                        override fun onCaptureSuccess(image: ImageProxy) {
                            clicked.post(ViewEnableTask(clicked, 1))
                            val m = Matrix().apply {
                                val degrees = image.imageInfo.rotationDegrees
                                postRotate(degrees.toFloat())
                            }
                            val planeProxy = image.image?.planes?:return
                            val buffer = planeProxy[0].buffer
                            val bytes = ByteArray(buffer.remaining())
                            buffer.get(bytes)
                            val originalBitmap: Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                            Logger.log("Original capture size ${originalBitmap!!.width} ${originalBitmap.height}")

                            // Rotates by the image's rotation degrees, so with 90 the axes swap,
                            // e.g. 4000x3000 becomes 3000x4000.
                            val rotated: Bitmap = originalBitmap.let { bitmap ->
                                val rotatedWidth = bitmap.width
                                val rotatedHeight = bitmap.height
                                val rotation = image.imageInfo.rotationDegrees
                                val rotatedMatrix = Matrix()
                                rotatedMatrix.postRotate(rotation.toFloat())
                                val rotatedBitmap =
                                    Bitmap.createBitmap(bitmap, 0, 0, rotatedWidth, rotatedHeight, rotatedMatrix, true)
                                rotatedBitmap
                            }

                            Logger.log("Rotated capture size ${rotated.width} ${rotated.height}")

                            // Caps the longer side at 2048 and never upscales, e.g. 4000x3000
                            // gives scale 0.512 and 2048x1536; 1600x1200 keeps scale 1.
                            val scale = 2048.0f / maxOf(maxOf(rotated.width, rotated.height), 2048)
                            val bitmap = Bitmap.createScaledBitmap(rotated, (rotated.width * scale).toInt(), (rotated.height * scale).toInt(), true)

                            val scaleFromPreviewToCaptureX = bitmap.width.toFloat() / previewView.width
                            val scaleFromPreviewToCaptureY = bitmap.height.toFloat() / previewView.height

                            val ratioFromCapturedImageToPreview = bitmap.width.toFloat() / bitmap.height
                            val ratioFromPreviewToCapturedImage = previewView.width.toFloat() / previewView.height

                            // One uniform factor maps preview coordinates to the bitmap, taken
                            // from the axis the image fills. E.g. bitmap 2048x1536 (ratio 1.33) on
                            // a 1080x1920 preview (0.56) uses Y: 1536/1920 = 0.8.
                            val scaleFromPreviewToCapture = if (ratioFromCapturedImageToPreview > ratioFromPreviewToCapturedImage) {
                                scaleFromPreviewToCaptureY
                            } else {
                                scaleFromPreviewToCaptureX
                            }
                            val offsetX = (bitmap.width - previewView.width * scaleFromPreviewToCapture) / 2
                            val offsetY = (bitmap.height - previewView.height * scaleFromPreviewToCapture) / 2

                            val frameView = if (clicked.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                frameViewHorizontal
                            } else {
                                frameView
                            }

                            // If the scaled frame rectangle falls outside the bitmap, createBitmap
                            // throws and the whole scaled bitmap is used instead.
                            val croppedBitmap =
                                try {
                                    Bitmap.createBitmap(bitmap, (frameView.x * scaleFromPreviewToCapture + offsetX).toInt(), (frameView.y * scaleFromPreviewToCapture + offsetY).toInt(), (frameView.width * scaleFromPreviewToCapture).toInt(), (frameView.height * scaleFromPreviewToCapture).toInt())
                                } catch (t: Throwable) {
                                    null
                                }?: bitmap
                            // The parent dialog's fields are set before the confirm screen is
                            // shown, and only when the parent is a QuestionnaireImageCameraDialog
                            // with a questionnaire.
                            lifecycleScope.launch(Dispatchers.Main) {
                                (parentFragment as? QuestionnaireImageCameraDialog)?.let { fragment ->
                                    val now = Date()
                                    fragment.bitmap = croppedBitmap
                                    fragment.originalBitmap = bitmap
                                    fragment.takenAt = now
                                    fragment.questionnaire?.let {
                                        val confirmFragment = QuestionnaireImageConfirmFragment()
                                        confirmFragment.arguments = Bundle().also {
                                            it.putParcelable("QUESTIONNAIRE",
                                                fragment.questionnaire
                                            )
                                        }
                                        fragment.showChildFragment(confirmFragment, "CONFIRM")
                                    }
                                }
                            }
                            image.close()
                        }

                        override fun onError(exception: ImageCaptureException) {
                            clicked.post(ViewEnableTask(clicked, 0))
                        }
                    }
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<CameraPreviewBinding>(
            inflater,
            R.layout.fragment_questionnaire_image_camera,
            container, false
        )
        val colors = ((getNavigator()?.state) as AppState?)?.colors
        binding.setColors(colors)
        return binding.root.apply {
            frameView = findViewById(R.id.questionnaire_image_camera_frame)
            frameImageView = findViewById(R.id.camera_dialog_frame_image)
            frameViewHorizontal = findViewById(R.id.questionnaire_image_camera_frame_horizontal)
            frameImageViewHorizontal = findViewById(R.id.camera_dialog_frame_image_horizontal)

            findViewById<TextView>(R.id.questionnaire_image_camera_message)
            shutterButton = findViewById(R.id.questionnaire_image_camera_shutter)
            previewView =
                findViewById(R.id.questionnaire_image_camera_preview_view)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The capture executor and the state subscription are released together with the view.
        cameraExecutor.shutdown()
        disposable?.unsubscribe()
        disposable = null
        displayManager.unregisterDisplayListener(displayListener)
    }

    override fun onGlobalLayout() {
        val context = view ?: return
        // Removed on first call so the frame sizes are applied once, after the root has a measured
        // size.
        context.viewTreeObserver?.removeOnGlobalLayoutListener(this)
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val height = frameViewHorizontal.height
            // Landscape frame width is height times 1.4291667, e.g. height 700 gives 1000; the
            // frame image is a height-sized square.
            frameViewHorizontal.layoutParams = FrameLayout.LayoutParams((height * 1.4291667f).toInt(), height, Gravity.CENTER)
            frameImageViewHorizontal.layoutParams = FrameLayout.LayoutParams(height, height, Gravity.CENTER)
            ViewVisibility.show(frameImageViewHorizontal)
        } else {
            // Portrait frame spans the full width, e.g. width 1080 gives height 755.
            val height = (context.width / 1.4291667f).toInt()
            frameView.layoutParams = FrameLayout.LayoutParams(context.width, height, Gravity.CENTER)
            frameImageView.layoutParams = FrameLayout.LayoutParams(height, height, Gravity.CENTER)
            ViewVisibility.show(frameImageView)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Request code 10 matches the one used in onResume.
        if (requestCode == 10) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                bindCamera()
            } else {
                val context = requireContext()
                val message = context.stringByName("error_message_permission_denied") + context.stringByName("permission_request_message_camera")
                // Fallback text is used when the string lookup returns null.
                val gotoText = context.stringByName("goto_settings_button") ?: "Settings"
                val cancelText = context.stringByName("cancel_button")?: "Cancel"
                showConfirmDialog(context, "",
                    message, gotoText,cancelText)
                    .subscribe(TaskDispatcher(this), ErrorHandler)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Binds only with camera permission; otherwise asks for it and binding continues in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            bindCamera()
        } else {
            requestPermissions(
                arrayOf(Manifest.permission.CAMERA),
                10
            )
        }
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        displayManager.registerDisplayListener(displayListener, null)
        // Without an activity, setup stops here, so no executor, subscription or listeners are
        // created.
        windowManager = activity?.windowManager ?: return
        cameraExecutor = Executors.newSingleThreadExecutor()
        // Any earlier subscription is dropped first so a recreated view never holds two.
        disposable?.unsubscribe()
        disposable = getNavigator()?.subscribe(::render)

        shutterButton.setOnClickListener(this)
        view.viewTreeObserver.addOnGlobalLayoutListener(this)
        ViewVisibility.hide(frameImageView)
        ViewVisibility.hide(frameImageViewHorizontal)
        // Posted so binding runs after the preview view is attached.
        previewView.post(::bindCamera)
    }

    // This screen does not react to app state changes.
    private fun render(event: AppEvent, state: AppState) {
    }

}

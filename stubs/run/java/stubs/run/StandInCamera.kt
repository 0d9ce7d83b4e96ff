/*
 * The host's camera (stubs/run), for the tests and the run command: a plain stand-in for the phone's camera, which
 * this host lacks. CameraX stays the real library; only the camera's part of a photo is played here: a photo taken
 * into memory (ImageCapture.takePicture with an OnImageCapturedCallback) hands the callback, on its executor, a plain
 * generated picture: a JPEG of one solid colour, as a camera's single-plane JPEG image. CameraX's camera provider
 * answers that there is no camera to bind the preview to (StandInCameraProvider). Robolectric applies both
 * (src/test/resources/robolectric.properties names them).
 */
package stubs.run

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import android.content.Context
import androidx.camera.lifecycle.ProcessCameraProvider
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(ImageCapture::class)
class StandInCamera {
    @Implementation
    fun takePicture(executor: Executor, callback: ImageCapture.OnImageCapturedCallback) {
        executor.execute { callback.onCaptureSuccess(GeneratedPhoto(WIDTH, HEIGHT)) }
    }

    /** The picture: [width] x [height] of one colour, JPEG-compressed into its only plane. */
    class GeneratedPhoto(private val width: Int, private val height: Int) : ImageProxy {
        private val jpeg: ByteArray = ByteArrayOutputStream().use { out ->
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(COLOUR) }
                .compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.toByteArray()
        }
        private var crop = Rect(0, 0, width, height)
        private val plane = object : Image.Plane() {
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(jpeg)
        }
        private val image = object : Image() {
            override fun getFormat() = ImageFormat.JPEG
            override fun getWidth() = this@GeneratedPhoto.width
            override fun getHeight() = this@GeneratedPhoto.height
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes() = arrayOf(plane)
            override fun close() {}
        }

        override fun close() {}
        override fun getCropRect() = crop
        override fun setCropRect(rect: Rect?) {
            crop = rect ?: Rect(0, 0, width, height)
        }
        override fun getFormat() = ImageFormat.JPEG
        override fun getHeight() = height
        override fun getWidth() = width
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = arrayOf(object : ImageProxy.PlaneProxy {
            override fun getRowStride() = 0
            override fun getPixelStride() = 0
            override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(jpeg)
        })
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp() = 0L
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        }
        override fun getImage(): Image = image
    }

    companion object {
        const val WIDTH = 640
        const val HEIGHT = 448
        /** a mid blue, plainly not a photo */
        val COLOUR = Color.rgb(40, 90, 200)
    }
}

/** CameraX's camera provider on this host: there is no camera device to bind a preview to. */
@Implements(className = "androidx.camera.lifecycle.ProcessCameraProvider\$Companion")
class StandInCameraProvider {
    @Implementation
    fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
        Futures.immediateFailedFuture(IllegalStateException("This host has no camera device"))
}

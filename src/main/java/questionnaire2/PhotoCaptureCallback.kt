/*
 * Reports a captured photo, its original bitmap and its date, along with the dialog that took it.
 */
package questionnaire2

import android.graphics.Bitmap
import java.util.Date

interface PhotoCaptureCallback {
    fun onPhotoCaptured(
        dialog: QuestionnaireImageCameraDialog,
        bitmap: Bitmap?,
        originalBitmap: Bitmap?,
        date: Date?
    )
}

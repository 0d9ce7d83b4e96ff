/*
 * Row models for AdmissionCompletionAdapter; because the class is sealed, its three subclasses are
 * the only cases the adapter's when expressions must handle.
 */
package admission

import android.graphics.Bitmap

sealed class AdmissionItem {
    data class Header(
        val messages: List<HeaderMessage>,
    ) : AdmissionItem()

    data class Info(
        val title: String?,
        val detail: String?,
        val ok: Boolean,
    ) : AdmissionItem()

    data class Image(
        val title: String,
        val detail: String?,
        val bitmap: Bitmap,
        val takenAt: String?,
    ) : AdmissionItem()
}

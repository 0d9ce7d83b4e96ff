/*
 * Models the rows of a questionnaire image list as a closed set of row kinds: a header, an info
 * row, an image entry and a confirm row, each holding nullable display values.
 */
package questionnaire2

import android.graphics.Bitmap
import java.util.Date

internal sealed class ImageItem {
    data class HeaderItem(
            val description: String?
    ) : ImageItem() {
        override fun toString() = "Header(description=$description)"
    }

    data class InfoItem(
            val title: String?,
            val detail: String?
    ) : ImageItem() {
        override fun toString() = "Info(title=$title, detail=$detail)"
    }

    data class ImageEntryItem(
            val bitmap: Bitmap?,
            val date: Date?,
            val description: String?
    ) : ImageItem() {
        override fun toString() = "Image(bitmap=$bitmap, date=$date, description=$description)"
    }

    /**
     * Every field has a default, so ConfirmItem() builds an unchecked row with no text. Each
     * toString here uses a short kind name such as Confirm instead of the class name.
     */
    data class ConfirmItem(
            val title: String? = null,
            val subtitle: String? = null,
            val content: String? = null,
            val checkButtonTitle: String? = null,
            val isChecked: Boolean = false
    ) : ImageItem() {
        override fun toString() = "Confirm(title=$title, subtitle=$subtitle, content=$content, checkButtonTitle=$checkButtonTitle, isChecked=$isChecked)"
    }
}

/*
 * Callbacks for taps on info, image entry and confirm rows.
 */
package questionnaire2

internal interface ImageItemListener {
    fun onInfoClicked(item: ImageItem.InfoItem)
    fun onImageClicked(item: ImageItem.ImageEntryItem)
    fun onConfirmClicked(item: ImageItem.ConfirmItem)
}

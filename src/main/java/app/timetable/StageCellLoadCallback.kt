/*
 * Switches a stage cell between image and text once an image load finishes: success shows the
 * image and hides the title, and failure does the reverse.
 */
package app.timetable

import app.analytics.hide
import app.analytics.show
import com.squareup.picasso.Callback as ImageLoadCallback

class StageCellLoadCallback(private val stageCell: TimetableStageCell) :
    ImageLoadCallback {
    override fun onSuccess() {
        stageCell.imageView.show()
        stageCell.titleView.hide()
    }

    override fun onError(e: Exception) {
        stageCell.imageView.hide()
        stageCell.titleView.show()
    }
}

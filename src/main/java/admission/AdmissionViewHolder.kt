/*
 * Holds the views of each admission row, looked up once by id when the holder is created, so
 * binding only sets values. The three subclasses mirror the three AdmissionItem kinds.
 * ImageViewHolder also acts as the click listener for its image container and forwards the tapped
 * item's bitmap to the BitmapCallback it was built with.
 */
package admission

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtatro.R

sealed class AdmissionViewHolder(
    view: View,
) : RecyclerView.ViewHolder(view) {
    class HeaderViewHolder(
        val view: View,
    ) : AdmissionViewHolder(view) {
        val statusContainer: LinearLayout = view.findViewById(R.id.admission_completion_header_status_container)
        val statusImage: ImageView = view.findViewById(R.id.admission_completion_header_status_image)
        val message: TextView = view.findViewById(R.id.admission_completion_header_message)
        val status: TextView = view.findViewById(R.id.admission_completion_header_status)
        val alert: TextView = view.findViewById(R.id.admission_completion_header_alert)
    }

    class InfoViewHolder(
        val view: View,
    ) : AdmissionViewHolder(view) {
        val title: TextView = view.findViewById(R.id.admission_completion_info_title)
        val detail: TextView = view.findViewById(R.id.admission_completion_info_detail)
    }

    class ImageViewHolder(
        view: View,
        private val listener: BitmapCallback,
    ) : AdmissionViewHolder(view), View.OnClickListener {
        val title: TextView = view.findViewById(R.id.admission_completion_image_title)
        val detail: TextView = view.findViewById(R.id.admission_completion_image_detail)
        val imageContainer: View = view.findViewById(R.id.admission_completion_image_image_container)
        val imageView: ImageView = view.findViewById(R.id.admission_completion_image_image_view)
        val date: TextView = view.findViewById(R.id.admission_completion_image_date)

        override fun onClick(view: View?) {
            // The bound item is read from the clicked view's tag, which the adapter sets during
            // binding; a view without an Image tag makes the click do nothing.
            val imageItem = view?.tag as? AdmissionItem.Image ?: return
            listener.onBitmapChanged(imageItem.bitmap)
        }
    }
}

/*
 * Holds the child views for each row kind of the questionnaire image list so a RecyclerView can
 * reuse them. Each holder looks up its children by resource id once, when it is constructed. The
 * info, image and confirm holders act as their own click listeners. Each reads the tapped view's
 * tag and hands a matching ImageItem to the shared ImageItemListener. Header rows have no click
 * handling and only keep an HtmlTextHost alongside their description view.
 */
package questionnaire2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.zenvator.HtmlTextHost
import com.google.android.material.button.MaterialButton
import com.galtatro.R

internal sealed class ItemViewHolder(
        itemView: View
) : RecyclerView.ViewHolder(itemView) {

    class HeaderViewHolder(
            view: View,
            val simpleHtmlable: HtmlTextHost
    ) : ItemViewHolder(view) {
        val description: TextView = view.findViewById(R.id.questionnaire_image_header_description)
    }

    class InfoViewHolder(
            view: View,
            val listener: ImageItemListener
    ) : ItemViewHolder(view), View.OnClickListener {
        val background: View = view.findViewById(R.id.questionnaire_image_info_background)
        val title: TextView = view.findViewById(R.id.questionnaire_image_info_title)
        val detail: TextView = view.findViewById(R.id.questionnaire_image_info_detail)

        override fun onClick(view: View?) {
            // A null view, a missing tag or a tag holding another item kind ends the click
            // silently. The tapped view's tag must therefore be the bound InfoItem for
            // onInfoClicked to fire.
            val item = view?.tag as? ImageItem.InfoItem ?: return
            listener.onInfoClicked(item)
        }
    }

    class ImageViewHolder(
            val view: View,
            val simpleHtmlable: HtmlTextHost,
            val listener: ImageItemListener
    ) : ItemViewHolder(view), View.OnClickListener {
        val imageButton: MaterialButton = view.findViewById(R.id.questionnaire_image_image_button)
        val imageTitle: TextView = view.findViewById(R.id.questionnaire_image_image_title)
        val imageView: ImageView = view.findViewById(R.id.questionnaire_image_image_view)
        val imageDate: TextView = view.findViewById(R.id.questionnaire_image_image_date)
        val imageDescription: TextView = view.findViewById(R.id.questionnaire_image_image_description)

        override fun onClick(view: View?) {
            // Only an ImageEntryItem tag reaches onImageClicked. Whatever is done with the bitmap
            // or date is left to the listener.
            val item = view?.tag as? ImageItem.ImageEntryItem ?: return
            listener.onImageClicked(item)
        }
    }

    class ConfirmViewHolder(
            val view: View,
            val listener: ImageItemListener
    ) : ItemViewHolder(view), View.OnClickListener {
        val title: TextView = view.findViewById(R.id.questionnaire_image_confirm_title)
        val subtitle: TextView = view.findViewById(R.id.questionnaire_image_confirm_subtitle)
        val content: TextView = view.findViewById(R.id.questionnaire_image_confirm_content)
        val checkButton: MaterialButton = view.findViewById(R.id.questionnaire_image_confirm_check_button)

        /**
         * Only a ConfirmItem tag reaches onConfirmClicked. The holder never reads isChecked
         * itself.
         */
        override fun onClick(view: View?) {
            val item = view?.tag as? ImageItem.ConfirmItem ?: return
            listener.onConfirmClicked(item)
        }
    }
}

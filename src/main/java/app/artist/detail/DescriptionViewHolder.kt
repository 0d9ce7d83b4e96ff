/*
 * Holds the artist description row, meaning its text view and its see-all container and button,
 * all looked up once when the holder is built. Any click handled here goes to the listener as a
 * see-all request. The row implements DividerSkipDecoration.NoDividerMarker.
 */
package app.artist.detail

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import app.ui.zenvator.DividerSkipDecoration
import app.ui.zenvator.HtmlTextLoader
import app.ui.zenvator.LinkClickMovementMethod
import com.galtatro.R

class DescriptionViewHolder(
    view: View,
    val simpleHtml: HtmlTextLoader,
    val listener: ArtistDetailListener,
    val urlClickListener: LinkClickMovementMethod.OnLinkClickListener
) : DetailViewHolder(view), View.OnClickListener, DividerSkipDecoration.NoDividerMarker {
    val descriptionText: AppCompatTextView = view.findViewById(R.id.artist_detail_description_text)

    val seeAllContainer: FrameLayout = view.findViewById(R.id.artist_detail_description_see_all)
    val seeAllButton: AppCompatButton = view.findViewById(R.id.artist_detail_description_see_all_button)

    /**
     * The clicked view is never checked, so any view given this holder as its click listener
     * starts see-all.
     */
    override fun onClick(v: View?) {
        listener.onSeeAllClick()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}

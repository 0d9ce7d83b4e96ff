/*
 * Lists notices as rows of title, subtitle and message, showing no more rows than the given limit.
 * When a row is created, it takes the colors from the context's store state and applies them at
 * once. Binding only fills the three text views through setTextOrHide, so a row's colors are set
 * once and are not refreshed on rebind.
 */
package app.home

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util.inflateBinding
import com.galtatro.R
import com.solbevia.zenvator.model.Notice
import app.databinding.LinearLabelsBinding
import app.context.util.store
import app.context.util.setTextOrHide
import java.util.ArrayList

open class NoticeBoardAdapter constructor(
        val notices: ArrayList<Notice>,
        val limit: Int,
        val listener: HomeListener) : RecyclerView.Adapter<NoticeBoardAdapter.NoticeItemViewHolder>() {

    override fun getItemCount(): Int {
        // Caps the count at the limit: with 5 notices and a limit of 3, three rows show; with 2
        // notices, two rows show.
        return Math.min(notices.size, limit)
    }

    class NoticeItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val titleView: TextView = view.findViewById(R.id.notice_board_notice_item_title)
        val subtitleView: TextView = view.findViewById(R.id.notice_board_notice_item_subtitle)
        val messageView: TextView = view.findViewById(R.id.notice_board_notice_item_message)
    }

    override fun onBindViewHolder(holder: NoticeItemViewHolder, position: Int) {
        holder.titleView.setTextOrHide(notices[position].title)
        holder.subtitleView.setTextOrHide(notices[position].subtitle)
        holder.messageView.setTextOrHide(notices[position].message)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoticeItemViewHolder {
        val binding: LinearLabelsBinding = parent.inflateBinding(R.layout.notice_board_notice_item)

        // The colors are null when the context has no store or state, and null is passed on to the
        // binding unchanged.
        val colors = parent.context.store?.state?.colors
        binding.setColors(colors)
        // Applies the colors before the view is returned, so the row is already styled when first
        // shown.
        binding.executePendingBindings()
        val view = binding.root
        return NoticeItemViewHolder(view)
    }
}

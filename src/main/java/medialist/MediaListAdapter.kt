/*
 * Shows a list of Media items in a RecyclerView, with one thumbnail and title per row. Each row's
 * background view is the touch target, and it carries its adapter position as a tag. The adapter
 * is the single click listener for every row: it reads that tag back, looks up the item and passes
 * it to the MediaClickListener. Rows are styled once, when created, with colors from the store
 * state.
 */
package medialist

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtatro.R
import com.solbevia.zenvator.model.Media
import app.util.inflateBinding
import app.databinding.MediaListItemBinding
import app.analytics.setImageOrNull
import app.context.util.store

open class MediaListAdapter(
    val items: List<Media>,
    val listener: MediaClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * Looks up the three row views once per inflated row, so binding does not repeat findViewById.
     */
    class MediaViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.media_list_item_image)
        val title: TextView = view.findViewById(R.id.media_list_item_title)
        val background: View = view.findViewById(R.id.media_list_item_background)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context: Context = parent.context
        val store = context.store
        val binding = parent.inflateBinding<MediaListItemBinding>(R.layout.media_list_item)
        val colors = store?.state?.colors
        // Colors may be null when there is no store or state, and the binding receives them as
        // they are; executing pending bindings applies them before the holder is returned.
        binding.colors = colors
        binding.executePendingBindings()
        val view = binding.root
        val viewHolder = MediaViewHolder(view)
        // All rows share this one listener, so it tells rows apart only by the tag written in
        // onBindViewHolder.
        viewHolder.background.setOnClickListener(this)
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mediaViewHolder = holder as MediaViewHolder
        val item = items[position]
        // The position is rewritten on every bind, so a recycled row always points at its current
        // item; for example, a row bound at position 3 and then clicked resolves to items[3].
        mediaViewHolder.background.tag = position
        mediaViewHolder.image.setImageOrNull(item.thumbnail)
        mediaViewHolder.title.text = item.title
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onClick(v: View?) {
        val tag = v?.tag
        // A null view, or one whose tag is not an Int, is ignored, so the listener is only called
        // with a looked-up item.
        if (tag !is Int) {
            return
        }
        val item = items[tag]
        listener.onMediaClick(item)
    }
}

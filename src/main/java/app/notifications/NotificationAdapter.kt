/*
 * Shows a list of notifications as rows. The adapter is itself the click listener for every row,
 * set once when the holder is created, and it finds the tapped notification through the position
 * that each bind writes into the row's tag. The list is held, not copied, so whoever changes it
 * must also notify the adapter.
 */
package app.notifications

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.analytics.setImage
import app.context.util.setTextOrHide
import app.context.util.store
import app.databinding.NotificationAbstractBinding
import app.helpers.getElapsedTimeText
import app.util.inflateBinding
import com.galtatro.R
import com.solbevia.zenvator.model.Notification

/**
 * The rows of NotificationsFragment (notification_list_item): title, body, how long ago, and the
 * image when the notification has one. A row's tag holds its position for the click.
 */
class NotificationAdapter(
    private val items: List<Notification>,
    private val listener: Listener
) : RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder>(), View.OnClickListener {

    interface Listener {
        fun onNotificationClick(notification: Notification)
    }

    class NotificationViewHolder(val binding: NotificationAbstractBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NotificationViewHolder {
        val binding = parent.inflateBinding<NotificationAbstractBinding>(R.layout.notification_list_item)
        binding.setColors(parent.context.store?.state?.colors)
        binding.executePendingBindings()
        /**
         * One listener serves all rows, so the position has to come from the clicked view.
         */
        return NotificationViewHolder(binding).apply { itemView.setOnClickListener(this@NotificationAdapter) }
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: NotificationViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        // The tag is rewritten on every bind because a recycled holder comes back for another
        // position.
        holder.itemView.tag = position
        binding.titleText.text = item.title
        binding.messageText.setTextOrHide(item.body)
        binding.timeText.text = item.publishedAt.getElapsedTimeText(holder.itemView.context)
        // A notification without an image hides the image view (GONE), so it takes no space.
        binding.notificationListItemImage.visibility = if (item.image == null) View.GONE else View.VISIBLE
        binding.notificationListItemImage.setImage(item.image)
    }

    override fun onClick(v: View?) {
        // A view whose tag isn't an Int is ignored.
        val position = v?.tag as? Int ?: return
        listener.onNotificationClick(items[position])
    }
}

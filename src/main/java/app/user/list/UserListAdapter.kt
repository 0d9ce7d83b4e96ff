/*
 * Shows user list rows in a RecyclerView. Both the followee and plain user items map to the single
 * USER_PROFILE view type. onCreateViewHolder inflates a data-bound layout, takes its colours from
 * the context's store and hands every holder the shared HelpListItem listener. onBindViewHolder
 * then binds each holder to its item and the wrapped PublicUser. The items list is read by
 * reference, so its owner must call a notify method after changing it.
 */
package app.user.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TwoTextColorsBinding
import app.helpers.getNavigator
import app.context.util.store
import com.galtatro.R

class UserListAdapter(private val items: List<UserListItem>,
                      private val listener: HelpListItem) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The Int code is what RecyclerView stores as a view type, and fromViewType maps it back to
     * the entry.
     */
    enum class ViewType(val viewType: Int) {
        USER_PROFILE(0);

        companion object {
            // Throws NoSuchElementException for an unknown view type
            fun fromViewType(viewType: Int) = values().first { type -> type.viewType == viewType }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * Both item kinds return 0, so fromViewType always resolves to USER_PROFILE for types made
     * here.
     */
    override fun getItemViewType(index: Int) = when(items[index]) {
        is UserListItem.User -> ViewType.USER_PROFILE.viewType
        is UserListItem.Followee -> ViewType.USER_PROFILE.viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, index: Int) {
        // Every holder this adapter creates is a UserViewHolder, so this cast and the single
        // branch below cover every holder that reaches this method.
        val holder = holder as UserListViewHolder
        val item = items[index]

        when(holder) {
            is UserListViewHolder.UserViewHolder -> {
                // Followee and User rows bind the same way, with the item itself and its
                // PublicUser.
                when(item) {
                    is UserListItem.Followee -> {
                        holder.bind(item, item.value)
                    }
                    is UserListItem.User -> {
                        holder.bind(item, item.value)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The store can be null, and the binding's colours are then null as well.
        val store = parent.context.store

        return ViewType.fromViewType(viewType).let { type ->
            when(type) {
                ViewType.USER_PROFILE -> {
                    val binding = DataBindingUtil.inflate<TwoTextColorsBinding>(
                            LayoutInflater.from(parent.context), R.layout.user_list_user_profile, parent, false)
                    binding.colors = store?.state?.colors
                    // Applies the colours at once, before the holder is created from the root
                    // view.
                    binding.executePendingBindings()
                    UserListViewHolder.UserViewHolder(binding.root, listener)
                }
            }
        }
    }
}

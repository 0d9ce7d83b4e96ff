/*
 * A RecyclerView adapter that turns a fixed list of UserEditItem values into five kinds of rows
 * for a user edit screen. getItemViewType maps each item subclass to a ViewType number.
 * onCreateViewHolder maps that number back, inflates the matching data-binding layout, gives it
 * the store's colors and wraps it in an EditViewHolder built with the optional EditListener.
 * onBindViewHolder fills the row from the item at that position and registers the holder itself as
 * the click, text or key listener. Items are only read by position and are never changed here.
 */
package app.useredit

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.analytics.setImage
import app.context.util.color
import app.context.util.colorByName as getColorByName
import app.context.util.imageByName
import app.context.util.imageByName as getNamedImage
import app.context.util.stringByName as getStringByName
import app.context.util.setTextOrHide
import app.databinding.ActionButtonsBinding
import app.databinding.ColorBackgroundBinding
import app.databinding.ColorsImageButtonBinding
import app.databinding.UserEditIdentityBinding as IdentityBinding
import app.databinding.InputFieldsBinding
import app.context.util.store
import app.store2.AppState
import com.galtatro.R

class UserEditAdapter(private val items: List<UserEditItem>, private val listener: EditListener?) :
    RecyclerView.Adapter<EditViewHolder>() {

    /**
     * Each value is the int that RecyclerView passes from getItemViewType to onCreateViewHolder,
     * so every value must be distinct; fromInt throws NoSuchElementException from first() when no
     * value matches.
     */
    enum class ViewType(val value: Int) {
        IMAGE(0),
        PROFILE(1),
        IDENTITY(2),
        ACCOUNT(3),
        SPACE(4);

        companion object {
            fun fromInt(value: Int) = values().first { it.value == value }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The when has no else branch, so a new UserEditItem subclass will not compile until it is
     * mapped here. The pairings are not by name: SocialItem maps to IDENTITY, EmptyItem to ACCOUNT
     * and PlaceholderItem to SPACE.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is UserEditItem.Img -> ViewType.IMAGE.value
        is UserEditItem.ProfileItem -> ViewType.PROFILE.value
        is UserEditItem.SocialItem -> ViewType.IDENTITY.value
        is UserEditItem.EmptyItem -> ViewType.ACCOUNT.value
        is UserEditItem.PlaceholderItem -> ViewType.SPACE.value
    }

    /**
     * Delegating to super sends payload updates to the two-argument onBindViewHolder, so a partial
     * change rebinds the whole row.
     */
    override fun onBindViewHolder(holder: EditViewHolder, position: Int, payloads: MutableList<Any>) =
        super.onBindViewHolder(holder, position, payloads)

    /**
     * The loop picks the ViewType whose value equals viewType, and return@run leaves run with that
     * holder. For example, viewType 2 yields an IdentityHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EditViewHolder = parent.run {
        // The store can be null, and then each binding gets null colors.
        val store = context.store
        for (type in ViewType.values()) {
            if (type.value != viewType) continue
            return@run when (type) {
                ViewType.IMAGE -> {
                    // attachToParent is false because RecyclerView attaches the returned view
                    // itself.
                    val binding = DataBindingUtil.inflate<ColorsImageButtonBinding>(
                        LayoutInflater.from(context),
                        R.layout.user_edit_image,
                        this,
                        false
                    )
                    binding.colors = store?.state?.colors
                    EditViewHolder.ImageHolder(binding.root, listener)
                }
                ViewType.PROFILE -> {
                    val binding = DataBindingUtil.inflate<InputFieldsBinding>(
                        LayoutInflater.from(context),
                        R.layout.user_edit_text,
                        this,
                        false
                    )
                    binding.colors = store?.state?.colors
                    EditViewHolder.TextHolder(binding.root, listener)
                }
                ViewType.IDENTITY -> {
                    val binding = DataBindingUtil.inflate<IdentityBinding>(
                        LayoutInflater.from(context),
                        R.layout.user_edit_identity,
                        this,
                        false
                    )
                    binding.colors = store?.state?.colors
                    // This applies the colors at once instead of on the next frame. The IMAGE and
                    // PROFILE rows skip this call, so their colors show at the next binding pass.
                    binding.executePendingBindings()
                    EditViewHolder.IdentityHolder(binding.root, listener)
                }
                ViewType.ACCOUNT -> {
                    val binding = DataBindingUtil.inflate<ActionButtonsBinding>(
                        LayoutInflater.from(context),
                        R.layout.user_edit_account,
                        this,
                        false
                    )
                    binding.colors = store?.state?.colors
                    binding.executePendingBindings()
                    EditViewHolder.AccountHolder(binding.root, listener)
                }
                ViewType.SPACE -> {
                    val binding = DataBindingUtil.inflate<ColorBackgroundBinding>(
                        LayoutInflater.from(context),
                        R.layout.user_edit_space,
                        this,
                        false
                    )
                    binding.colors = store?.state?.colors
                    binding.executePendingBindings()
                    EditViewHolder.SpaceHolder(binding.root)
                }
            }
        }
        // This is reached only when no ViewType carries the given value, and it raises the same
        // message as a failed first().
        throw NoSuchElementException("Array contains no element matching the predicate.")
    }

    override fun onBindViewHolder(holder: EditViewHolder, position: Int) {
        when (holder) {
            is EditViewHolder.ImageHolder -> {
                // If the item's type does not match the holder, binding stops silently and the
                // recycled view keeps its earlier content.
                val item = items[position] as? UserEditItem.Img ?: return
                holder.image.run {
                    // An in-memory bitmap wins over item.image, and the named "no_user_image" is
                    // used only when both are null.
                    if (item.bitmap != null) {
                        setImageBitmap(item.bitmap)
                    } else {
                        setImage(item.image ?: holder.itemView.context?.imageByName("no_user_image"))
                    }
                }
                holder.button.setOnClickListener(holder)
            }
            is EditViewHolder.TextHolder -> {
                val item = items[position] as? UserEditItem.ProfileItem ?: return
                holder.itemView.context.run {
                    holder.label.text = getStringByName("user_edit_${item.field}")
                    // A null value shows an empty field instead of the text "null".
                    holder.editText.setText(item.value ?: "")
                    // The item is kept on the view, so code that reads the tag can tell which
                    // field the text belongs to.
                    holder.editText.tag = item
                    // The display_name field uses the "guest" string as its hint. Any other field
                    // builds a key from its name, so field "email" looks up
                    // "user_edit_email_placeholder".
                    if (item.field == "display_name") holder.editText.hint = getStringByName("guest")
                    else holder.editText.hint = getStringByName("user_edit_${item.field}_placeholder")
                    // A color defined in the theme by name is used first, and the bundled
                    // textColorQuarternary resource is the fallback.
                    holder.editText.setHintTextColor(getColorByName("textColorQuarternary") ?: color(R.color.textColorQuarternary))
                    holder.editText.addTextChangedListener(holder)
                    holder.editText.setOnKeyListener(holder)
                }
            }
            is EditViewHolder.IdentityHolder -> {
                val item = items[position] as? UserEditItem.SocialItem ?: return
                holder.itemView.context.run {
                    holder.image.setImage(getNamedImage(item.provider))
                    // A non-null linkedId counts as linked, and then the status text and the
                    // action text both switch to their unlink wording.
                    if (item.linkedId != null) {
                        holder.statusText.text = getStringByName("user_edit_linked")
                        holder.actionText.text = getStringByName("user_edit_unlink")
                    } else {
                        holder.statusText.text = getStringByName("user_edit_not_linked")
                        holder.actionText.text = getStringByName("user_edit_link")
                    }
                    // The tag gives the shared click handler the item for this row.
                    holder.linkView.tag = item
                    holder.linkView.setOnClickListener(holder)
                }
            }
            is EditViewHolder.AccountHolder -> {
                val item = items[position] as? UserEditItem.EmptyItem ?: return
                holder.itemView.context.run {
                    holder.messageText.setTextOrHide(getStringByName("user_edit_account_message"))
                    holder.registerButton.text = getStringByName("user_edit_registration_button")
                    holder.signInButton.text = getStringByName("user_edit_signin_button")
                    // Both buttons share the holder as their click listener, so it has to tell
                    // them apart by the view that was clicked.
                    holder.registerButton.setOnClickListener(holder)
                    holder.signInButton.setOnClickListener(holder)
                }
            }
            is EditViewHolder.SpaceHolder -> {
                // There is nothing to bind here, because the spacer's look comes only from the
                // colors set when it was created.
                val item = items[position] as? UserEditItem.PlaceholderItem ?: return
            }
        }
    }
}

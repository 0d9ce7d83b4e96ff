/*
 * Builds the playlist maker's parameter list as a RecyclerView with three row kinds, chosen by the
 * PlaylistParameter subclass at each position. Rows are inflated with data binding and get the
 * store's colours once, when they are created. Binding then fills the description text, or gives a
 * choices row its own nested two-column grid adapter. Each choice button carries its choice in its
 * view tag, asks the listener whether it is selected and reports clicks back to it, so the
 * selection state lives with the listener, not here.
 */
package app.playlistmaker.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.util.store
import app.context.util.stringByName
import app.databinding.MaterialButtonsBinding
import app.databinding.PlaylistMakerParameterChoiceBinding
import app.databinding.PlaylistMakerParameterChoicesBinding
import app.databinding.SecondaryTextBinding
import app.theme.setButtonBackgroundTintState
import app.theme.setButtonTextColorState
import app.ui.zenvator.HtmlTextLoader
import app.ui.zenvator.LinkClickMovementMethod
import com.galtatro.R
import app.lineup.Choice as ParameterChoice

/**
 * The playlist maker's parameters: the description (html, its links reported to [linkListener]),
 * a row of choices for each parameter, the chosen ones selected, and the services' buttons.
 */
class ParameterAdapter(
    val items: List<PlaylistParameter>,
    val htmlTextLoader: HtmlTextLoader,
    val linkListener: LinkClickMovementMethod.OnLinkClickListener,
    val listener: ParameterListener
) : RecyclerView.Adapter<ParameterViewHolder>() {

    override fun getItemCount() = items.size

    /**
     * These numbers are the view types that onCreateViewHolder switches on. The sealed class makes
     * this when exhaustive, so a new PlaylistParameter subclass will not compile here until it
     * gets a type.
     */
    override fun getItemViewType(position: Int) = when (items[position]) {
        is PlaylistParameter.Description -> 0
        is PlaylistParameter.Choices -> 1
        is PlaylistParameter.Services -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ParameterViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // This is null when the context has no store, and the bindings then get null colours.
        val colors = parent.context.store?.state?.colors
        return when (viewType) {
            0 -> DescriptionViewHolder(DataBindingUtil.inflate(inflater, R.layout.playlist_maker_parameter_description, parent, false))
            1 -> ChoicesViewHolder(DataBindingUtil.inflate(inflater, R.layout.playlist_maker_parameter_choices, parent, false))
            else -> {
                // Every view type other than 0 and 1 ends up here. The services row is fully set
                // up at creation and has no case in onBindViewHolder, so its title and colours are
                // not refreshed on rebind.
                val binding: MaterialButtonsBinding = DataBindingUtil.inflate(inflater, R.layout.playlist_maker_parameter_services, parent, false)
                binding.setColors(colors)
                binding.executePendingBindings()
                binding.titleView.text = parent.context.getString(R.string.playlist_maker_services)
                ParameterServiceViewHolder(binding.root, listener)
            }
        }.also { holder ->
            (holder as? DescriptionViewHolder)?.binding?.run {
                // Colours are applied here, after the when, so that the when can stay an
                // expression. executePendingBindings applies them at once rather than on the next
                // frame.
                setColors(colors)
                executePendingBindings()
            }
            (holder as? ChoicesViewHolder)?.binding?.run {
                setColors(colors)
                executePendingBindings()
                // The nested grid shows two choice buttons per line.
                recycler.layoutManager = GridLayoutManager(parent.context, 2)
            }
        }
    }

    /**
     * A new ChoiceAdapter is made on every bind of a choices row, and this is what redraws the
     * buttons' selected state. The services row has no case and is left as it was created.
     */
    override fun onBindViewHolder(holder: ParameterViewHolder, position: Int) {
        val item = items[position]
        when (holder) {
            is DescriptionViewHolder -> {
                val context = holder.itemView.context
                holder.binding.firstText.text = context.stringByName("playlist_maker_title")
                holder.binding.secondText.text = htmlTextLoader.toSpanned(context.stringByName("playlist_maker_description") ?: "")
                // The description resource holds html, and its links go to linkListener through
                // this movement method.
                holder.binding.secondText.movementMethod = LinkClickMovementMethod(linkListener)
            }
            is ChoicesViewHolder -> holder.binding.recycler.adapter = ChoiceAdapter(item as PlaylistParameter.Choices)
        }
    }

    class DescriptionViewHolder(val binding: SecondaryTextBinding) : ParameterViewHolder(binding.root)

    class ChoicesViewHolder(val binding: PlaylistMakerParameterChoicesBinding) : ParameterViewHolder(binding.root)

    class ChoiceViewHolder(val binding: PlaylistMakerParameterChoiceBinding) : RecyclerView.ViewHolder(binding.root)

    /** One button a choice of [item]; the chosen ones are selected. */
    inner class ChoiceAdapter(val item: PlaylistParameter.Choices) : RecyclerView.Adapter<ChoiceViewHolder>(), View.OnClickListener {
        override fun getItemCount() = item.choices.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceViewHolder {
            val binding: PlaylistMakerParameterChoiceBinding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.playlist_maker_parameter_choice, parent, false)
            binding.setColors(parent.context.store?.state?.colors)
            binding.executePendingBindings()
            // Tint and text-colour states are set once per button, at creation. Only the text, the
            // tag and the selected flag change on each bind.
            binding.button.setButtonBackgroundTintState(0)
            binding.button.setButtonTextColorState(0)
            // One click listener, this adapter, serves every button. The clicked choice is read
            // back from the tag set in onBindViewHolder.
            binding.button.setOnClickListener(this)
            return ChoiceViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ChoiceViewHolder, position: Int) {
            val choice = item.choices[position]
            holder.binding.button.text = choice.label(holder.itemView.context)
            holder.binding.button.tag = choice
            // Selection is asked of the listener on each bind and is not stored here, so a click
            // shows no change until the row is bound again.
            holder.binding.button.isSelected = listener.isChosen(item, choice)
        }

        override fun onClick(view: View) {
            // The parameter row is passed along with the choice, so the listener knows which
            // parameter the choice belongs to.
            listener.onChoiceClick(item, view.tag as ParameterChoice)
        }
    }
}

/*
 * Turns a list of ImageItem values into four kinds of rows: header, info, image and confirm.
 * getItemViewType maps each item's subclass to a ViewType code, onCreateViewHolder inflates the
 * matching data-bound layout tinted with the app state's colors, and onBindViewHolder fills the
 * holder from the item. Clicks on info backgrounds, image buttons, image views and confirm
 * checkboxes go to the holder itself, which reads the item back from the view's tag. HTML
 * descriptions are rendered through the HtmlTextHost.
 */
package questionnaire2

import app.context.util.store
import androidx.databinding.DataBindingUtil
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.context.util.drawableByName
import app.context.util.stringByName
import app.context.util.setTextOrHide
import app.databinding.ButtonTextsBinding
import app.databinding.SingleTextColorBinding
import app.databinding.ThreeTextBinding
import app.databinding.TwoTextBinding2
import app.helpers.formatImageTakenAt
import app.store2.AppState
import app.ui.zenvator.HtmlTextHost
import app.context.util.dpToPx
import app.analytics.hide
import app.analytics.show
import com.galtatro.R

internal class QuestionnaireImageAdapter(
    val items: List<ImageItem>,
    val cameraHandler: HtmlTextHost,
    val actionHandler: ImageItemListener,
) : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * The codes are what RecyclerView passes around as view types, so each code must stay distinct
     * and match one branch of getItemViewType.
     */
    enum class ViewType(val code: Int) {
        HEADER(0),
        INFO(1),
        IMAGE(2),
        CONFIRM(3);

        companion object {
            /**
             * first throws NoSuchElementException when no constant has the code, so only codes
             * produced by getItemViewType may reach here.
             */
            fun fromCode(code: Int): ViewType = values().first { it.code == code }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * The when has no else branch, so it only compiles while it covers every ImageItem subclass:
     * HeaderItem gives 0, InfoItem 1, ImageEntryItem 2 and ConfirmItem 3.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is ImageItem.HeaderItem -> ViewType.HEADER.code
            is ImageItem.InfoItem -> ViewType.INFO.code
            is ImageItem.ImageEntryItem -> ViewType.IMAGE.code
            is ImageItem.ConfirmItem -> ViewType.CONFIRM.code
        }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item: ImageItem = items[position]
        // Each branch also checks the item's own type, so a holder paired with an item of the
        // wrong kind is left unbound rather than failing a cast.
        when (holder) {
            is ItemViewHolder.HeaderViewHolder -> if (item is ImageItem.HeaderItem) {
                holder.simpleHtmlable.setHtmlText(holder.description, item.description)
            }

            is ItemViewHolder.InfoViewHolder -> if (item is ImageItem.InfoItem) {
                // The tag lets the holder, acting as click listener, find which item was tapped.
                holder.background.tag = item
                holder.background.setOnClickListener(holder)
                holder.title.setText(item.title)
                holder.detail.setText(item.detail)
            }

            is ItemViewHolder.ImageViewHolder -> if (item is ImageItem.ImageEntryItem) {
                holder.imageTitle.setTextOrHide("")
                holder.imageButton.setText(holder.itemView.context.stringByName("take_photo"))
                holder.imageButton.tag = item
                holder.imageButton.setOnClickListener(holder)
                // With no bitmap the take-photo button is shown, and the image area keeps a fixed
                // 240 dp height so the row does not collapse. Once a bitmap exists, the button is
                // hidden and the view wraps the picture.
                if (item.bitmap == null) {
                    holder.imageButton.show()
                } else {
                    holder.imageButton.hide()
                }
                if (item.bitmap == null) {
                    holder.imageView.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        holder.itemView.dpToPx(240.0f).toInt()
                    )
                    holder.imageView.setImageDrawable(null)
                } else {
                    holder.imageView.layoutParams = FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    holder.imageView.setImageBitmap(item.bitmap)
                }
                // A null date passes null, so no capture date is formatted.
                holder.imageDate.setTextOrHide(item.date?.let {
                    it.formatImageTakenAt(holder.itemView.context)
                })
                holder.imageView.tag = item
                holder.imageView.setOnClickListener(holder)
                holder.simpleHtmlable.setHtmlText(holder.imageDescription, item.description)
            }

            is ItemViewHolder.ConfirmViewHolder -> if (item is ImageItem.ConfirmItem) {
                holder.checkButton.tag = item
                holder.checkButton.setOnClickListener(holder)
                // The confirm row's texts and its checkbox show the item's, checked or unchecked.
                holder.title.setTextOrHide(item.title)
                holder.subtitle.setTextOrHide(item.subtitle)
                holder.content.setTextOrHide(item.content)
                holder.checkButton.text = item.checkButtonTitle
                holder.checkButton.setIcon(holder.itemView.context.drawableByName(if (item.isChecked) "checkbox_checked" else "checkbox_unchecked"))
            }
        }
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): ItemViewHolder {
        // When the context has no store, or its state is not an AppState, colors is null for every
        // layout.
        val store = group.context.store
        return ViewType.fromCode(viewType).let { type ->
            val colors = (store?.state as? AppState)?.colors
            when (type) {
                ViewType.HEADER -> {
                    val binding = DataBindingUtil.inflate<SingleTextColorBinding>(
                        LayoutInflater.from(group.context),
                        R.layout.questionnaire_image_header,
                        group,
                        false
                    )
                    binding.colors = colors
                    // Applying the bindings here puts the colors on the views before the holder is
                    // returned.
                    binding.executePendingBindings()
                    // The header holder gets the HtmlTextHost so it can render its HTML
                    // description.
                    ItemViewHolder.HeaderViewHolder(binding.root, cameraHandler)
                }

                ViewType.INFO -> {
                    val binding = DataBindingUtil.inflate<TwoTextBinding2>(
                        LayoutInflater.from(group.context),
                        R.layout.questionnaire_image_info,
                        group,
                        false
                    )
                    binding.colors = colors
                    binding.executePendingBindings()
                    ItemViewHolder.InfoViewHolder(binding.root, actionHandler)
                }

                ViewType.IMAGE -> {
                    val binding = DataBindingUtil.inflate<ThreeTextBinding>(
                        LayoutInflater.from(group.context),
                        R.layout.questionnaire_image_image,
                        group,
                        false
                    )
                    binding.colors = colors
                    binding.executePendingBindings()
                    // Image rows need both handlers: one renders HTML descriptions and one handles
                    // clicks.
                    ItemViewHolder.ImageViewHolder(binding.root, cameraHandler, actionHandler)
                }

                ViewType.CONFIRM -> {
                    val binding = DataBindingUtil.inflate<ButtonTextsBinding>(
                        LayoutInflater.from(group.context),
                        R.layout.questionnaire_image_confirm,
                        group,
                        false
                    )
                    binding.colors = colors
                    binding.executePendingBindings()
                    ItemViewHolder.ConfirmViewHolder(binding.root, actionHandler)
                }
            }
        }
    }
}

/*
 * Turns a list of AdmissionItem values into three kinds of RecyclerView rows. getItemViewType maps
 * each item's subclass to a ViewType code. onCreateViewHolder turns that code back into a
 * ViewType, inflates the matching layout, hands it the store's current colors and wraps it in the
 * matching AdmissionViewHolder. onBindViewHolder then copies the item's fields into that holder,
 * and image rows report taps through the BitmapCallback given to the constructor.
 */
package admission

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.context.util.color
import app.context.util.colorByName
import app.context.util.setTextOrHide
import app.helpers.getStore
import app.util.inflateBinding
import com.galtatro.R
import app.databinding.AdmissionCompletionHeaderBinding
import app.databinding.AdmissionCompletionBinding as AdmissionCompletionImageBinding
import app.databinding.AdmissionCompletionInfoBinding

open class AdmissionCompletionAdapter(
    val items: List<AdmissionItem>,
    val listener: BitmapCallback,
) : RecyclerView.Adapter<AdmissionViewHolder>() {
    /**
     * RecyclerView passes these integer codes from getItemViewType to onCreateViewHolder, so each
     * code must stay unique, since fromTypeCode takes the first match.
     */
    enum class ViewType(val typeCode: Int) {
        HEADER(0),
        INFO(1),
        IMAGE(2),
        ;

        companion object {
            /**
             * Throws NoSuchElementException for a code that no constant carries, for example 3, so
             * only codes produced by getItemViewType should reach here.
             */
            fun fromTypeCode(typeCode: Int): ViewType =
                values().first { it.typeCode == typeCode }
        }
    }

    override fun getItemCount(): Int =
        items.size

    /**
     * The when covers every case of the sealed AdmissionItem, so a new subclass will not compile
     * here until it gets a type code.
     */
    override fun getItemViewType(position: Int): Int =
        when (items[position]) {
            is AdmissionItem.Header -> ViewType.HEADER.typeCode
            is AdmissionItem.Info -> ViewType.INFO.typeCode
            is AdmissionItem.Image -> ViewType.IMAGE.typeCode
        }

    override fun onBindViewHolder(holder: AdmissionViewHolder, position: Int) {
        val item = items[position]
        // Dispatch is on the holder type, and each branch re-checks the item with a safe cast,
        // leaving the row unbound instead of throwing when the two disagree.
        when (holder) {
            is AdmissionViewHolder.HeaderViewHolder -> {
                val header = item as? AdmissionItem.Header ?: return
                val context = holder.view.context
                header.messages.forEach { headerMessage ->
                    holder.message.text = context.getString(headerMessage.message)
                }
            }
            is AdmissionViewHolder.InfoViewHolder -> {
                val info = item as? AdmissionItem.Info ?: return
                with(holder) {
                    title.text = info.title
                    detail.text = info.detail
                    // Prefers a color resolved by name, and falls back to the colorAlert resource
                    // when that lookup gives null.
                    val color = view.context.colorByName("colorAlert")
                        ?: view.context.color(R.color.colorAlert)
                    detail.setTextColor(color)
                }
            }
            is AdmissionViewHolder.ImageViewHolder -> {
                val image = item as? AdmissionItem.Image ?: return
                with(holder) {
                    title.text = image.title
                    detail.text = image.detail
                    imageView.setImageBitmap(image.bitmap)
                    date.setTextOrHide(image.takenAt)
                    // The item is kept as the container's tag so that ImageViewHolder.onClick can
                    // read its bitmap back, and the holder itself serves as the click listener.
                    imageContainer.tag = image
                    imageContainer.setOnClickListener(this)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdmissionViewHolder {
        val store = parent.context.getStore()
        return ViewType.fromTypeCode(viewType).let { type ->
            when (type) {
                ViewType.HEADER -> {
                    val binding = parent.inflateBinding<AdmissionCompletionHeaderBinding>(R.layout.admission_completion_header)
                    // Colors are set and bindings executed right away so the row is styled before
                    // its first bind; with no store, colors stay null.
                    binding.colors = store?.state?.colors
                    binding.executePendingBindings()
                    AdmissionViewHolder.HeaderViewHolder(binding.root)
                }
                ViewType.INFO -> {
                    val binding = parent.inflateBinding<AdmissionCompletionInfoBinding>(R.layout.admission_completion_info)
                    binding.colors = store?.state?.colors
                    binding.executePendingBindings()
                    AdmissionViewHolder.InfoViewHolder(binding.root)
                }
                ViewType.IMAGE -> {
                    val binding = parent.inflateBinding<AdmissionCompletionImageBinding>(R.layout.admission_completion_image)
                    binding.colors = store?.state?.colors
                    binding.executePendingBindings()
                    AdmissionViewHolder.ImageViewHolder(binding.root, listener)
                }
            }
        }
    }
}

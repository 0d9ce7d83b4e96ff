package app.choice

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The choices a ChoiceFragment shows, handed to it in its arguments ("view_items").
 */
object ChoiceItems {
    @Parcelize
    data class ChoiceItem(override val id: Int, val title: String, val state: OrderableState) : ChoiceAdapter.Item, Parcelable
}

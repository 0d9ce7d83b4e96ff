/*
 * Serializes the full ticket list to JSON under the "ticket_items" preferences key, overwriting
 * the previous list.
 */
package app.store

import android.content.SharedPreferences
import app.api.createClient
import com.solbevia.zenvator.model.Ticket
import kotlinx.serialization.encodeToString

data class TicketStore(val sharedPreferences: SharedPreferences) {

    fun saveTickets(tickets: List<Ticket>) {
        sharedPreferences.edit().apply {
            val jsonForFile = createClient()
            putString(
                "ticket_items",
                jsonForFile.encodeToString(tickets)
            )
            // apply() writes asynchronously and does not report failure.
            apply()
        }
    }
}

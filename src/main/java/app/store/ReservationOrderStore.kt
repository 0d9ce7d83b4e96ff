/*
 * Serializes a list of reservation orders to JSON and stores it in SharedPreferences under the key
 * reservation_items.
 */
package app.store

import android.content.SharedPreferences
import app.api.createClient
import com.solbevia.zenvator.model.ReservationOrder
import kotlinx.serialization.encodeToString

data class ReservationOrderStore(val sharedPreferences: SharedPreferences) {

    /**
     * Each save replaces the whole stored list; apply() updates memory at once and writes to disk
     * asynchronously.
     */
    fun saveOrders(value: List<ReservationOrder>) {
        sharedPreferences.edit()
            .also {
                val client = createClient()
                it.putString("reservation_items", client.encodeToString(value))
            }
            .apply()
    }
}

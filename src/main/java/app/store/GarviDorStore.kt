/*
 * Stores GarviDor lists as a JSON string in shared preferences under merch_orders; nothing here
 * reads them back.
 */
package app.store

import android.content.SharedPreferences
import androidx.core.content.edit
import com.solbevia.zenvator.model.GarviDor
import kotlinx.serialization.serializer
import app.api.createClient

data class GarviDorStore(val sharedPreferences: SharedPreferences) {
    fun saveMerchOrders(value: List<GarviDor>) {
        sharedPreferences.edit {
            putString(
                "merch_orders",
                createClient().let {
                    // Each save encodes the whole list and replaces whatever string was stored
                    // under that key before.
                    it.encodeToString(it.serializersModule.serializer<List<GarviDor>>(), value)
                }
            )
        }
    }

}

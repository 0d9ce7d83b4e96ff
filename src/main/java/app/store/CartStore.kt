/*
 * Serializes the whole cart list to JSON and stores it under the "carts" preferences key,
 * replacing any earlier value.
 */
package app.store

import android.content.SharedPreferences
import app.api.createClient
import com.solbevia.zenvator.model.Cart
import kotlinx.serialization.encodeToString

data class CartStore(val sharedPreferences: SharedPreferences) {

    fun saveCarts(carts: List<Cart>) {
        sharedPreferences.edit().apply {
            val jsonForFile = createClient()
            putString(
                "carts",
                jsonForFile.encodeToString(carts)
            )
            // apply() writes the edit asynchronously and reports no failure to the caller.
            apply()
        }
    }
}

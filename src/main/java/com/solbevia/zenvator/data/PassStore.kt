/*
 * Stores a list of Pass values as one string, serialized with the format from createClient, under
 * a fixed SharedPreferences key.
 */
package com.solbevia.zenvator.data

import android.content.SharedPreferences
import app.api.createClient
import com.solbevia.zenvator.model.Pass
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.encodeToString

@Serializable
data class PassStore(
    @Contextual val sharedPreferences: SharedPreferences
) {
    /**
     * Each call replaces the whole stored list, and apply writes to disk in the background.
     */
    fun savePasses(value: List<Pass>) {
        sharedPreferences.edit()
            .putString(
                PASS_ITEMS,
                createClient().encodeToString(value)
            )
            .apply()
    }

    companion object {
        private const val PASS_ITEMS = "pass_items"
    }
}

/*
 * Persists the current user and several tokens in SharedPreferences. The user is stored as JSON
 * under "current_user". loadUser decodes that JSON, and when the key is missing it falls back to a
 * User built from an empty string and nulls. Token helpers read either the injected preferences or
 * the ones from context.preferences.
 */
package app.store

import android.content.Context
import android.content.SharedPreferences
import app.api.createClient
import app.context.util.preferences
import com.solbevia.zenvator.api.AppleMusicToken
import com.solbevia.zenvator.api.TwitterToken
import com.solbevia.zenvator.model.User
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import java.util.UUID

data class UserStore(private val sharedPreferences: SharedPreferences) {

    fun loadUser(): User {
        // A stored JSON null decodes to a null User, which also leads to the fallback below.
        val currentUser = sharedPreferences.getString("current_user", null)?.let {
            val jsonForFile = createClient()
            jsonForFile.decodeFromString<User?>(it)
        }
        return currentUser ?: User("", null, null, null, null, null)
    }

    fun saveUser(user: User) {
        sharedPreferences.edit().apply {
            val jsonForFile = createClient()
            putString(
                "current_user",
                jsonForFile.encodeToString(user)
            )
            apply()
        }
    }

    /**
     * Held only in memory on this instance and never written to preferences.
     */
    var appleMusicToken: AppleMusicToken? = null

    fun clearTwitterToken(token: TwitterToken?) {
        sharedPreferences.edit().apply {
            putString("twitter_token", null)
            apply()
        }
    }

    /**
     * Returns null until something stores a value under "fcm_token".
     */
    fun getFcmToken(context: Context) =
        context.preferences.getString("fcm_token", null)

    companion object {
        fun getOrCreateToken(context: Context): String {
            // On first use a random UUID is generated and stored under "token", so later calls
            // return the same string.
            return context.preferences.getString("token", null)?.let { it } ?: let {
                val token = UUID.randomUUID().toString()
                context.preferences.edit().let {
                    it.putString("token", token)
                    it.apply()
                }
                token
            }
        }
    }
}

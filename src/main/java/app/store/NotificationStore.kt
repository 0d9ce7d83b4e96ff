/*
 * Saves notification lists to a prefixed notifications.json file and builds notifications from the
 * bundled raw resource, which is decoded as an API envelope of NotificationData.
 */
package app.store

import android.content.Context
import com.galtatro.R
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.NotificationData
import com.solbevia.zenvator.model.Notification
import kotlinx.serialization.serializer
import app.api.createClient
import app.context.util.writeFile
import java.io.FileNotFoundException
import java.io.UnsupportedEncodingException

data class NotificationStore(val prefix: String?) {
    fun fileName(key: String) = prefix?.let { "${it}_${key}" } ?: key

    @Throws(FileNotFoundException::class, UnsupportedEncodingException::class)
    fun saveNotifications(context: Context, value: List<Notification>) {
        // The serializer type is inferred from value, so the file holds a plain JSON array of
        // Notification rather than the API envelope that loadNotifications reads.
        val json = createClient().let {
            it.encodeToString(it.serializersModule.serializer(), value)
        }
        context.writeFile(fileName("notifications.json"), json)
    }

    fun loadNotifications(context: Context): List<Notification> {
        val json = context.resources.openRawResource(R.raw.notifications)
            .bufferedReader()
            .use { it.readText() }
        val d = createClient().let {
            it.decodeFromString(it.serializersModule.serializer<APIResource<List<NotificationData>, Nothing, APIResourceMeta>>(), json)
        }
        return Notification.toNotifications(d)
    }

}

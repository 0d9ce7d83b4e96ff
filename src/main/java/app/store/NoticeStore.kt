/*
 * Stores notice lists in a prefixed notices.json file and loads notices from the bundled raw
 * notices resource, both through the JSON client from createClient.
 */
package app.store

import android.content.Context
import com.galtatro.R
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.NoticeAttributes
import com.solbevia.zenvator.model.Notice
import kotlinx.serialization.serializer
import app.api.createClient
import app.context.util.writeFile
import java.io.FileNotFoundException
import java.io.UnsupportedEncodingException

data class NoticeStore(val prefix: String?) {
    /**
     * A null prefix returns the key as it is; otherwise the prefix and key are joined by an
     * underscore.
     */
    fun fileName(key: String) = prefix?.let { "${it}_${key}" } ?: key

    @Throws(FileNotFoundException::class, UnsupportedEncodingException::class)
    fun saveNotices(context: Context, value: List<Notice>) {
        val json = createClient().let {
            it.encodeToString(it.serializersModule.serializer(), value)
        }
        context.writeFile(fileName("notices.json"), json)
    }

    fun loadNotices(context: Context): List<Notice> {
        val json = context.resources.openRawResource(R.raw.notices)
            .bufferedReader()
            .use { it.readText() }
        val d = createClient().let {
            // The raw text must match the full API envelope of NoticeAttributes entries; on a
            // mismatch decodeFromString throws, and loadNotices does not catch it.
            it.decodeFromString(it.serializersModule.serializer<APIResource<List<APIResourceData<NoticeAttributes, Nothing>>, Nothing, APIResourceMeta>>(), json)
        }
        return Notice.fromResponse(d)
    }
}

/*
 * Writes media lists to a private file and reads media from the bundled raw media resource,
 * decoding both through the JSON client from createClient. Saving and loading use different
 * sources: loadMedia never reads the file that saveMedia writes.
 */
package app.store

import android.content.Context
import com.galtatro.R
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.MediaData
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.model.Media
import kotlinx.serialization.serializer
import app.api.createClient
import app.context.util.writeFile
import java.io.FileNotFoundException
import java.io.UnsupportedEncodingException

data class MediaStore(val prefix: String?) {
    /**
     * With prefix "a", the key media.json becomes a_media.json; a null prefix leaves the key
     * unchanged.
     */
    fun fileName(key: String) = prefix?.let { "${it}_${key}" } ?: key

    @Throws(FileNotFoundException::class, UnsupportedEncodingException::class)
    fun saveMedia(context: Context, value: List<Media>) {
        val json = createClient().let {
            it.encodeToString(it.serializersModule.serializer(), value)
        }
        context.writeFile(fileName("media.json"), json)
    }

    fun loadMedia(context: Context): List<Media> {
        val json = context.resources.openRawResource(R.raw.media)
            .bufferedReader()
            .use { it.readText() }
        val d = createClient().let {
            // The raw text is decoded as a full API resource envelope, which Media.fromResponse
            // then turns into models.
            it.decodeFromString(it.serializersModule.serializer<APIResource<List<MediaData>, Nothing, APIResourceMeta>>(), json)
        }
        return Media.fromResponse(d)
    }
}

/*
 * Keeps merch items and banners in two prefixed JSON files that are seeded once from the bundled
 * raw merches resource. seedMerches checks whether the items file exists. Only when it is missing
 * does it decode the resource with loadMerches and write both files through saveMerches.
 */
package app.store

import android.content.Context
import com.galtatro.R
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.MerchData
import com.solbevia.zenvator.api.MerchMeta
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.model.Banner
import com.solbevia.zenvator.model.MerchItem
import kotlinx.serialization.serializer
import app.api.createClient
import app.context.util.fileExists
import app.context.util.writeFile
import java.io.FileNotFoundException
import java.io.UnsupportedEncodingException

data class MerchesStore(val prefix: String?) {
    fun fileName(key: String) = prefix?.let { "${it}_${key}" } ?: key

    @Throws(FileNotFoundException::class, UnsupportedEncodingException::class)
    fun saveMerches(context: Context, items: List<MerchItem>, banners: List<Banner>) {
        // One client encodes both lists into separate files, so if the second write throws, the
        // items file has already been written.
        createClient().also {
            val js = it
            context.writeFile(
                fileName("merches.json"),
                js.encodeToString(js.serializersModule.serializer(), items)
            )
            context.writeFile(
                fileName("merch_banners.json"),
                js.encodeToString(js.serializersModule.serializer(), banners)
            )
        }
    }

    fun loadMerches(context: Context): Pair<List<MerchItem>, List<Banner>> {
        val json = context.resources.openRawResource(R.raw.merches)
            .bufferedReader()
            .use { it.readText() }
        val client = createClient()
        val items = client.let {
            it.decodeFromString(it.serializersModule.serializer<APIResource<List<MerchData>, Nothing, MerchMeta>>(), json)
        }.let { MerchItem.fromMerchResponse(it) }
        // The same JSON is decoded a second time, so items and banners are both derived from one
        // merch resource.
        val banners = client.let {
            it.decodeFromString(it.serializersModule.serializer<APIResource<List<MerchData>, Nothing, MerchMeta>>(), json)
        }.let { Banner.fromMerchResource(it) }
        return items to banners
    }

    @Throws(FileNotFoundException::class, UnsupportedEncodingException::class)
    fun seedMerches(context: Context) {
        // Only the items file is checked, so an existing merches.json with a missing
        // merch_banners.json is not seeded again.
        if (!context.fileExists(fileName("merches.json"))) {
            val (items, banners) = loadMerches(context)
            saveMerches(context, items, banners)
        }
    }

}

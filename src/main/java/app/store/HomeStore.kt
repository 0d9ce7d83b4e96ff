/*
 * Decodes the bundled home resource into a list of home items and stores that list as JSON in a
 * prefixed home.json file. seedHomeIfAbsent ties the two together. It uses the existence of
 * home.json as its only check, and when the file is missing it saves the freshly decoded bundled
 * items.
 */
package app.store

import android.content.Context
import app.api.createClient
import app.context.util.fileExists
import app.context.util.writeFile
import com.galtatro.R
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.HomeItemAttributes
import com.solbevia.zenvator.api.HomeItemIncludedData
import com.solbevia.zenvator.api.HomeItemRelationships
import com.solbevia.zenvator.model.HomeItem
import java.io.FileNotFoundException
import java.io.UnsupportedEncodingException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * ホームアイテム
 */
data class HomeStore(val prefix: String?) {
    /**
     * A null prefix returns the name as is; prefix "dev" turns "home.json" into "dev_home.json".
     */
    fun prefixedName(name: String): String {
        return if (prefix == null) {
            name
        } else {
            "${prefix}_$name"
        }
    }

    fun loadHomeItems(context: Context): ArrayList<HomeItem> {
        val responseData = context.resources.openRawResource(R.raw.home).bufferedReader()
            .use { it.readText() }
        val json = createClient()
        val data = json.decodeFromString<
            APIResource<
                List<APIResourceData<HomeItemAttributes, HomeItemRelationships>>,
                List<HomeItemIncludedData>,
                APIResourceMeta
                >
            >(responseData)
        // The decoded items are copied into a new ArrayList, the type saveHomeItems expects.
        return ArrayList(HomeItem.fromApiResource(data))
    }

    /**
     * SeedHomeIfAbsentはファイルがない場合に初期値を保存する.
     * ファイルがある場合は何もしない.
     */
    @Throws(FileNotFoundException::class, UnsupportedEncodingException::class)
    fun seedHomeIfAbsent(context: Context) {
        // An existing home.json is left untouched whatever its content, so saved changes are not
        // replaced by the bundled data.
        if (!context.fileExists(prefixedName("home.json"))) {
            context.run {
                saveHomeItems(this, loadHomeItems(this))
            }
        }
    }

    @Throws(FileNotFoundException::class, UnsupportedEncodingException::class)
    fun saveHomeItems(context: Context, items: ArrayList<HomeItem>) {
        // The client is the run receiver, so encodeToString uses its settings.
        createClient().run {
            context.writeFile(
                prefixedName("home.json"),
                encodeToString<ArrayList<HomeItem>>(items)
            )
        }
    }
}

/*
 * Decodes the bundled help resource into help items and their categories, and saves both lists as
 * JSON into two files whose names take an optional prefix. Loading reads only the raw resource,
 * never the saved files. Both directions use the serializer from createClient.
 */
package app.store

import android.content.Context
import app.api.createClient
import app.context.util.writeFile
import com.galtatro.R
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.HelpAttributes
import com.solbevia.zenvator.api.HelpCategoryAttributes
import com.solbevia.zenvator.api.HelpRelationships
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.model.Help
import com.solbevia.zenvator.model.HelpCategory
import java.io.FileNotFoundException
import java.io.UnsupportedEncodingException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

data class HelpStore(val prefix: String?) {
    /**
     * A null prefix keeps the name as is; prefix "dev" and "helps.json" give "dev_helps.json".
     */
    fun prefixedName(name: String): String {
        return if (prefix == null) {
            name
        } else {
            "${prefix}_$name"
        }
    }

    fun loadHelpsAndCategories(context: Context): Pair<List<Help>, List<HelpCategory>> {
        // The whole resource is read into memory as text, and use closes the reader even if
        // reading throws.
        val responseData = context.resources.openRawResource(R.raw.helps).bufferedReader()
            .use { it.readText() }
        val json = createClient()
        val data = json.decodeFromString<
            APIResource<
                List<APIResourceData<HelpAttributes, HelpRelationships>>,
                List<APIResourceData<HelpCategoryAttributes, Nothing>>,
                APIResourceMeta
                >
            >(responseData)
        // Categories are built first because createSortedHelps needs them to build the helps.
        val categories = HelpCategory.createSortedCategories(data)
        return Pair<List<Help>, List<HelpCategory>>(
            Help.createSortedHelps(data, categories),
            categories
        )
    }

    @Throws(FileNotFoundException::class, UnsupportedEncodingException::class)
    fun saveHelpsAndCategories(context: Context, items: List<Help>, categories: List<HelpCategory>) {
        // helps.json is written before help_categories.json, so if the first write throws, the
        // categories file is not written.
        createClient().run {
            context.writeFile(prefixedName("helps.json"), encodeToString<List<Help>>(items))
            context.writeFile(
                prefixedName("help_categories.json"),
                encodeToString<List<HelpCategory>>(categories)
            )
        }
    }
}

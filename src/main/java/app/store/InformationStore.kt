/*
 * Decodes the bundled information resource into information items and their categories, and saves
 * both lists as JSON into two files whose names take an optional prefix. Loading reads only the
 * raw resource. Saving writes the items first, then the categories, and both are encoded by the
 * serializer from createClient.
 */
package app.store

import android.content.Context
import app.api.createClient
import app.context.util.writeFile
import com.galtatro.R
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.InformationAttributes
import com.solbevia.zenvator.api.InformationCategoryAttributes
import com.solbevia.zenvator.api.InformationRelationships
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.model.Information
import com.solbevia.zenvator.model.InformationCategory
import java.io.FileNotFoundException
import java.io.UnsupportedEncodingException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

data class InformationStore(val prefix: String?) {
    /**
     * With a null prefix the name is returned unchanged; prefix "dev" turns "information.json"
     * into "dev_information.json".
     */
    fun prefixedName(name: String): String {
        return if (prefix == null) {
            name
        } else {
            "${prefix}_$name"
        }
    }

    fun loadInformation(context: Context): Pair<List<Information>, List<InformationCategory>> {
        // The full resource text is read at once, and use closes the reader even when reading
        // throws.
        val responseData = context.resources.openRawResource(R.raw.information).bufferedReader()
            .use { it.readText() }
        val json = createClient()
        val data = json.decodeFromString<
            APIResource<
                List<APIResourceData<InformationAttributes, InformationRelationships>>,
                List<APIResourceData<InformationCategoryAttributes, Nothing>>,
                APIResourceMeta
                >
            >(responseData)
        // Categories are decoded first because Information.fromResource takes them as an input
        // alongside the raw data.
        val categories = InformationCategory.fromResponse(data)
        return Pair<List<Information>, List<InformationCategory>>(
            Information.fromResource(data, categories),
            categories
        )
    }

    @Throws(FileNotFoundException::class, UnsupportedEncodingException::class)
    fun saveInformation(context: Context, items: List<Information>, categories: List<InformationCategory>) {
        createClient().run {
            context.writeFile(
                prefixedName("information.json"),
                encodeToString<List<Information>>(items)
            )
            // This runs only after information.json was written; if that write throws, this file
            // is not written.
            context.writeFile(
                prefixedName("information_categories.json"),
                encodeToString<List<InformationCategory>>(categories)
            )
        }
    }
}

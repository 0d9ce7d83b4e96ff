/*
 * Decodes the bundled strings resource, whose data is one object rather than a list, wraps it in
 * LocalizableStrings, and saves that object as JSON to a prefixed strings.json file.
 */
package app.store

import android.content.Context
import app.api.createClient
import app.context.util.writeFile
import com.galtatro.R
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.LocalizableStringsAttributes
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.model.LocalizableStrings
import java.io.FileNotFoundException
import java.io.UnsupportedEncodingException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

data class LocalizableStringStore(val prefix: String?) {
    /**
     * A null prefix keeps the name; prefix "dev" gives "dev_strings.json".
     */
    fun prefixedName(name: String): String {
        return if (prefix == null) {
            name
        } else {
            "${prefix}_$name"
        }
    }

    fun loadLocalizableStrings(context: Context): LocalizableStrings {
        val responseData = context.resources.openRawResource(R.raw.strings).bufferedReader()
            .use { it.readText() }
        val json = createClient()
        // The decoded resource is passed whole to the LocalizableStrings constructor, so no
        // separate mapping step happens here.
        return LocalizableStrings(
            json.decodeFromString<
                APIResource<
                    APIResourceData<LocalizableStringsAttributes, Nothing>,
                    Nothing,
                    APIResourceMeta
                    >
                >(responseData)
        )
    }

    @Throws(FileNotFoundException::class, UnsupportedEncodingException::class)
    fun saveLocalizableStrings(context: Context, strings: LocalizableStrings) {
        // encodeToString is called on the client through run, so the file uses its JSON settings.
        createClient().run {
            context.writeFile(prefixedName("strings.json"), encodeToString<LocalizableStrings>(strings))
        }
    }
}

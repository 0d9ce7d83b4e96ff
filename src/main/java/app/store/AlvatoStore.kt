/*
 * Reads a bundled JSON list of Congestion records from a raw resource and writes such lists to a
 * file in app storage. loadAlvato decodes the resource with the client from createClient into an
 * APIResource envelope and converts it with Congestion.fromResponse. saveAlvato encodes a list
 * with a client from the same factory. seedAlvatoIfMissing joins the two, and every file path goes
 * through fileName, so the prefix given at construction decides which file is checked and written.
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
import com.solbevia.zenvator.api.CongestionAttributes
import com.solbevia.zenvator.api.CongestionRelationships
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.model.Congestion
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

data class AlvatoStore(private val prefix: String?) {

    /**
     * This parses the bundled R.raw.alvato resource, not the saved file. Malformed JSON
     * throws.
     */
    fun loadAlvato(context: Context): List<Congestion> {
        val alvatoUrlResource = context.resources.openRawResource(R.raw.alvato)
        val congestionString = alvatoUrlResource.bufferedReader().use { it.readText() }
        val response = createClient().let {
            // The type argument tells the decoder to expect a top-level resource whose data is a
            // list of entries with congestion attributes and relationships, and whose meta is
            // APIResourceMeta.
            it.decodeFromString<APIResource<List<APIResourceData<CongestionAttributes, CongestionRelationships>>, Nothing, APIResourceMeta>>(
                congestionString
            )
        }
        return Congestion.fromResponse(response)
    }

    fun seedAlvatoIfMissing(context: Context) {
        // Seeds only when the prefixed file is absent, so this method never overwrites a file that
        // already exists.
        if (!context.fileExists(fileName("alvato.json"))) {
            saveAlvato(
                context,
                loadAlvato(context)
            )
        }
    }

    /**
     * The whole list replaces the file, named "alvato.json" or "<prefix>_alvato.json".
     */
    fun saveAlvato(context: Context, alvato: List<Congestion>) {
        val jsonForFile = createClient()
        context.writeFile(
            fileName("alvato.json"),
            jsonForFile.encodeToString(alvato)
        )
    }


    /**
     * For example, prefix "x" gives "x_alvato.json", and a null prefix gives
     * "alvato.json".
     */
    fun fileName(name: String) = prefix?.let { prefix -> "${prefix}_$name" } ?: name
}

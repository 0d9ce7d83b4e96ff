/*
 * Loads drawable definitions from the bundled R.raw.drawables resource and wraps the decoded API
 * envelope in a Drawables model. saveDrawables writes a Drawables value as JSON to a file named
 * through fileName. The constructor prefix puts that file in its own namespace.
 */
package app.store

import android.content.Context
import app.api.createClient
import app.context.util.writeFile
import com.galtatro.R
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.DrawableAttributes
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.model.Drawables
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

data class DrawableStore(private val prefix: String?) {

    fun loadDrawables(context: Context): Drawables {
        val drawablesUrlResource = context.resources.openRawResource(R.raw.drawables)
        val drawableString = drawablesUrlResource.bufferedReader().use { it.readText() }
        return createClient().let {
            // The envelope's data is a list of entries with drawable attributes and no
            // relationships. Malformed JSON throws here.
            it.decodeFromString<APIResource<List<APIResourceData<DrawableAttributes, Nothing>>, Nothing, APIResourceMeta>>(
                drawableString
            )
        }.let { Drawables(it) }
    }

    fun saveDrawables(context: Context, drawables: Drawables) {
        val jsonForFile = createClient()

        context.writeFile(
            fileName("drawables.json"),
            jsonForFile.encodeToString(drawables)
        )
    }


    /**
     * Prefix "a" gives "a_drawables.json", and a null prefix gives "drawables.json".
     */
    fun fileName(name: String) = prefix?.let { prefix -> "${prefix}_$name" } ?: name
}

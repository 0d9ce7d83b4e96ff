/*
 * Loads questionnaires from JSON bundled as a raw resource and saves a list of them to a file
 * named with the store's prefix. Loading decodes an API-style envelope with the client from
 * createClient, then converts it with Questionnaire.fromApiResponse. Saving encodes the
 * Questionnaire list directly, without that envelope.
 */
package app.store

import android.content.Context
import app.api.createClient
import app.context.util.writeFile
import com.galtatro.R
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.QuestionnaireAttributes
import com.solbevia.zenvator.api.QuestionnaireRelationships
import com.solbevia.zenvator.model.Questionnaire
import java.io.FileNotFoundException
import java.io.UnsupportedEncodingException
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

data class QuestionnaireStore(val prefix: String?) {

    fun loadQuestionnaires(context: Context): List<Questionnaire> {
        // use closes the resource stream even if reading fails; the whole file is read into memory
        // as UTF-8.
        val body = context.resources.openRawResource(R.raw.questionnaires)
            .bufferedReader(Charsets.UTF_8).use { it.readText() }
        val client = createClient()
        // The type arguments must match the JSON's shape; a mismatch makes decodeFromString throw,
        // and nothing here catches it.
        val response = client.decodeFromString<APIResource<List<APIResourceData<QuestionnaireAttributes, QuestionnaireRelationships>>, Nothing?, APIResourceMeta?>>(
            body)
        return Questionnaire.fromApiResponse(response)
    }

    /**
     * The annotation makes these checked exceptions visible to Java callers; Kotlin callers are
     * not forced to handle them.
     */
    @Throws(FileNotFoundException::class, UnsupportedEncodingException::class)
    fun saveQuestionnaires(context: Context, questionnaires: List<Questionnaire>) {
        val client = createClient()
        context.writeFile(prefixedName("questionnaires.json"),
            client.encodeToString(questionnaires))
    }

    /**
     * With prefix "en", "questionnaires.json" becomes "en_questionnaires.json"; a null prefix
     * returns the name unchanged.
     */
    fun prefixedName(name: String): String {
        return prefix?.let { "${it}_$name" } ?: name
    }
}

/*
 * Keeps questionnaire results as one JSON list in shared preferences and their bitmaps as private
 * files named after each result key. Results are matched by toSummary: saveResult loads the list,
 * replaces the matching entry or appends a new one, and writes the whole list back. Bitmaps are
 * read from a local file first, then from a remote one.
 */
package app.store

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.core.content.edit
import com.solbevia.zenvator.model.QuestionnaireResult
import kotlinx.serialization.serializer
import app.lineup.QuestionnaireResultKey
import app.api.createClient

data class QuestionnaireResultStore(val sharedPreferences: SharedPreferences) {

    fun findResult(key: QuestionnaireResultKey): QuestionnaireResult? {
        // Returns null both when nothing is stored and when no result matches the key.
        return loadResults()?.find { it.toSummary() == key }
    }

    /**
     * @return true if at least one questionnaire had been answered
     */
    fun hasAnyAnswers(): Boolean {
        return loadResults()?.any { it.answers.isNotEmpty() } == true
    }

    fun loadResults(): ArrayList<QuestionnaireResult>? {
        val json = sharedPreferences.getString("questionnaire_results", null) ?: return null
        val client = createClient()
        return ArrayList(
            client.decodeFromString(
                client.serializersModule.serializer<List<QuestionnaireResult>>(),
                json
            )
        )
    }

    fun saveResult(value: QuestionnaireResult) {
        val results = loadResults() ?: arrayListOf()
        // indexOfFirst gives -1 when no summary matches, so takeIf drops it and add appends;
        // otherwise the entry at that index is overwritten.
        results.indexOfFirst { it.toSummary() == value.toSummary() }.takeIf { it >= 0 }
            ?.let { results[it] = value }
            ?: results.add(value)
        saveResults(results)
    }

    fun saveResults(value: ArrayList<QuestionnaireResult>) {
        sharedPreferences.edit {
            putString(
                "questionnaire_results",
                createClient().let {
                    it.encodeToString(it.serializersModule.serializer(), value)
                }
            )
        }
    }

    fun readBitmap(context: Context, key: QuestionnaireResultKey, name: String): Bitmap? {
        return runCatching {
            // Any thrown failure, such as a missing file, gives null, and decodeByteArray also
            // returns null for bytes it cannot decode.
            context.openFileInput("${key.toKey()}_${name}")
                .use { it.readBytes() }
                .let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        }.getOrNull()
    }

    fun writeBitmap(context: Context, bitmap: Bitmap, key: QuestionnaireResultKey, name: String) {
        val fos = context.openFileOutput("${key.toKey()}_${name}", Context.MODE_PRIVATE)
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        fos.flush()
        fos.close()
    }

    fun loadBitmap(context: Context, key: QuestionnaireResultKey, name: String): Bitmap? {
        // With name photo, the file photo_local is tried before photo_remote.
        return readBitmap(context, key, "${name}_local") ?: readBitmap(context, key, "${name}_remote")
    }

}

package app.store

import android.content.Context
import app.api.createClient
import app.context.util.readFile
import com.solbevia.zenvator.model.Notice
import com.solbevia.zenvator.model.QuestionnaireAnswer
import com.solbevia.zenvator.model.QuestionnaireResult
import com.solbevia.zenvator.model.User
import kotlinx.serialization.decodeFromString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

/** Each tenant's stores save to their own preferences and files and load back what was saved. */
@RunWith(RobolectricTestRunner::class)
class TenantStoresTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    // A tenant's stores get its prefix and its own preferences file, as AppStores wires them.
    private fun preferences(prefix: String) = context.getSharedPreferences("${prefix}_zenvator", Context.MODE_PRIVATE)

    @Test
    fun savedDataLoadsBackForItsOwnTenantOnly() {
        val user = User("42", email = "ann@example.com", displayName = "Ann")
        UserStore(preferences("a")).saveUser(user)
        assertEquals(user, UserStore(preferences("a")).loadUser())
        assertEquals("", UserStore(preferences("b")).loadUser().id)

        // A result saved again under the same key replaces the first one.
        val answer = QuestionnaireAnswer("name", "Ann", null, Date(1_000L), Date(2_000L))
        val result = QuestionnaireResult(3, "medical", 9, arrayListOf(answer), false)
        QuestionnaireResultStore(preferences("a")).saveResult(result)
        QuestionnaireResultStore(preferences("a")).saveResult(result.copy(isSubmitted = true))
        assertEquals(listOf(result.copy(isSubmitted = true)), QuestionnaireResultStore(preferences("a")).loadResults())
        assertEquals(result.copy(isSubmitted = true), QuestionnaireResultStore(preferences("a")).findResult(result.toSummary()))
        assertNull(QuestionnaireResultStore(preferences("b")).loadResults())

        // File stores name their files after the tenant prefix.
        val notices = listOf(Notice(7, 2, "Gate A", null, "Open"))
        NoticeStore("a").saveNotices(context, notices)
        NoticeStore("b").saveNotices(context, emptyList())
        assertEquals(notices, createClient().decodeFromString<List<Notice>>(context.readFile("a_notices.json")))
        assertEquals(emptyList<Notice>(), createClient().decodeFromString<List<Notice>>(context.readFile("b_notices.json")))
    }
}

/*
 * Drives the admission deep link under Robolectric against the seeded server. Each test signs in
 * as the seeded account, reloads the store until the user and its four questionnaires arrive, and
 * then shows the home tab. openAdmission opens the link and waits through the admission screen and
 * its child rows to reach the completion button. answer builds the saved questionnaire results,
 * and the number of results saved decides whether that button is enabled.
 */
package admission

import android.widget.TextView
import androidx.fragment.app.Fragment
import app.context.util.MainActivity
import app.context.util.appUrl
import app.context.util.preferences
import app.store2.Action
import app.tabs.TabHostFixture
import com.galtatro.R
import com.google.android.material.button.MaterialButton
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.data.AppDatabase
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.MainTab
import com.solbevia.zenvator.model.QuestionnaireAnswer
import com.solbevia.zenvator.model.QuestionnaireResult
import com.solbevia.zenvator.service.QuestionnaireUpdater
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

/** galtatro://admission opens the registration rows on the home tab; a registered customer reaches the completion. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class)
class AdmissionTest {
    private lateinit var tab: TabHostFixture
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        tab = TabHostFixture()
        // this device is the seeded account Aki, with the server's questionnaires
        tab.context.preferences.edit().putString("token", "seed-token-aki").commit()
        // The token is committed just above, before this store exists, so the reload below runs as
        // that account.
        val store = tab.createStore(AppDatabase.build(tab.context, tab.tenant.preferencesName))
        store.dispatch(Action.ReloadAction)
        tab.await { store.state.user.displayName == "Aki" }
        // QuestionnaireUpdater is a shared object: it gets this store before subscribing, and stop
        // clears it again.
        QuestionnaireUpdater.store = store
        QuestionnaireUpdater.subscribe()
        tab.await { store.state.questionnaires.size == 4 }
        // The cast gives access to openUrl; the home tab's fragment is only used to reach its
        // activity.
        activity = tab.show<Fragment>(MainTab.HOME).requireActivity() as MainActivity
    }

    @After
    fun stop() {
        QuestionnaireUpdater.store = null
        tab.stop()
    }

    /** Opens galtatro://admission and returns the user's completion button (the first row's). */
    private fun openAdmission(): Pair<AdmissionFragment, MaterialButton> {
        activity.openUrl(DeepLink(tab.context.appUrl("admission"), DeepLink.DeepLinkOpener.SYSTEM))
        // Set as a side effect inside the await below: the lambda returns true only once the
        // fragment is found and has a view, so admission is assigned before it is read.
        lateinit var admission: AdmissionFragment
        tab.await {
            val home = activity.currentFragment ?: return@await false
            (home.childFragmentManager.findFragmentByTag("admission") as? AdmissionFragment)?.also { admission = it }?.view != null
        }
        // The rows are a child fragment inside the admission screen's container, so their view is
        // awaited separately.
        tab.await { admission.childFragmentManager.findFragmentById(R.id.admission_child_container)?.view != null }
        val rows = admission.childFragmentManager.findFragmentById(R.id.admission_child_container)!!.requireView()
        tab.await { rows.findViewById<MaterialButton>(R.id.admission_registration_completion_button) != null }
        return admission to rows.findViewById(R.id.admission_registration_completion_button)
    }

    /** The questionnaire's answer as its dialog stores it (QuestionnaireResultStore), for no ticket: the user's own. */
    private fun answer(questionnaireId: Int) = QuestionnaireResult(questionnaireId, null, null,
        arrayListOf(QuestionnaireAnswer("answer", "yes", null, Date(), Date())), false)

    @Test
    fun registeredUserReachesTheCompletion() {
        val results = tab.store.state.stores.preferenceStore
        // the open questionnaires that name no day: medical (2), pcr_test (3), personal_info (4); one left unanswered
        results.saveResult(answer(2))
        results.saveResult(answer(3))
        // With only answers 2 and 3 saved, the returned button must be disabled; the admission
        // fragment itself isn't needed here.
        val (_, waiting) = openAdmission()
        assertFalse("one questionnaire is left to answer", waiting.isEnabled)

        // After the last answer is saved, the link is opened again and the button is looked up
        // afresh, now enabled.
        results.saveResult(answer(4))
        val (admission, button) = openAdmission()
        assertTrue(button.isEnabled)
        button.performClick()
        // The click must add a fragment tagged COMPLETION under the admission screen; its texts
        // are read only once its view exists.
        tab.await { admission.childFragmentManager.findFragmentByTag("COMPLETION")?.view != null }
        val texts = tab.texts(admission.childFragmentManager.findFragmentByTag("COMPLETION")!!.view)
        assertTrue(texts.toString(), texts.containsAll(listOf("Show this screen at the gate.", "Aki")))
    }
}

/*
 * Drives the questionnaire dialog end to end under Robolectric against the fixture's server. Setup
 * signs the device in with a seeded token, reloads the store and waits until QuestionnaireUpdater
 * has loaded four questionnaires, then keeps the MainActivity behind the home tab. Each test opens
 * a questionnaire by deep link through open, follows its steps by polling top() for the fragment
 * in the dialog's container, and checks the server's tables or the store's preference store.
 * QuestionnaireUpdater.store and QuestionnaireSubmitter.stateHolder are shared static slots, so
 * stop nulls them before tearing down the fixture. Tests that submit set the submitter's
 * stateHolder themselves and call fetch directly.
 */
package questionnaire

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.location.Address
import android.widget.EditText
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.context.util.MainActivity
import app.context.util.appUrl
import app.context.util.preferences
import app.api.DirectUploadApi
import app.helpers.compressToJpeg
import app.lineup.QuestionnaireResultKey
import app.lineup.QuestionnaireRow
import com.solbevia.zenvator.api.CreateDirectUploadParams
import com.solbevia.zenvator.api.DirectUploadBlob
import com.squareup.picasso.Picasso
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit
import app.store2.Action
import app.tabs.TabHostFixture
import com.galtatro.R
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.api.QuestionnaireAPIParams
import com.solbevia.zenvator.api.QuestionnaireAnswerParam
import com.solbevia.zenvator.data.AppDatabase
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.QuestionnaireItemMetadata
import com.solbevia.zenvator.model.MainTab
import com.solbevia.zenvator.service.QuestionnaireSubmitter
import com.solbevia.zenvator.service.QuestionnaireUpdater
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows
import org.robolectric.shadows.ShadowDialog
import questionnaire2.QuestionnaireImageCameraDialog
import questionnaire2.QuestionnaireImageFragment
import stubs.run.StandInGeocoder
import java.io.ByteArrayInputStream
import java.util.Locale
import java.util.Base64
import javax.imageio.ImageIO
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/** Questionnaires open from their links in the dialog the app shows above its tabs, with the server's questionnaires. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class)
class QuestionnaireTest {
    /**
     * A new fixture per test, holding the context, store, server and tab host; stop releases it.
     */
    private lateinit var tab: TabHostFixture
    /**
     * Set last in start; open needs it to dispatch deep links and to look the dialog up by tag.
     */
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        tab = TabHostFixture()
        // this device is the seeded account Aki
        tab.context.preferences.edit().putString("token", "seed-token-aki").commit()
        // The database is named after the tenant's preferences, the same name the fixture's tenant
        // uses for its settings.
        val store = tab.createStore(AppDatabase.build(tab.context, tab.tenant.preferencesName))
        // the app has its user (v1/me) and the server's questionnaires before a link opens one
        store.dispatch(Action.ReloadAction)
        // await polls until the condition holds; the display name shows the reload reached the
        // server with the token set above.
        tab.await { store.state.user.displayName == "Aki" }
        // The updater is a shared object: it gets this test's store here, and stop sets it back to
        // null so a later test never sees this store.
        QuestionnaireUpdater.store = store
        QuestionnaireUpdater.subscribe()
        // Four is the number of questionnaires the seeded server is expected to return; opening a
        // link before they arrive would find none.
        tab.await { store.state.questionnaires.size == 4 }
        // Any shown fragment would do; only its activity is kept.
        activity = tab.show<Fragment>(MainTab.HOME).requireActivity() as MainActivity
    }

    @After
    fun stop() {
        // Both static holders are cleared before the fixture stops, since the next test builds a
        // new store.
        QuestionnaireUpdater.store = null
        QuestionnaireSubmitter.stateHolder = null
        tab.stop()
    }

    /** Opens the app's own link to [path] (galtatro://[path] in the app), as a tap on it would. */
    private fun open(path: String): QuestionnaireDialogFragment {
        // SYSTEM marks the link as coming from outside the app, as a tapped link would.
        activity.openUrl(DeepLink(tab.context.appUrl(path), DeepLink.DeepLinkOpener.SYSTEM))
        // Both checks are needed: the fragment is found by tag before its view exists, and a
        // missing fragment makes the whole condition false so the wait keeps polling.
        tab.await { activity.supportFragmentManager.findFragmentByTag("questionnaire")?.view != null }
        // The cast throws if the tag ever holds a fragment of another type.
        return activity.supportFragmentManager.findFragmentByTag("questionnaire") as QuestionnaireDialogFragment
    }

    /**
     * Each step of a questionnaire replaces the fragment in this container, so tests poll top()
     * for the next step's type and view.
     */
    private fun QuestionnaireDialogFragment.top(): Fragment? =
        childFragmentManager.findFragmentById(R.id.questionnaire_container)

    private fun click(view: View?, text: String) {
        // On failure the message lists every text found under the view, showing what was on screen
        // instead of the wanted text.
        val target = checkNotNull(tab.find(view, text)) { "no \"$text\" in ${tab.texts(view)}" }
        target.performClick()
        // An always-true condition, so the fixture's wait runs once and the click's queued work
        // gets a turn before the caller goes on.
        tab.await { true }
    }

    /** On the health check's first page ([input]): a valid e-mail, then 36.5 as the temperature; ends on the question
     *  of how one feels. */
    private fun answerEmailAndTemperature(dialog: QuestionnaireDialogFragment, input: View) {
        // The e-mail field is the second text field; the name in the first is left as the caller
        // set it.
        input.findViewById<TextView>(R.id.medical_questionnaire_input_textfield2).text = "mio@example.com"
        input.findViewById<View>(R.id.medical_questionnaire_input_next_button).performClick()
        // The argument "medical_questionnaire_input" is the page index: 0 is this page, 1 the
        // temperature, 2 the question on how one feels.
        tab.await { dialog.top()?.arguments?.getInt("medical_questionnaire_input") == 1 && dialog.top()?.view != null }
        // Taken after the wait, since top() now holds the temperature page.
        val temperature = dialog.top()!!.requireView()
        temperature.findViewById<TextView>(R.id.medical_questionnaire_input_textfield1).text = "36.5"
        temperature.findViewById<View>(R.id.medical_questionnaire_input_next_button).performClick()
        // Waits for page 2 with its view, so the caller can click one of its answers at once.
        tab.await { dialog.top()?.arguments?.getInt("medical_questionnaire_input") == 2 && dialog.top()?.view != null }
    }

    // opens the photo questionnaire, starts it and presses the camera dialog's shutter
    private fun takePhoto(): Pair<QuestionnaireImageFragment, QuestionnaireImageCameraDialog> {
        // the camera permission is granted on this device; its camera is the host's stand-in (stubs/run/StandInCamera)
        Shadows.shadowOf(tab.context as Application).grantPermissions(Manifest.permission.CAMERA)
        // Questionnaire 3 is the photo questionnaire; it starts on a description page with a Start
        // button.
        val dialog = open("questionnaires/3")
        tab.await { dialog.top() is DescriptionFragment && dialog.top()?.view != null }
        click(dialog.top()!!.view, "Start")
        tab.await { dialog.top() is QuestionnaireImageFragment && dialog.top()?.view != null }
        val photos = dialog.top() as QuestionnaireImageFragment
        // The button's text is awaited separately because the image fragment's view can exist
        // before it shows the button.
        tab.await { tab.find(photos.view, "Take a photo") != null }
        click(photos.view, "Take a photo")

        // The camera dialog lives in the photo fragment's child fragment manager, not in the
        // questionnaire dialog's.
        tab.await { photos.childFragmentManager.findFragmentByTag("questionnaire_image_camera_dialog")?.view != null }
        val camera = photos.childFragmentManager.findFragmentByTag("questionnaire_image_camera_dialog") as QuestionnaireImageCameraDialog
        // Next leads from the camera dialog's first page to the fragment tagged "camera" that
        // holds the shutter.
        click(camera.view, "Next")
        tab.await { camera.childFragmentManager.findFragmentByTag("camera")?.view != null }
        camera.childFragmentManager.findFragmentByTag("camera")!!.requireView()
            .findViewById<View>(R.id.questionnaire_image_camera_shutter).performClick()
        // Both are returned: one test goes on to the confirm step inside the camera dialog, the
        // other checks the dialog's bitmap.
        return photos to camera
    }

    @Test
    fun surveyAnsweredAndSentReachesTheServer() {
        val dialog = open("questionnaires/1")
        // Questionnaire 1 opens straight on its survey, with no description page.
        tab.await { dialog.top() is QuestionnaireSurveyFragment }
        val survey = dialog.top()!!.requireView()
        tab.await { tab.find(survey, "4") != null }
        // Clicks the row whose text is "4", the rating the server is expected to store as the
        // answer's value.
        click(survey, "4")
        val done = survey.findViewById<TextView>(R.id.questionnaire_footer_done_button)
        done.performClick()
        // isRemoving covers a dialog that is being dismissed, and !isAdded one already gone.
        tab.await { dialog.isRemoving || !dialog.isAdded }

        // the app's submitter sends what the survey stored, as its poller does
        QuestionnaireSubmitter.stateHolder = tab.store
        // Called directly instead of waiting for the app's poller to run it.
        QuestionnaireSubmitter.fetch(true)
        tab.await { tab.server.state.table("questionnaire_answers").isNotEmpty() }
        // The row's values are JSON elements whose toString keeps the quotes of a string, e.g.
        // "\"satisfaction\"", so trim('"') leaves the bare text.
        val answers = tab.server.state.table("questionnaire_answers").map { it["name"].toString().trim('"') to it["value"].toString().trim('"') }
        assertEquals(listOf("satisfaction" to "4"), answers)
    }

    @Test
    fun surveysTextareaReboundFromAShorterOneShowsItsWholeAnswer() {
        val dialog = open("questionnaires/1")
        tab.await { dialog.top() is QuestionnaireSurveyFragment && dialog.top()?.view != null }
        // The survey fragment is used here as the answer source and listeners for an adapter built
        // by hand below.
        val survey = dialog.top() as QuestionnaireSurveyFragment
        val comment = tab.store.state.questionnaires.first { it.questionnaireId == 1 }.items.first { it.name == "comment" }
        // The answer is 25 characters long, more than the 10 allowed by the row created next.
        survey.setAnswerText(QuestionnaireRow.Textarea(comment), "More water points, please")
        // a textarea's holder of 10 characters at most, recycled for the comment (400 at most)
        val note = QuestionnaireRow.Textarea(comment.copy(name = "note", metadata = QuestionnaireItemMetadata(max = 10.0)))
        // The short row comes first, so the holder below is created and first bound for it.
        val adapter = QuestionnaireAdapter(arrayListOf(note, QuestionnaireRow.Textarea(comment)), survey, survey, survey)
        // Both rows are Textarea rows, so the holder created for the view type of position 0 also
        // serves position 1.
        val holder = adapter.onCreateViewHolder(survey.requireView().findViewById<RecyclerView>(R.id.questionnaire_recycler_view), adapter.getItemViewType(0)) as TextAreaViewHolder
        // Binding position 0 and then position 1 on one holder is what RecyclerView does when it
        // recycles a holder; if the 10-character limit stayed on the holder, the field would show
        // "More water".
        adapter.onBindViewHolder(holder, 0)
        adapter.onBindViewHolder(holder, 1)
        assertEquals("More water points, please", holder.valueField.text.toString())
    }

    @Test
    fun medicalQuestionnaireChecksTheEmailAndReachesTheResult() {
        // The health check opens on a description page with a Start button.
        val dialog = open("medical_questionnaires")
        tab.await { dialog.top() is DescriptionFragment }
        click(dialog.top()!!.view, "Start")
        tab.await { dialog.top() is MedicalQuestionnaireInputFragment }

        val input = dialog.top()!!.requireView()
        input.findViewById<TextView>(R.id.medical_questionnaire_input_textfield1).text = "Mio"
        // The address has no @, so the next button is expected to show an alert instead of moving
        // on.
        input.findViewById<TextView>(R.id.medical_questionnaire_input_textfield2).text = "mio.example.com"
        input.findViewById<View>(R.id.medical_questionnaire_input_next_button).performClick()
        tab.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
        assertEquals("Enter a valid e-mail address.", message.text.toString())
        ShadowDialog.getLatestDialog().dismiss()
        // The failed check keeps the input page in place, so the same view is filled in again
        // below.
        assertTrue(dialog.top() is MedicalQuestionnaireInputFragment)

        // The name typed above stays in the first field of this view.
        answerEmailAndTemperature(dialog, input)
        click(dialog.top()!!.view, "I feel well")
        // feeling well skips the question about how one feels
        tab.await { dialog.top()?.arguments?.getInt("medical_questionnaire_input") == 4 && dialog.top()?.view != null }
        // Answers the question on the page at index 4, the last one before the confirm list.
        click(dialog.top()!!.view, "No")

        tab.await { dialog.top() is QuestionnaireResultFragment && dialog.top()?.view != null }
        val confirm = dialog.top()!!.requireView()
        val rows = confirm.findViewById<View>(R.id.questionnaire_confirm_recycler_view)
        tab.await { tab.find(rows, "mio@example.com") != null }
        // the confirm button is the list's last row
        (rows as RecyclerView).scrollToPosition(rows.adapter!!.itemCount - 1)
        tab.await { rows.findViewById<View>(R.id.questionnaire_confirm_button) != null }
        rows.findViewById<View>(R.id.questionnaire_confirm_button).performClick()
        // Confirming leads to the result page rather than back to the questionnaire.
        tab.await { dialog.top() is ResultFragment && dialog.top()?.view != null }
        assertTrue(tab.texts(dialog.top()!!.view).toString(), tab.find(dialog.top()!!.view, "Thank you") != null)
    }

    @Test
    fun medicalQuestionnaireWhoseSkippedQuestionIsTheLastGoesToTheConfirmList() {
        val dialog = open("medical_questionnaires")
        // the health check without its travel question: the question about how one feels, asked only when one doesn't
        // feel well, is the last
        val questionnaire = dialog.presenter!!.medicalQuestionnaire
        // Leaves every item but the one named "travel".
        questionnaire.items = questionnaire.items.filter { it.name != "travel" }
        tab.await { dialog.top() is DescriptionFragment }
        click(dialog.top()!!.view, "Start")
        tab.await { dialog.top() is MedicalQuestionnaireInputFragment && dialog.top()?.view != null }
        val input = dialog.top()!!.requireView()
        input.findViewById<TextView>(R.id.medical_questionnaire_input_textfield1).text = "Mio"
        answerEmailAndTemperature(dialog, input)
        // With no question after the skipped one, feeling well has to lead to the confirm list
        // instead of a page that no longer exists.
        click(dialog.top()!!.view, "I feel well")

        tab.await { dialog.top() is QuestionnaireResultFragment && dialog.top()?.view != null }
        val rows = dialog.top()!!.requireView().findViewById<View>(R.id.questionnaire_confirm_recycler_view)
        // The e-mail given on the first page appears in the confirm list.
        tab.await { tab.find(rows, "mio@example.com") != null }
    }

    @Test
    fun photoQuestionnaireUploadsTheCamerasPictureAndSendsItsAnswer() {
        val (photos, camera) = takePhoto()
        // The shutter leads to the camera dialog's fragment tagged "CONFIRM".
        tab.await { camera.childFragmentManager.findFragmentByTag("CONFIRM")?.view != null }
        val confirm = camera.childFragmentManager.findFragmentByTag("CONFIRM")!!.requireView()
        // The check button is pressed before next, which is expected to enable the done button
        // below.
        confirm.findViewById<View>(R.id.questionnaire_image_confirm_check_button).performClick()
        confirm.findViewById<View>(R.id.questionnaire_image_confirm_next_button).performClick()
        // Waits for the camera dialog to be gone and the photo fragment's done button to be
        // enabled before pressing it.
        tab.await { !camera.isAdded && photos.view?.findViewById<View>(R.id.questionnaire_image_done_button)?.isEnabled == true }
        photos.requireView().findViewById<View>(R.id.questionnaire_image_done_button).performClick()

        // the app's submitter uploads the photo and sends the answers, as its poller does
        QuestionnaireSubmitter.stateHolder = tab.store
        QuestionnaireSubmitter.fetch(true)
        // Names are JSON strings, so the comparison includes the quotes.
        tab.await { tab.server.state.table("questionnaire_answers").any { it["name"].toString() == "\"image\"" } }
        val image = tab.server.state.table("questionnaire_answers").first { it["name"].toString() == "\"image\"" }["image"]!!.jsonObject
        // the answer names the uploaded picture; the upload holds the camera's picture (cropped to the screen's frame)
        assertTrue(image.toString(), image["url"].toString().contains("/v1/storage/uploads/"))
        // single() fails unless exactly one upload was made.
        val upload = tab.server.state.table("direct_uploads").single()
        // The server keeps the uploaded bytes base64 encoded under "_bytes"; ImageIO decodes them
        // on the JVM, outside Android's Bitmap.
        val bytes = Base64.getDecoder().decode(upload["_bytes"]!!.jsonPrimitive.content)
        val picture = ImageIO.read(ByteArrayInputStream(bytes))
        // The centre pixel is read, since cropping to the screen's frame can cut off the picture's
        // edges.
        val pixel = java.awt.Color(picture.getRGB(picture.width / 2, picture.height / 2))
        assertTrue("$pixel", pixel.blue > 150 && pixel.red < 100)
    }

    @Test
    fun cameraDialogsPhotoIsLetGoWhenTheAppComesBackToIt() {
        // Only the camera dialog is needed; its photo is awaited before the app leaves the
        // foreground.
        val (_, camera) = takePhoto()
        tab.await { camera.bitmap != null }

        // the app goes to the background and comes back, twice, its camera dialog as it was
        val app = ReflectionHelpers.getField<ActivityController<*>>(tab, "activity")
        // Each round saves state into a fresh Bundle and restarts the activity; a second round
        // covers a dialog that was already restored once.
        repeat(2) { app.pause().stop().saveInstanceState(Bundle()).restart().resume() }
        // pendingBitmaps is a static map on the dialog class; entries may stay with null values,
        // so only bitmaps still held count.
        assertEquals(listOf<Bitmap>(), QuestionnaireImageCameraDialog.pendingBitmaps.values.filterNotNull())
    }

    @Test
    // a tall screen, as the form's rows are all on it
    @Config(shadows = [StandInGeocoder::class], qualifiers = "w360dp-h1600dp")
    fun personalInfoPostalCodeFillsTheAddress() {
        // the address the host's geocoder knows for the code (stubs/run/StandInGeocoder)
        StandInGeocoder.known += Address(Locale.JAPAN).apply {
            // The code here is the one typed into the postal code field below; the geocoder shadow
            // returns this address for it.
            postalCode = "1000001"; adminArea = "Tokyo"; locality = "Chiyoda"; subLocality = "Marunouchi"
        }
        // Questionnaire 4 is the personal information form, opened from its description page.
        val dialog = open("questionnaires/4")
        tab.await { dialog.top() is DescriptionFragment && dialog.top()?.view != null }
        click(dialog.top()!!.view, "Start")
        tab.await { dialog.top() is app.questionnaire.ui.QuestionnaireFragment && dialog.top()?.view != null }
        val info = dialog.top() as app.questionnaire.ui.QuestionnaireFragment
        // Finds the item by name across all sections, then its position and text view; it is null
        // while the row has no bound view, and first() throws if no item has the name.
        fun field(name: String): EditText? = info.sections.flatMap { it.items }.first { it.name == name }
            .let { item -> info.findPosition(item)?.let { info.findTextView(it) } } as? EditText
        // The wait lets the form bind its rows, which all fit on the tall screen set above.
        tab.await { field("address_line1") != null }

        // the code typed, then the next field: the lookup runs when the code's field loses its focus
        val code = field("address_postal_code")!!
        code.requestFocus()
        code.setText("1000001")
        // Moving the focus to the next field makes the code's field lose its focus, which starts
        // the lookup.
        field("address_state")!!.requestFocus()
        tab.await { field("address_line1")?.text?.toString() == "Marunouchi" }
        assertEquals(listOf("Tokyo", "Chiyoda", "Marunouchi"),
            listOf("address_state", "address_city", "address_line1").map { field(it)!!.text.toString() })
        // The stored answer is checked too, so the filled value reaches the questionnaire's result
        // and not only the text field.
        assertEquals("Chiyoda", info.result?.findAnswer("address_city")?.value)
    }

    @Test
    fun answersGivenOnAnotherDeviceAreReloadedFromTheServer() {
        // Picasso's app-wide instance and its handler outlive earlier tests: a new one, on this test's main looper
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
        // The handler is a static field created once per process; its looper and queue are pointed
        // at the current main looper so its messages run in this test.
        val handler = ReflectionHelpers.getStaticField<Handler>(Picasso::class.java, "HANDLER")
        ReflectionHelpers.setField(handler, "mLooper", Looper.getMainLooper())
        ReflectionHelpers.setField(handler, "mQueue", Looper.getMainLooper().queue)
        // Aki's test-result photo and health check, sent from another device
        val api = tab.store.state.api!!
        // A 40 by 30 picture, so the pixel read at (20, 15) below is its centre.
        val photo = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compressToJpeg()
        // The blob's size and MD5 are computed from the same bytes that are sent next; the
        // upload's signed id then ties the answer to the stored file.
        val upload = api.storageApi.createDirectUpload(CreateDirectUploadParams(
            DirectUploadBlob("3_image", "image/jpeg", photo.size, DirectUploadApi.computeMd5Base64(photo)), true)).blockingGet()
        // Sends the picture's bytes to the upload that the previous call created.
        DirectUploadApi.buildUploadRequest(upload.directUpload, photo).blockingGet()
        api.questionnaireApi.createQuestionnaireAnswers(QuestionnaireAPIParams(3, null, null, arrayListOf(
            QuestionnaireAnswerParam("image", "true", null, upload.signedId)))).blockingGet()
        // Questionnaire 2's answers are the health check's e-mail and temperature, each with the
        // status "ok".
        api.questionnaireApi.createQuestionnaireAnswers(QuestionnaireAPIParams(2, null, null, arrayListOf(
            QuestionnaireAnswerParam("email", "aki@example.com", "ok"), QuestionnaireAnswerParam("today_temp", "36.4", "ok")))).blockingGet()

        // the app's submitter has nothing to send here and reloads the answers, as its poller does
        QuestionnaireSubmitter.stateHolder = tab.store
        QuestionnaireSubmitter.fetch(true)
        // The preference store is where the submitter keeps reloaded answers and their pictures.
        val results = tab.store.state.stores.preferenceStore
        // Picasso hands its results over a moment apart: the clock moves on while waiting
        tab.await {
            // Each poll moves the main looper's clock on by 100 ms, so Picasso's delayed hand-offs
            // run.
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            results.loadBitmap(tab.context, QuestionnaireResultKey(3, null, null), "image") != null
        }
        val pixel = results.loadBitmap(tab.context, QuestionnaireResultKey(3, null, null), "image")!!.getPixel(20, 15)
        // JPEG compression shifts colours, so the red is checked by thresholds rather than an
        // exact value.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.blue(pixel) < 60)
        // Sorted by questionnaire id, so questionnaire 2's answers come before questionnaire 3's.
        assertEquals(listOf(listOf("email" to "aki@example.com", "today_temp" to "36.4"), listOf("image" to "true")),
            results.loadResults()!!.sortedBy { it.questionnaireId }.map { it.answers.map { a -> a.name to a.value } })
        // Every reloaded result is marked submitted, so the submitter has nothing of them to send
        // again.
        assertTrue(results.loadResults()!!.all { it.isSubmitted })

        // the health check now opens on its result
        val dialog = open("medical_questionnaires")
        // With a submitted result stored, the health check opens on its result page rather than
        // its description page.
        tab.await { dialog.top() is ResultFragment && dialog.top()?.view != null }
        assertTrue(tab.texts(dialog.top()!!.view).toString(), tab.find(dialog.top()!!.view, "Thank you") != null)
    }
}

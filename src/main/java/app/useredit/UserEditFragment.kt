/*
 * Lets the signed-in user edit their profile in a bottom sheet. The user from the navigator's
 * state is turned into rows for UserEditAdapter, and the EditListener callbacks write edits back
 * onto that user object. The first text change enables the right button. Tapping it uploads the
 * picked bitmap when one exists, then hands the resulting id and the edited fields to
 * ImageUploadFunction. The Twitter row either confirms unlinking an existing identity or requests
 * a token to connect one. The navigator subscription and the single pending disposable are
 * released in onDestroyView, and the result launchers live from onAttach to onDetach.
 */
package app.useredit

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.SheetDialogHost as DialogHost
import app.api.DirectUploadApi
import app.context.util.color
import app.context.util.colorByName
import app.context.util.dividerDrawable
import app.context.util.stringByName
import app.databinding.FragmentUserEditBinding
import app.dispatch.TaskDispatcher
import app.dispatch2.ImageUploadFunction
import app.helpers.compressToJpeg
import app.helpers.getZenvatorApplication
import app.helpers.getNavigator
import app.lineup.CallbackAdapter
import app.repository.UserRepository
import app.rx.bindWithLifeCycle
import app.useredit.ImageCropResultHandler as ImagePickedCallback
import app.useredit.ActivityResultDispatcher as ImageCroppedCallback
import app.sideeffects.AppHolder
import app.sideeffects.BytesUploadMapper
import app.store2.ResultHandler as SignInHandlers
import app.redux.Subscription
import app.ui.zenvator.DividerSkipDecoration
import app.event.EventBus.dispose as disposeQuietly
import app.sheets.onSheetStarted as onFragmentStarted
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.galtatro.R
import com.solbevia.zenvator.api.CreateDirectUploadParams
import com.solbevia.zenvator.api.DirectUploadBlob
import com.solbevia.zenvator.api.TwitterLoginCallbackAction
import com.solbevia.zenvator.api.TwitterRequestTokenParams
import com.solbevia.zenvator.model.User
import com.solbevia.zenvator.model.UserProfile
import app.store2.Action as AppAction
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.store2.ResultHandler as ReducerHandlers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class UserEditFragment : BottomSheetDialogFragment(), EditListener, View.OnClickListener,
    DialogHost {

    /**
     * Feeds navigator events to render; it is replaced in onViewCreated and cleared in
     * onDestroyView, so a recreated view never leaves an older listener attached.
     */
    var subscription: Subscription? = null
    /**
     * Holds at most one pending operation, either the unlink confirmation or the save chain; each
     * new one disposes the previous first.
     */
    var disposable: Disposable? = null

    /**
     * Replaced from the navigator state by reloadUser on every start and on Continue, Cancel or
     * Submit events; the edit callbacks mutate this object directly.
     */
    var user: User? = null
    /**
     * When non-null, refreshItems shows it in the image row and a save compresses it to JPEG for
     * upload.
     */
    var bitmap: Bitmap? = null

    lateinit var leftButton: AppCompatImageButton
    lateinit var rightButton: MaterialButton
    lateinit var recyclerView: RecyclerView

    override var currentDialog: AlertDialog? = null
    var pickImage: ActivityResultLauncher<String>? = null
    var cropImage: ActivityResultLauncher<Intent>? = null

    /**
     * Shared by reference with the adapter; refreshItems empties and refills this same list, so
     * the adapter only needs notifyDataSetChanged.
     */
    val items: ArrayList<UserEditItem> = ArrayList()

    /**
     * registerForActivityResult has to be called before the fragment is started, so both launchers
     * are created here rather than when a pick is requested.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        pickImage = registerForActivityResult(
            ActivityResultContracts.GetContent(),
            ImagePickedCallback(context, this)
        )
        cropImage = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            ImageCroppedCallback(this)
        )
    }

    /**
     * Colors come from the navigator state and stay null without a navigator; the three lateinit
     * views are unusable until this has run.
     */
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View =
        DataBindingUtil.inflate<FragmentUserEditBinding>(inflater, R.layout.fragment_user_edit, group, false)
            .apply { colors = getNavigator()?.state?.colors }
            .root
            .apply {
                leftButton = findViewById(R.id.user_edit_left_button)
                rightButton = findViewById(R.id.user_edit_right_button)
                recyclerView = findViewById(R.id.user_edit_recycler_view)
            }

    /**
     * The subscription is cut before the view is gone so render cannot reach released views; the
     * pending save or confirmation is disposed for the same reason.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.unsubscribe()
        subscription = null
        disposable?.let { disposeQuietly(it) }
        disposable = null
    }

    override fun onDetach() {
        super.onDetach()
        pickImage = null
        cropImage = null
    }

    /**
     * Reloading on each start means the rows reflect the state's current user after the sheet
     * returns from another screen.
     */
    override fun onStart() {
        super.onStart()
        reloadUser()
        onFragmentStarted(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guards against a second subscription if the view is created again before onDestroyView
        // cleared the first.
        subscription?.unsubscribe()
        subscription = getNavigator()?.subscribe(::render)

        val context = view.context
        recyclerView.apply {
            setHasFixedSize(true)
            // The divider drawable is swapped in only when the context supplies one; otherwise the
            // decoration keeps its default.
            addItemDecoration(DividerSkipDecoration(this.context, DividerItemDecoration.VERTICAL).also {
                this.context.dividerDrawable()?.let { drawable -> it.setDrawable(drawable) }
            })
            layoutManager = LinearLayoutManager(context)
            adapter = UserEditAdapter(items, this@UserEditFragment)
        }
        requireContext().let {
            leftButton.setOnClickListener(this)
            rightButton.apply {
                setOnClickListener(this@UserEditFragment)
                // The save button starts disabled and tertiary-colored; only onTextChanged enables
                // it.
                isEnabled = false
                // A color resolved by name takes priority, with the resource color as fallback.
                setTextColor(
                    it.colorByName("textColorTertiary")
                        ?: it.color(R.color.textColorTertiary)
                )
            }
        }

        getNavigator()?.dispatch(AppAction.ReloadAction)
    }

    fun reloadUser() {
        user = getNavigator()?.state?.user
        refreshItems()
    }

    /**
     * Rows are always rebuilt in the same order: image, display name, status text, Instagram,
     * Twitter, then the placeholder.
     */
    fun refreshItems() {
        getZenvatorApplication()
        items.clear()
        items += UserEditItem.Img(user?.image, bitmap)
        // the fields onTextChanged keeps on the user, and the Twitter account onSocialItemClicked links
        items += UserEditItem.ProfileItem("display_name", user?.displayName)
        items += UserEditItem.ProfileItem("status_text", user?.statusText)
        // Uses the first profile named instagram; with none, or no user, the row value is null.
        items += UserEditItem.ProfileItem("instagram", user?.profiles?.firstOrNull { it.name == "instagram" }?.value)
        items += UserEditItem.SocialItem("twitter", user?.twitterIdentity)
        items += UserEditItem.PlaceholderItem
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onEditCancelled() {
        getZenvatorApplication()
    }

    override fun onDoneClick() {
        getZenvatorApplication()
    }

    override fun pickImageFromGallery() {
        pickImage?.launch("image/*")
    }

    override fun onProfileFieldFocused(
        textField: TextInputEditText,
        item: UserEditItem.ProfileItem
    ): Boolean {
        getZenvatorApplication()
        return false
    }

    /**
     * The clicked item is not read; the branch depends only on whether the user already has a
     * Twitter identity.
     */
    override fun onSocialItemClicked(item: UserEditItem.SocialItem) {
        val context = requireContext()
        if (user?.twitterIdentity != null) {
            var message = context.stringByName("user_edit_unlink_confirm_message")

            // Unlinking the last remaining identity has to be forced
            val force = Ref.BooleanRef()
            // With two identities the normal message is shown; with one, or a null identity list
            // counted as zero, the force message is used and the flag is set before the dialog
            // result reaches TaskDispatcher.
            if ((user?.identities?.size ?: 0) <= 1) {
                message = context.stringByName("user_edit_unlink_confirm_message_force")
                force.element = true
            }
            disposable?.let { disposeQuietly(it) }
            disposable = showConfirmDialog(
                context,
                context.stringByName("user_edit_title"),
                message
            )
                .subscribe(
                    TaskDispatcher(force),
                    ReducerHandlers.TIMETABLE_UPDATE_NOTIFIER
                )
        } else {
            // A client is built only when the store has both a context and a tenant; otherwise the
            // click does nothing. The request's subscription is kept on AppHolder rather than in
            // disposable.
            val action = TwitterLoginCallbackAction.CONNECT
            val store = AppHolder.store
            val appContext = store?.state?.context
            val client = if (appContext != null) store?.state?.tenant?.createClient(appContext) else null
            if (client != null) {
                AppHolder.subscription = client.twitterTokenApi
                    .requestTwitterToken(TwitterRequestTokenParams(action))
                    .bindWithLifeCycle()
                    .subscribe(
                        TaskDispatcher(this as Fragment),
                        SignInHandlers.SIGN_IN_FAILURE_HANDLER
                    )
            }
        }
    }

    /**
     * Each key maps to one field on the user; other keys change nothing but still enable saving
     * below.
     */
    override fun onTextChanged(editable: Editable, item: UserEditItem.ProfileItem) {
        when (item.key) {
            "display_name" -> user?.displayName = editable.toString()
            "status_text" -> user?.statusText = editable.toString()
            "instagram" -> with(user) {
                // Drops every instagram entry and appends one with the new text, so
                // [instagram:"a", x:"b"] edited to "c" becomes [x:"b", instagram:"c"]; a null
                // profile list yields just the new entry, and a null user skips the assignment.
                this?.profiles = ArrayList(this?.profiles?.filter { it.name != "instagram" }.orEmpty())
                    .apply { add(UserProfile("instagram", "$editable")) }
            }
            else -> Unit
        }
        requireContext().let {
            rightButton.apply {
                isEnabled = true
                setTextColor(it.colorByName("colorPrimary") ?: it.color(R.color.colorPrimary))
            }
        }
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.user_edit_left_button -> dismiss()
            R.id.user_edit_right_button -> {
                // Silently does nothing if the fragment is detached or no client can be created.
                val context = context ?: return
                val client = getNavigator()?.state?.tenant?.createClient(context) ?: return
                // The progress message is shown before any network work starts.
                showMessage(context, context.getString(R.string.progress_title), "")
                val repository = UserRepository(context, client)
                // The fields are read once at click time; edits made while the upload runs are not
                // part of this save.
                val user = user
                val displayName = user?.displayName
                val statusText = user?.statusText
                val image = bitmap
                val profiles = user?.profiles
                val bytes = image?.compressToJpeg()
                // Uploads the new profile image first; an empty id means no new image
                val upload: Observable<String> = if (bytes == null) {
                    Observable.just("")
                } else {
                    // A bitmap whose checksum cannot be computed is treated as no image, so the
                    // profile fields are still saved.
                    val checksum = DirectUploadApi.computeMd5Base64(bytes)
                    if (checksum == null) {
                        Observable.just("")
                    } else {
                        // Requests a direct upload slot named user_profile_image.jpg with the JPEG
                        // size and checksum, then BytesUploadMapper turns that response into the
                        // id passed on.
                        repository.api.storageApi
                            .createDirectUpload(
                                CreateDirectUploadParams(
                                    DirectUploadBlob(
                                        "user_profile_image.jpg", "image/jpeg",
                                        bytes.size, checksum
                                    ), false
                                )
                            ).flatMap(BytesUploadMapper(bytes, 1) as io.reactivex.functions.Function<Any, io.reactivex.Single<String>>).toObservable()
                    }
                }
                // A second tap while a save runs cancels the earlier chain before starting a new
                // one.
                disposable?.let { disposeQuietly(it) }
                // The upload id feeds ImageUploadFunction together with the snapshotted fields;
                // failures show the save-failed error instead of completing through
                // TaskDispatcher.
                disposable = upload
                    .flatMap(ImageUploadFunction(repository, displayName, statusText, profiles))
                    .bindWithLifeCycle()
                    .subscribe(
                        TaskDispatcher(this),
                        { error -> showError(context, context.stringByName("user_edit_save_failed"), error) }
                    )
            }
        }
    }

    /**
     * Navigator events either reload the user and rows or show an error dialog; all other events
     * are ignored.
     */
    private fun render(event: AppEvent, state: AppState) {
        val context = requireContext()
        when (event) {
            is AppEvent.Continue, is AppEvent.Cancel, is AppEvent.Submit ->
                reloadUser()
            is AppEvent.FailedToInvalidateTwitterToken ->
                showError(
                    context,
                    context.stringByName("user_edit_save_failed"),
                    event.throwable
                )
            is AppEvent.FailedToSignIn ->
                showError(
                    context,
                    "",
                    event.error
                )
            is AppEvent.FailedToConnectTwitterToken ->
                showError(
                    context,
                    context.stringByName("user_edit_save_failed"),
                    event.throwable
                )
            else -> Unit
        }
    }

    companion object
}

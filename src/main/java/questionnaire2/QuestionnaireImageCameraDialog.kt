/*
 * Full-screen dialog, except on tablets, that hosts the photo-taking flow for a questionnaire. It
 * shows an instruction fragment in a main container and layers later child fragments in a child
 * container. updateToolbar sets the title and the back or close icon from whichever is on top.
 * Back presses from the key listener or the toolbar go through handleBack, which pops the child
 * back stack or dismisses. The questionnaire and result are read from arguments on attach.
 * Captured bitmaps survive recreation through the shared pendingBitmaps map, with only their keys
 * stored in the bundle.
 */
package questionnaire2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.context.util.ChildFragmentListener
import app.context.util.MainActivity
import app.context.util.ToolbarContent
import app.context.util.isTablet
import app.databinding.ToolbarFrameBinding
import app.zenvator.work.UniqueIdGenerator
import app.helpers.addFragment
import app.helpers.getNavigator
import app.helpers.replaceFragment
import app.redux.Subscription
import app.store2.AppState
import com.galtatro.R
import com.solbevia.zenvator.model.Questionnaire
import com.solbevia.zenvator.model.QuestionnaireResult
import java.util.Date

class QuestionnaireImageCameraDialog :
    DialogFragment(),
    FragmentManager.OnBackStackChangedListener,
    View.OnClickListener,
    DialogInterface.OnKeyListener,
    ChildFragmentListener {

    /**
     * Fragments added here land in the child container, which updateToolbar checks before the main
     * one.
     */
    override fun showChildFragment(fragment: Fragment, tag: String) {
        addFragment(R.id.questionnaire_image_camera_dialog_child_container, fragment, tag)
    }

    /**
     * Replaced in onViewCreated and released in onDestroyView.
     */
    var subscription: Subscription? = null

    var questionnaire: Questionnaire? = null

    var result: QuestionnaireResult? = null

    /**
     * Both bitmaps are kept outside the bundle and restored from pendingBitmaps in onCreate.
     */
    var bitmap: Bitmap? = null

    var originalBitmap: Bitmap? = null

    /**
     * Saved as epoch milliseconds, with 0 standing for no date.
     */
    var takenAt: Date? = null

    // The keys of this instance's last save in pendingBitmaps, which only a recreated instance reads.
    private var savedKeys: List<String> = emptyList()

    /**
     * Assigned in onCreateView, so updateToolbar must not run before the view exists.
     */
    lateinit var toolbar: Toolbar

    companion object {
        // Keeps bitmaps across instance-state saves, keyed by the names stored in the saved bundle.
        val pendingBitmaps: HashMap<String, Bitmap?> = hashMapOf()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // The hardware back key reaches handleBack instead of the dialog's default cancel.
            setOnKeyListener(this@QuestionnaireImageCameraDialog)
        }

    fun updateToolbar() {
        val fragment: Fragment? = childFragmentManager.findFragmentById(
            R.id.questionnaire_image_camera_dialog_child_container
        ) ?: childFragmentManager.findFragmentById(
            R.id.questionnaire_image_camera_dialog_main_container
        )
        // The title is empty when the top fragment is not ToolbarContent. With only the
        // instruction fragment present, one fragment gives the close icon. After a child is added,
        // two fragments give the back arrow.
        toolbar.title = (fragment as? ToolbarContent)?.title2.orEmpty()
        if (childFragmentManager.fragments.size > 1) {
            toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
        } else {
            toolbar.setNavigationIcon(R.drawable.close)
        }
    }

    override fun onBackStackChanged() {
        updateToolbar()
    }

    fun handleBack(): Boolean {
        if (childFragmentManager.backStackEntryCount == 0) {
            dismiss()
        } else {
            childFragmentManager.popBackStack()
        }
        // Always true, so the key event is treated as consumed.
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Read on attach, before onCreateView uses questionnaire to build the instruction
        // fragment.
        questionnaire = arguments?.getParcelable("QUESTIONNAIRE")
        result = arguments?.getParcelable("RESULT")
    }

    override fun onClick(view: View?) {
        handleBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!requireContext().isTablet()) {
            setStyle(STYLE_NORMAL, R.style.ZenvatorTheme_FullScreenDialog)
        }
        // Restores bitmaps only under MainActivity, the same condition onSaveInstanceState checks
        // before storing keys. Each restored slot is set to null so the map drops its reference,
        // though the key itself stays.
        if (activity is MainActivity) {
            val newBitmap: String? = savedInstanceState?.getString("BITMAP")
            val newOriginal: String? = savedInstanceState?.getString("ORIGINAL")
            if (newBitmap != null) {
                bitmap = pendingBitmaps[newBitmap]
                pendingBitmaps[newBitmap] = null
            }
            if (newOriginal != null) {
                originalBitmap = pendingBitmaps[newOriginal]
                pendingBitmaps[newOriginal] = null
            }
        }
        // getLong returns 0 when the key is missing, and 0 means no date.
        val time = savedInstanceState?.getLong("TAKEN_AT_KEY") ?: 0L
        takenAt = if (time != 0L) {
            Date(time)
        } else {
            null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        inInstanceState: Bundle?,
    ) = DataBindingUtil.inflate<ToolbarFrameBinding>(
        inflater, R.layout.fragment_questionnaire_image_camera_dialog, container, false
    ).also { binding: ToolbarFrameBinding ->
        binding.colors = (getNavigator(this)?.state as? AppState)?.colors
    }.root.let { view: View ->
        toolbar = view.findViewById(R.id.questionnaire_image_camera_dialog_toolbar)
        // Without a questionnaire, the main container stays empty.
        questionnaire?.let {
            replaceFragment(
                R.id.questionnaire_image_camera_dialog_main_container,
                QuestionnaireImageInstructionFragment().apply {
                    arguments = bundleOf("QUESTIONNAIRE" to it)
                },
                false
            )
        }
        view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the listener added in onViewCreated.
        childFragmentManager.removeOnBackStackChangedListener(this)
        subscription?.unsubscribe()
        subscription = null
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean =
        if (event?.action == KeyEvent.ACTION_DOWN &&
            keyCode == KeyEvent.KEYCODE_BACK
        ) {
            handleBack()
        } else {
            false
        }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Each save uses a new key, so for questionnaireId 42 and key 7 the entries are
        // "42_bitmap_7" and "42_original_7".
        val key = UniqueIdGenerator.next()
        val activity: MainActivity? = activity as? MainActivity
        val result = result
        // Without a MainActivity or a result, no keys are saved, and a recreated instance starts
        // without bitmaps.
        if (activity != null && result != null) {
            val newBitmapKey = "${result.questionnaireId}_bitmap_$key"
            val newOriginalKey = "${result.questionnaireId}_original_$key"
            outState.putString("BITMAP", newBitmapKey)
            outState.putString("ORIGINAL", newOriginalKey)
            pendingBitmaps[newBitmapKey] = bitmap
            pendingBitmaps[newOriginalKey] = originalBitmap
            savedKeys = listOf(newBitmapKey, newOriginalKey)
        }
        // Stored on every save, even when no bitmap keys were written.
        outState.putLong("TAKEN_AT_KEY", takenAt?.time ?: 0L)
    }

    override fun onStart() {
        super.onStart()
        // Started again without being recreated: its last save's bitmaps are not needed any more.
        pendingBitmaps.keys.removeAll(savedKeys)
        updateToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.addOnBackStackChangedListener(this)
        toolbar.setNavigationOnClickListener(this)
        // The previous subscription is released first, so only one stays registered.
        subscription?.unsubscribe()
        subscription = getNavigator(this)?.subscribe { _, _ ->
        }
    }
}

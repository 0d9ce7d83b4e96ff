/*
 * Builds the settings screen as a RecyclerView list whose rows come from the navigator's state,
 * the application's settings listeners and string lookups. onCreateView must run before
 * reloadItems, because it sets the lateinit recyclerView. onViewCreated subscribes to navigator
 * events, and a few event kinds rebuild the list; onDestroyView cancels that subscription. The
 * fragment passes itself to SettingsAdapter as the row listener. Switch changes dispatch navigator
 * actions, and item clicks either open URLs or show screens through the parent HomeFragment. It
 * also acts as the DialogHost, keeping the one dialog handed to it.
 */
package app.home

/* Left out for now (see README): the account sheet's row (see below)
import account.UserAccountFragment
*/
import app.analytics.DialogHost
import app.context.util.MainActivity
import app.context.util.ToolbarContent
import app.context.util.dividerDrawable
import app.databinding.FragmentSettingsBinding
import app.helpers.getNavigator
import app.helpers.getStringValue
import app.lineup.Federation
import app.signout.SignOutClickListener
import app.redux.Subscription
import app.store2.Action
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.tenantlist.TenantListHostFragment
import app.ui.zenvator.DividerSkipDecoration
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galtatro.R
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.QuestionnaireType
import io.reactivex.disposables.Disposable

class SettingsFragment : Fragment(), ToolbarContent, SettingsListener, DialogHost {

    /**
     * Kept so it can be cancelled in onDestroyView and before a new subscription is made.
     */
    private var subscription: Subscription? = null
    /**
     * Holds the dialog passed to showDialog, which getCurrentDialog returns; a later call replaces
     * it.
     */
    private var toolbar: AlertDialog? = null
    private lateinit var recyclerView: RecyclerView
    private var recyclerSubscription : Disposable? = null
    /** Shown while SignOutClickListener signs out; its failure (CallbackDispatcher kind 24) dismisses it. */
    var progressDialog: AlertDialog? = null

    /**
     * Falls back to an empty title when the string lookup returns null.
     */
    override val title2: String get() = getStringValue("settings_title") ?: ""

    override fun getCurrentDialog(): AlertDialog? = toolbar

    override fun showDialog(toolbar: AlertDialog) {
        this.toolbar = toolbar
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentSettingsBinding =
                DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        // With no navigator, these bindings receive null.
        binding.colors = getNavigator()?.state?.colors
        binding.drawables = getNavigator()?.state?.drawables
        binding.strings = getNavigator()?.state?.strings
        val view = binding.root
        val recyclerView: RecyclerView =
                view.findViewById(R.id.settings_recycler_view)
        this.recyclerView = recyclerView
        recyclerView.setHasFixedSize(true)
        val dividerDrawable = recyclerView.context.dividerDrawable()
        // The divider decoration is only added when dividerDrawable returns a drawable.
        if (dividerDrawable != null) {
            val itemDecoration = DividerSkipDecoration(recyclerView.context, DividerItemDecoration.VERTICAL)
            itemDecoration.setDrawable(dividerDrawable)
            recyclerView.addItemDecoration(itemDecoration)
        }
        val layoutManager = LinearLayoutManager(view.context)
        recyclerView.layoutManager = layoutManager
        val items = buildItems(view.context)
        val adapter = SettingsAdapter(items, this)
        recyclerView.adapter = adapter
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops render from being called once the view, and with it the recyclerView, is gone.
        subscription?.cancel()
        subscription = null
    }

    /**
     * Replaces the whole adapter rather than changing rows in place, so every row rebinds from
     * freshly read state.
     */
    fun reloadItems() {
        val items = buildItems(requireContext())
        val adapter = SettingsAdapter(items, this)
        recyclerView.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cancelling first means a repeated onViewCreated never leaves two subscriptions running.
        subscription?.cancel()
        subscription = getNavigator()?.subscribe(::render)
    }

    /**
     * The state argument is not used, because buildItems reads the navigator's state itself; other
     * event kinds leave the list as it is.
     */
    private fun render(event: AppEvent, state: AppState) {
        when (event) {
            is AppEvent.Continue,
            is AppEvent.Enable,
            is AppEvent.Submit -> {
                reloadItems()
            }
            else -> {}
        }
    }

    override fun onTenantClick(row: ListItem.CustomRow) {
    }

    override fun onSeparatorClick(row: ListItem.InfoRow) {
    }
    
    override fun onSwitchChanged(row: ListItem.SwitchRow, checked: Boolean) {
        // The row model is updated before dispatching, so a rebind shows the new value even if no
        // navigator is attached.
        row.checked = checked
        when (SettingType.fromCode(row.id)) {
            SettingType.NEWS_NOTIFICATION -> {
                getNavigator()?.dispatch(if (checked) {
                    Action.ResumeAction
                } else {
                    Action.BackAction
                })
            }
            SettingType.MY_TIMETABLE_REMINDER -> {
                getNavigator()?.dispatch(if (checked) {
                    Action.PauseAction
                } else {
                    Action.StopAction
                })
            }
            else -> {}
        }
    }

    override fun onQuestionnaireClick(row: ListItem.QuestionnaireRow) {
        // Works only inside a HomeFragment. It quietly returns if there is no state, no
        // questionnaire list, no match for the row's id, or the activity is not a MainActivity.
        if (parentFragment !is HomeFragment) {
             return
        }
        val state = getNavigator()?.state ?: return
        val q = state.questionnaires?.let { qs -> qs.firstOrNull { q -> q.questionnaireId == row.questionnaireId } } ?: return
        val mainActivity = activity as? MainActivity ?: return
        mainActivity.showQuestionnaire(q.questionnaireId)
    }

    override fun onSettingClick(row: ListItem.ItemRow) {
        val type = SettingType.fromCode(row.id)
        when (type) {
            SettingType.FEEDBACK -> { openUrl(getStringValue("comment_url")) }
            SettingType.REVIEW -> {
                val uri = Uri.parse(context?.let { ctx -> "https://play.google.com/store/apps/details?id=${ctx.packageName}" })
                // runCatching swallows a failed start, such as no app being able to handle the
                // view intent.
                runCatching {
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
            }
            SettingType.TENANTS, SettingType.CREDIT, SettingType.LICENSE,
            SettingType.SIGNIN, SettingType.SIGNOUT -> {
                navigateTo(type)
            }
            SettingType.TERMS -> { openUrl(getStringValue("terms_of_service_url")) }
            SettingType.PRIVACY_POLICY -> { openUrl(getStringValue("privacy_policy_url")) }
            else -> {}
        }
    }

    /**
     * A null URL, for example a missing string value, does nothing; otherwise the link is
     * dispatched with the browser opener.
     */
    fun openUrl(url: String?) {
        url?.let { url ->
            getNavigator()?.dispatch(
                    Action.OpenUrlAction(
                            DeepLink(url, DeepLink.DeepLinkOpener.BROWSER)
                    )
            )
        }
    }

    fun navigateTo(type: SettingType) {
        // Every branch, the tenant list included, requires a HomeFragment parent, although the
        // tenant list is shown on this fragment's own childFragmentManager.
        val homeFragment = parentFragment as? HomeFragment ?: return
        when (type) {
            SettingType.TENANTS -> TenantListHostFragment().show(childFragmentManager, "tenant_list")
            SettingType.CREDIT -> {
                homeFragment.showChildFragment(CreditFragment(), "credit")
            }
            SettingType.LICENSE -> {
                homeFragment.showChildFragment(LicensesFragment(), "license")
            }
            /* Left out for now (see README): sign-in or the account sheet (no row of buildItems has its id, and Federation has no Account kind for getCurrentFederation to answer)
            SettingType.USER_ACCOUNT -> {
                // A missing ZenvatorApplication yields null, which is not Account, so it also leads
                // to sign-in.
                if ((context?.applicationContext as? ZenvatorApplication)?.getCurrentFederation() != Federation.Account) {
                    (activity as? MainActivity)?.showSignIn(null, null)
                } else {
                    (activity as? MainActivity)?.let { mainActivity -> 
                        UserAccountFragment().show(mainActivity.supportFragmentManager, "user_account")
                    }
                }
            }
            */
            SettingType.SIGNOUT -> {
                // Asks for confirmation first. OK hands control to SignOutClickListener with this
                // fragment, and Cancel has a null listener, so it only closes the dialog. With no
                // context, nothing is shown.
                context?.let { ctx ->
                    MaterialAlertDialogBuilder(ctx)
                            .setTitle(getStringValue("signout_button"))
                            .setMessage(getStringValue("signout_confirm_message"))
                            .setPositiveButton(getStringValue("ok_button"), SignOutClickListener(this))
                            .setNegativeButton(getStringValue("cancel_button"), null)
                            .show()
                }
            }
            else -> {}
        }
    }

    /**
     * Each row's numeric id is what SettingType.fromCode reads back in the click and switch
     * callbacks, so changing an id changes which branch handles that row. Header rows start each
     * group, and the order of the add calls is the order on screen.
     */
    fun buildItems(context: Context): ArrayList<ListItem> {
        val items = arrayListOf<ListItem>()
        items.add(ListItem.HeaderRow(""))
        items.add(ListItem.HeaderRow(getStringValue("settings_notification_settings")))
        // Both switches start unchecked when there is no navigator or state.
        items.add(ListItem.SwitchRow(9, getStringValue("settings_news"), getNavigator()?.state?.isNewsNotificationEnabled ?: false))
        items.add(ListItem.SwitchRow(10, getStringValue("settings_my_timetable_reminder"), getNavigator()?.state?.isMyTimetableReminderEnabled ?: false))

        items.add(ListItem.HeaderRow(""))
        items.add(ListItem.ItemRow(0, getStringValue("settings_comment")))
        items.add(ListItem.ItemRow(1, getStringValue("settings_review")))

        // Only surveys with a positive priority get a settings row
        getNavigator()?.state?.questionnaires?.filter { it.questionnaireType == QuestionnaireType.SURVEY && it.priority > 0 }?.forEach {
            // Every qualifying survey gets a row with the same id; onQuestionnaireClick tells them
            // apart by questionnaireId.
            items.add(ListItem.QuestionnaireRow(2, getStringValue("settings_questionnaire"), it.questionnaireId))
        }

        // The tenants group appears only with two or more tenants; with one tenant, or a null
        // list, it is left out.
        if ((getNavigator()?.state?.tenants ?: listOf()).size > 1) {
            items.add(ListItem.HeaderRow(""))
            items.add(ListItem.ItemRow(3, getStringValue("settings_tenants")))
        }

        items.add(ListItem.HeaderRow(""))
        items.add(ListItem.ItemRow(4, getStringValue("settings_terms_of_service")))
        items.add(ListItem.ItemRow(5, getStringValue("settings_privacy_policy")))
        items.add(ListItem.ItemRow(6, getStringValue("settings_credit")))
        items.add(ListItem.ItemRow(7, getStringValue("settings_license")))
        items.add(ListItem.ItemRow(8, getStringValue("settings_version")))

        val application = context.applicationContext as? ZenvatorApplication
        // Each listener from the application becomes a custom row with the same id, and their
        // group header is added only when at least one exists.
        val l = application?.getSettingsListeners() ?: arrayListOf()
        if (l.isNotEmpty()) {
            items.add(ListItem.HeaderRow(""))
            l.forEach {
                items.add(ListItem.CustomRow(13, it))
            }
        }

        // A closing header always ends the list.
        items.add(ListItem.HeaderRow(""))
        return items
    }

    companion object {
        const val NO_REQUEST = 0
    }
}

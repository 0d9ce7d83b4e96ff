/*
 * Lists the current user's email, phone number and Twitter identity between a header row and an
 * edit button. The adapter is rebuilt from navigator state when the view is created, and again
 * whenever one of six subscribed events arrives. The subscription is opened in onViewCreated and
 * dropped in onDestroyView, so events only touch a live view. Tapping edit asks the parent
 * UserAccountFragment2 to show a VerificationFragment in CHANGE mode.
 */
package app.useridentifier

import account.UserAccountFragment2
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.util.ToolbarContent
import app.databinding.GroupedListBinding as FragmentUserIdentifierBinding
import app.helpers.getNavigator
import app.helpers.getStringValue
import app.redux.Subscription
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.userverification.VerificationFragment
import com.galtatro.R
import com.solbevia.zenvator.model.UserVerificationType

internal class UserIdentifierFragment : Fragment(), ToolbarContent, UserIdentifierListener {
  private var subscription: Subscription? = null
  private lateinit var recyclerView: RecyclerView

  /**
   * The state argument is ignored because populateItems reads the navigator state again.
   */
  private fun render(event: AppEvent, state: AppState) {
    when (event) {
      AppEvent.Submit,
      AppEvent.Continue,
      AppEvent.Enable,
      AppEvent.Reject,
      AppEvent.Search,
      AppEvent.Confirm -> populateItems()
      else -> {}
    }
  }

  override val title2: String get() = getStringValue("user_identifier_title").orEmpty()

  /**
   * Does nothing when this fragment is not hosted inside a UserAccountFragment2.
   */
  override fun onEditRequested() {
    (parentFragment as? UserAccountFragment2)?.let { fragment ->
      fragment.showChildFragment(VerificationFragment().apply { this.setVerificationType(UserVerificationType.CHANGE) }, "user_verifiation")
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val binding = DataBindingUtil.inflate<FragmentUserIdentifierBinding>(inflater, R.layout.fragment_user_identifier, container, false).apply {
      colors = getNavigator(this@UserIdentifierFragment)?.state?.colors
    }

    recyclerView = binding.root.findViewById<RecyclerView>(R.id.user_identifier_recycler_view).apply {
      this.layoutManager = LinearLayoutManager(binding.root.context)
      this.setHasFixedSize(true)
    }

    // Must follow the recyclerView assignment, since populateItems writes the lateinit field.
    populateItems()

    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()

    subscription?.unsubscribe()
    subscription = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Drops any earlier subscription so that recreating the view never leaves two render callbacks
    // registered.
    subscription?.unsubscribe()
    subscription = getNavigator(this)?.subscribe(this::render)
  }

  private fun populateItems() {
    val items = arrayListOf<UserIdentifierItem>();
    // With no state or no user, this returns early and the current adapter, if any, stays in
    // place.
    val state = getNavigator(this)?.state ?: return
    val user = state.user ?: return

    items += UserIdentifierItem.SectionItem

    user.email?.let { items += UserIdentifierItem.Identifier(it) }
    user.phoneNumber?.let { items += UserIdentifierItem.Identifier(it) }

    if (user.twitterIdentity != null) {
      // For example, provider "twitter", a null name and uid "42" give "twitter: 42".
      val text = user.twitterIdentity?.let { identity ->
        "${identity.provider}: ${identity.name ?: identity.uid}"
      }
      items += UserIdentifierItem.Identifier(text ?: "")
    }

    items += UserIdentifierItem.EditButtonItem

    // A fresh adapter replaces the old one on each refresh instead of notifying changes.
    recyclerView.adapter = UserIdentifierAdapter(items, this)
  }

  companion object
}

/*
 * Provider sign-in screen shown as a child of AuthDialogFragment. onCreateView inflates the
 * data-bound layout with the store's colors and strings and caches three buttons. onViewCreated
 * subscribes render, makes this the click listener and calls show on the Facebook and Spotify
 * buttons. A Twitter tap builds an API client from AppHolder's store state, requests a token with
 * the SIGNIN callback action and opens the returned authorize URL; a failure dispatches
 * FailToRetrieveTwitterTokenAction. render notifies and dismisses the parent dialog on Continue.
 */
package app.signin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.analytics.DialogHost
import app.analytics.show
import app.databinding.SignInBindingBase
import app.helpers.navigator
import app.rx.observeOnMain
import app.sideeffects.AppHolder
import app.redux.Subscription
import com.google.android.material.button.MaterialButton
import com.galtatro.R
import com.solbevia.zenvator.api.TwitterLoginCallbackAction
import com.solbevia.zenvator.api.TwitterRequestTokenParams
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.store2.Action as AppAction
import app.helpers.openUri
import android.net.Uri

class FederationSignInFragment : Fragment(), View.OnClickListener, DialogHost {
    /**
     * Store subscription feeding render. It is replaced in onViewCreated and released in
     * onDestroyView.
     */
    private var subscription: Subscription? = null
    /**
     * Holds the dialog last handed over through showDialog.
     */
    private var dialog: AlertDialog? = null

    override fun getCurrentDialog() = dialog

    override fun showDialog(dialog: AlertDialog) {
        this.dialog = dialog
    }
    private lateinit var twitterButton: MaterialButton
    private lateinit var facebookButton: MaterialButton
    private lateinit var spotifyButton: MaterialButton

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.federation_signin_twitter_button -> {
                val action = TwitterLoginCallbackAction.SIGNIN
                // Requests a Twitter token through the shared holder, which keeps the running request.
                val framework = AppHolder.store
                // Reads state from AppHolder.store rather than the navigator, and stops if that
                // state has no context or no primary tenant.
                val parentContext = framework?.state?.context ?: return
                val context = framework?.state?.primaryTenant?.createClient(parentContext) ?: return

                // The disposable goes to AppHolder rather than to this fragment, so onDestroyView
                // here does not cancel it. The callback can still open the URL or dispatch after
                // this view is gone.
                AppHolder.subscription = context.twitterTokenApi.requestTwitterToken(TwitterRequestTokenParams(action)).observeOnMain().subscribe({ token ->
                    openUri(Uri.parse(token.authorizeUrl))
                }, { e ->
                    AppHolder.store?.dispatch(AppAction.FailToRetrieveTwitterTokenAction(e))
                })
            }
            R.id.federation_signin_facebook_button -> {
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?{
        val binding: SignInBindingBase = DataBindingUtil.inflate(inflater, R.layout.fragment_federation_signin, container, false)
        val store = navigator?.state
        binding.setColors(store?.colors)
        binding.setStrings(store?.strings)
        val v = binding.root
        // The lateinit buttons are assigned here, before onViewCreated sets listeners on them.
        twitterButton = v.findViewById<MaterialButton>(R.id.federation_signin_twitter_button)
        facebookButton = v.findViewById<MaterialButton>(R.id.federation_signin_facebook_button)
        spotifyButton = v.findViewById<MaterialButton>(R.id.federation_signin_spotify_button)
        return v
    }



    override fun onDestroyView() {
        super.onDestroyView()
        // Stops render from receiving events once the view is destroyed.
        subscription?.unsubscribe()
        subscription = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Drops any earlier subscription first, so a recreated view does not get render twice.
        subscription?.unsubscribe()
        subscription = navigator?.subscribe(::render)

        twitterButton.setOnClickListener(this)
        facebookButton.setOnClickListener(this)
        spotifyButton.setOnClickListener(this)


        facebookButton.show()
        spotifyButton.show()
    }

    // Finishes the parent dialog when signed in.
    private fun render(event: AppEvent, state: AppState) {
        // On Continue it notifies completion before dismissing. The safe cast skips both when the
        // parent is not an AuthDialogFragment, and all other events are ignored.
        when (event) {
            is AppEvent.Continue -> {
                (parentFragment as? AuthDialogFragment)?.notifyCompletion()
                (parentFragment as? AuthDialogFragment)?.dismiss()
            }
            else -> return
        }
    }

}

/*
 * Registration screen that shows sign-up buttons and starts a Twitter connect flow. onCreateView
 * inflates the data-bound layout with the app state's colors and strings and caches the three
 * buttons. onViewCreated wires the clicks, hides the Facebook and Spotify buttons and subscribes
 * render to the app holder's events, and onDestroyView disposes that subscription. A Twitter click
 * builds an API client from the store's state, requests a token and hands the result to
 * TwitterTokenConsumer, which gets this fragment as its dialog host.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.analytics.DialogHost
import app.analytics.hide
import app.databinding.FragmentRegistrationBinding
import app.rx.applySchedulers
import app.helpers.getNavigator as requireAppComponentHolder
import app.logging.ErrorLogger
import app.store2.ViewEvent as AppEvent
import app.store2.AppState
import app.sideeffects.AppHolder
import app.redux.Subscription
import app.twitter.TwitterTokenConsumer
import com.google.android.material.button.MaterialButton
import com.galtatro.R
import com.solbevia.zenvator.api.TwitterLoginCallbackAction
import com.solbevia.zenvator.api.TwitterRequestTokenParams

class RegistrationFragment : Fragment(), View.OnClickListener, DialogHost {
    /**
     * Holds the last dialog passed to showDialog and is returned by getCurrentDialog; it stays
     * null until one is shown.
     */
    private var activity: AlertDialog? = null
    private lateinit var twitterButton: MaterialButton
    private lateinit var facebookButton: MaterialButton
    private lateinit var spotifyButton: MaterialButton
    private var subscription: Subscription? = null

    override fun showDialog(alertDialog: AlertDialog) {
        activity = alertDialog
    }

    override fun getCurrentDialog() = activity

    override fun onClick(v: View?) {
        when (v?.id) {
            // The store, context and primary tenant must all be present, or the chain stops at a
            // null and no request is sent. The disposable is kept on AppHolder rather than in this
            // fragment, so onDestroyView does not dispose it.
            R.id.registration_twitter_button -> AppHolder.store?.apply {
                state?.context?.let { context ->
                    state?.primaryTenant?.createClient(context)
                }?.let { apiClient ->
                    AppHolder.subscription = apiClient.twitterTokenApi
                        .requestTwitterToken(TwitterRequestTokenParams(TwitterLoginCallbackAction.CONNECT))
                        .applySchedulers()
                        .subscribe(TwitterTokenConsumer(this@RegistrationFragment), ErrorLogger)
                }
            }
            R.id.registration_facebook_button -> {
            }
            R.id.registration_spotify_button -> {
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: FragmentRegistrationBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_registration, container, false)
        binding.colors = requireAppComponentHolder()?.state?.colors
        binding.strings = requireAppComponentHolder()?.state?.strings
        binding.root.run {
            twitterButton = findViewById(R.id.registration_twitter_button)
            facebookButton = findViewById(R.id.registration_facebook_button)
            spotifyButton = findViewById(R.id.registration_spotify_button)
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        subscription?.dispose()
        subscription = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any earlier subscription is disposed first so a recreated view does not leave two render
        // callbacks active.
        subscription?.dispose()
        // render gets each event with the current state; a null holder leaves the fragment without
        // a subscription.
        subscription = requireAppComponentHolder()?.subscribe(::render)
        twitterButton.setOnClickListener(this)
        facebookButton.setOnClickListener(this)
        spotifyButton.setOnClickListener(this)
        // Only the Twitter button stays visible.
        facebookButton.hide()
        spotifyButton.hide()
    }

    private fun render(event: AppEvent, state: AppState) {
        // fails fast when the fragment is no longer attached
        requireContext()
        // A Connect event is passed on only when the parent fragment is a BottomSheetDialogFragment; all other events
        // are ignored.
        when (event) {
            is AppEvent.Connect -> (parentFragment as? BottomSheetDialogFragment)?.dismiss()
            else -> {
            }
        }
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}

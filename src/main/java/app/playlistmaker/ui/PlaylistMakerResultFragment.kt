/*
 * Shows the outcome of building a playlist: an image, a summary message with the track count, and
 * buttons to open the new playlist or to close. onCreate reads the parameters and the result from
 * the fragment arguments. onCreateView inflates a data-bound layout themed from the navigator's
 * AppState and wires both buttons to this fragment. onViewCreated then fills the views from those
 * stored values. The open button branches on the PlaylistSource subtype to launch Apple Music or
 * Spotify, and the close button hands control back to an enclosing PlaylistMakerDialog.
 */
package app.playlistmaker.ui

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment

import app.context.util.parseUri as asUri
import app.analytics.setImage
import app.databinding.FragmentPlaylistMakerResultBinding
import app.helpers.getNavigator
import app.lineup.PlaylistMakerParameters
import app.lineup.PlaylistSource
import app.store2.AppState

import com.galtatro.R
import com.solbevia.zenvator.model.Image
import com.solbevia.zenvator.model.ImageType

class PlaylistMakerResultFragment : Fragment(), View.OnClickListener {

    /**
     * These views are assigned in onCreateView, so reading them earlier throws because they are
     * lateinit.
     */
    lateinit var imageView: ImageView
    lateinit var messageTextView: TextView
    lateinit var openButton: Button
    lateinit var closeButton: Button

    /**
     * Both are read from the arguments in onCreate and stay null when an argument is absent; every
     * use below handles null.
     */
    var parameters: PlaylistMakerParameters? = null
    var result: PlaylistSource? = null

    /**
     * Both buttons share this listener and are told apart by view id, so a null view matches
     * neither branch.
     */
    override fun onClick(v: View?) {
        if (v?.id == R.id.playlist_maker_result_open_button) {
            when (val playlist = result) {
                is PlaylistSource.AppleMusicSource -> {
                    // context is null while the fragment is detached, and then the tap does
                    // nothing.
                    val packageManager: PackageManager? = context?.getPackageManager()
                    packageManager?.let {
                        val pm = packageManager
                        val packageName = "com.apple.android.music"
                        // This returns the app's launcher intent, or null when the package is not
                        // installed.
                        var intent = pm.getLaunchIntentForPackage(packageName)
                        // Fall back to the store page when the app is not installed
                        if (intent == null) {
                            intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse("market://details?id=" + packageName)
                        }
                        startActivity(intent)
                    }
                }
                is PlaylistSource.SpotifySource -> {
                    val spotifyPlaylist = playlist.playlist
                    val context = context
                    if (context != null) {
                        val packageName = "com.spotify.music"
                        var packageInstalled = false
                        // getPackageInfo throws NameNotFoundException for a package that is not
                        // installed, so reaching the next line means Spotify is present.
                        try {
                            context.packageManager.getPackageInfo(packageName, 0)
                            packageInstalled = true
                        } catch (e: PackageManager.NameNotFoundException) {
                            // do nothing;
                        }
                        if (packageInstalled) {
                            val intent = Intent(Intent.ACTION_VIEW)
                            // The installed app gets the playlist's url field, with this app's
                            // package name as the referrer.
                            intent.data = spotifyPlaylist.url.asUri()
                            intent.putExtra(Intent.EXTRA_REFERRER, Uri.parse("android-app://" + context.packageName))
                            startActivity(intent)
                        } else {
                            // Without the app, the "spotify" entry of externalUrls is opened
                            // instead; if that key is missing, the intent has a null data Uri.
                            val url = spotifyPlaylist.externalUrls.get("spotify")?.asUri()
                            // runCatching swallows any exception from startActivity, so a failed
                            // launch leaves the screen as it was.
                            runCatching {
                                startActivity(Intent(Intent.ACTION_VIEW, url))
                            }
                        }
                    }
                }
                // With no result there is nothing to open.
                null -> {}
            }
        } else if (v?.id == R.id.playlist_maker_result_close_button) {
            val parent = parentFragment
            // Only a parent that is a PlaylistMakerDialog is notified; under any other parent the
            // close tap has no effect.
            val dialog = parent as? PlaylistMakerDialog
            if (dialog != null) {
                dialog.mapState()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both values are read under the companion keys, so the fragment's arguments must use
        // those same keys.
        parameters = arguments?.getParcelable(PlaylistMakerResultFragment.PARAMETERS)
        result = arguments?.getParcelable(PlaylistMakerResultFragment.RESULT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: FragmentPlaylistMakerResultBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_playlist_maker_result, container, false)
        // Colours and strings reach the binding only when the navigator's state is an AppState;
        // otherwise the binding gets null.
        val colors = (getNavigator()?.state as? AppState)?.colors
        binding.colors = colors
        val strings = (getNavigator()?.state as? AppState)?.strings
        binding.strings = strings
        val v = binding.root
        imageView = v.findViewById(R.id.playlist_maker_result_image)
        messageTextView = v.findViewById(R.id.playlist_maker_result_message)
        openButton = v.findViewById(R.id.playlist_maker_result_open_button)
        closeButton = v.findViewById(R.id.playlist_maker_result_close_button)
        openButton.setOnClickListener(this)
        closeButton.setOnClickListener(this)
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imageView = imageView
        val result = result
        // The first Spotify image, or the Apple Music artwork, is copied into a web Image with its
        // url, width and height. When the result has neither, or there is no result, the image
        // from parameters is used instead.
        var image = if (result != null) {
            when (result) {
                is PlaylistSource.SpotifySource -> {
                    result.playlist.images.firstOrNull()?.let { image ->
                        Image(
                            type = ImageType.WEB,
                            value = image.url,
                        ).apply {
                            width = image.width
                            height = image.height
                        }
                    }
                }
                is PlaylistSource.AppleMusicSource -> {
                    result.playlist.playlistAttributes.artwork?.let { image ->
                        Image(
                            type = ImageType.WEB,
                            value = image.url,
                        ).apply {
                            width = image.width
                            height = image.height
                        }
                    }
                }
            }
        } else {
            null
        }
        if (image == null) {
            image = parameters?.image
        }
        imageView.setImage(image)
        val messageTextView = messageTextView
        val context = context
        // For a description "Chill mix" and a result with 12 ids, the text is the completed
        // string, an empty line, "Chill mix", then "<total tracks label>: 12". A missing
        // description or result drops its part, and with no context the message is empty.
        messageTextView.text = if (context != null) {
            val b = StringBuilder()
            b.append(context.getString(R.string.playlist_maker_completed))
            b.append("\n")
            parameters?.description?.let { text ->
                b.append("\n")
                b.append(text)
            }
            result?.let { result ->
                val ids = when (result) {
                    is PlaylistSource.SpotifySource -> result.ids
                    is PlaylistSource.AppleMusicSource -> result.ids
                }
                b.append("\n")
                b.append("${context.getString(R.string.playlist_maker_total_tracks)}: ${ids.size}")
            }
            b.toString()
        } else {
            ""
        }
        // The button label follows the result type; with no result, the label from the layout
        // stays.
        when (result) {
            is PlaylistSource.AppleMusicSource -> {
                openButton.text = getString(R.string.playlist_maker_open_apple_music)
            }
            is PlaylistSource.SpotifySource -> {
                openButton.text = getString(R.string.playlist_maker_open_spotify)
            }
            null -> {}
        }
    }

    /**
     * These are the argument keys that onCreate reads.
     */
    companion object {
        const val PARAMETERS = "PARAMETERS"
        const val RESULT = "RESULT"
    }
}

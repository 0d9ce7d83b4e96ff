/*
 * Plays one media URI, taken from the intent extra "player_url", in a PlayerView with a toolbar
 * that shows and hides along with the playback controls. The player is created and released in
 * onStart/onStop on API levels above 23, and in onResume/onPause on 23 and below. The fields
 * autoPlay, windowIndex and startPositionMs carry the playback point across releases and
 * recreation. saveState copies them from the live player, onSaveInstanceState writes them to the
 * bundle, onCreate reads them back, and preparePlayer seeks with them before preparing. The source
 * type comes from MediaType.fromUri, and the inner provider turns decoder failures into
 * user-facing strings.
 */
package com.solbevia.zenvator

import android.graphics.PorterDuff
import android.net.Uri
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.util.Pair
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import com.google.android.exoplayer2.ui.PlayerControlView
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.ErrorMessageProvider
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util
import com.galtatro.R
import com.solbevia.zenvator.model.MediaType
import app.context.util.drawable as getDrawableCompat
import app.context.util.colorByName as getThemeColor
import app.context.util.AppConstants
import app.logging.Logger
import app.context.util.parseUri

/** An activity that plays media using [SimpleExoPlayer].  */
class PlayerActivity : AppCompatActivity(), Player.Listener, PlayerControlView.VisibilityListener {
    private lateinit var playerView: PlayerView
    private lateinit var toolbar: Toolbar
    /**
     * Null whenever no player is held; initializePlayer and releasePlayer both test it, so neither
     * creates nor releases twice.
     */
    private var player: SimpleExoPlayer? = null
    /**
     * C.TIME_UNSET on a fresh launch; once saveState has run it is never negative because of the
     * coerceAtLeast(0) clamp.
     */
    private var startPositionMs: Long = 0
    /**
     * C.INDEX_UNSET means there is no saved position, which makes preparePlayer skip the seek and
     * let the source reset to its default start.
     */
    private var windowIndex = 0
    private var autoPlay = false

    // Activity lifecycle
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        playerView = findViewById(R.id.player_activity_player_view)
        playerView.requestFocus()
        playerView.setErrorMessageProvider(PlayerErrorMessageProvider())

        toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        val homeAsUpIndicator = getDrawableCompat(R.drawable.ic_close_black_24dp)
        // If the theme color lookup returns null, the icon is tinted with color int 0.
        homeAsUpIndicator?.setTint(getThemeColor("textColorPrimary") ?: 0)
        homeAsUpIndicator?.setTintMode(PorterDuff.Mode.SRC_IN)
        supportActionBar?.setHomeAsUpIndicator(homeAsUpIndicator)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Falls back to an empty title when the "player_title" extra is absent.
        supportActionBar?.title = intent?.getStringExtra("player_title") ?: ""

        // These keys must match the ones written in onSaveInstanceState.
        if (savedInstanceState != null) {
            autoPlay = savedInstanceState.getBoolean("auto_play")
            windowIndex = savedInstanceState.getInt("window")
            startPositionMs = savedInstanceState.getLong("position")
        } else {
            // A fresh launch plays at once from the media's default position.
            autoPlay = true
            windowIndex = C.INDEX_UNSET
            startPositionMs = C.TIME_UNSET
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The activity finishes, but the item is still passed to super and super's result is
            // returned.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // API 24 and later allow multi-window, where a paused activity can stay visible, so on
        // those levels the player is kept until onStop instead.
        if (Util.SDK_INT <= 23) {
            (playerView.videoSurfaceView as? GLSurfaceView)?.onPause()
            releasePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        if (Util.SDK_INT <= 23) {
            initializePlayer()
            // initializePlayer returns early if a player already exists, but preparePlayer still
            // sets the media source again.
            preparePlayer(uri = getPlaybackUri())
            (playerView.videoSurfaceView as? GLSurfaceView)?.onResume()
        }
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Pulls the live player's position into the fields first; if the player is already
        // released, the values saved at release are written instead.
        saveState()
        outState.putBoolean("auto_play", autoPlay)
        outState.putInt("window", windowIndex)
        outState.putLong("position", startPositionMs)
    }

    public override fun onStart() {
        super.onStart()
        if (Util.SDK_INT > 23) {
            initializePlayer()
            preparePlayer(uri = getPlaybackUri())
            (playerView.videoSurfaceView as? GLSurfaceView)?.onResume()
        }
    }

    public override fun onStop() {
        super.onStop()
        if (Util.SDK_INT > 23) {
            (playerView.videoSurfaceView as? GLSurfaceView)?.onPause()
            releasePlayer()
        }
    }

    // PlayerControlView.VisibilityListener
    override fun onVisibilityChange(visibility: Int) {
        // The toolbar takes the same visibility value the controller reports, so both hide and
        // show together.
        toolbar.visibility = visibility
    }

    /**
     * Returns the URL to play, passed as an intent extra.
     */
    fun getPlaybackUri(): Uri? {
        // Null when the extra is missing, which makes preparePlayer return without preparing
        // anything.
        return intent?.getStringExtra("player_url")?.let { parseUri(it) }
    }

    private fun initializePlayer() {
        if (player != null) {
            return
        }

        player = SimpleExoPlayer.Builder(this).build()
        playerView.player = player
        // Registers this activity both for controller visibility changes and, through the listener
        // below, for playback errors.
        playerView.setControllerVisibilityListener(this)
        player?.addListener(this)
    }

    private fun preparePlayer(uri: Uri?) {
        // With a null URI the player stays attached but unprepared.
        val mediaSource = buildMediaSource(uri) ?: return
        // Example: after rotation with windowIndex 0 and startPositionMs 12000, the player seeks
        // to (0, 12000). resetPosition is then false, so setMediaSource keeps that seek. On a
        // fresh launch no seek happens and resetPosition is true.
        val haveStartPosition = windowIndex != C.INDEX_UNSET
        if (haveStartPosition) {
            player?.seekTo(windowIndex, startPositionMs)
        }
        player?.setMediaSource(mediaSource, !haveStartPosition)
        player?.prepare()
        player?.playWhenReady = autoPlay
    }

    private fun buildMediaSource(uri: Uri?): MediaSource? {
        // A new data source factory is built on each call, with a user agent derived from
        // AppConstants.appName.
        val dataSourceFactory = DefaultDataSourceFactory(this, Util.getUserAgent(this, AppConstants.appName))
        return uri?.let { u ->
            when (MediaType.fromUri(u)) {
                MediaType.SS -> SsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.Builder()
                        .setUri(u)
                        .build())
                MediaType.DASH -> DashMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.Builder()
                        .setUri(u)
                        .setMimeType(MimeTypes.APPLICATION_MPD)
                        .build())
                MediaType.HLS -> HlsMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.Builder()
                        .setUri(u)
                        .setMimeType(MimeTypes.APPLICATION_M3U8)
                        .build())
                MediaType.REGULAR -> ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.Builder()
                        .setUri(u)
                        .build())
            }
        }
    }

    private fun releasePlayer() {
        if (player != null) {
            // The state must be read before release(), because the reference is cleared right
            // after and saveState would then find no player.
            saveState()
            player?.release()
            player = null
        }
    }

    private fun saveState() {
        player?.run {
            autoPlay = this.playWhenReady
            windowIndex = this.currentWindowIndex
            // The clamp keeps a negative reported position from being stored and later used as a
            // seek target.
            startPositionMs = this.currentPosition.coerceAtLeast(0)
        }
    }

    companion object {}

    inner class PlayerErrorMessageProvider : ErrorMessageProvider<PlaybackException> {
        override fun getErrorMessage(e: PlaybackException): Pair<Int, String> {
            // The generic message is kept unless the error is a renderer error caused by a decoder
            // initialization failure.
            var errorString = getString(R.string.error_generic)
            if (e is ExoPlaybackException && e.type == ExoPlaybackException.TYPE_RENDERER) {
                // Special case for decoder initialization failures.
                val cause = e.rendererException
                if (cause is MediaCodecRenderer.DecoderInitializationException) {
                    // A known codec name means a specific decoder failed to start. Otherwise the
                    // cause is checked in order: a decoder query failure first, then a required
                    // secure decoder, then no decoder for the MIME type.
                    errorString = cause.codecInfo?.name?.let {
                        getString(R.string.error_instantiating_decoder, it)
                    } ?: run {
                        when {
                            cause.cause is MediaCodecUtil.DecoderQueryException -> {
                                getString(R.string.error_querying_decoders)
                            }
                            cause.secureDecoderRequired -> {
                                getString(R.string.error_no_secure_decoder, cause.mimeType)
                            }
                            else -> {
                                getString(R.string.error_no_decoder, cause.mimeType)
                            }
                        }
                    }
                }
            }
            // The integer paired with the message is always 0.
            return Pair.create(0, errorString)
        }
    }

    // Player.EventListener
    override fun onPlayerError(e: PlaybackException) {
        // The error is only logged here; the on-screen message comes from
        // PlayerErrorMessageProvider through the PlayerView.
        Logger.log(e.toString())
    }
}

/*
 * Binds a parameter row that holds two service buttons and forwards their taps to a
 * ParameterListener: the Apple Music button calls onNext and the Spotify button calls onClose.
 */
package app.playlistmaker.ui

import android.view.View

import androidx.appcompat.widget.AppCompatButton

import com.galtatro.R

class ParameterServiceViewHolder(
    view: View,
    val listener: ParameterListener,
) : ParameterViewHolder(view), View.OnClickListener {

    val appleMusicButton: AppCompatButton = view.findViewById(R.id.playlist_maker_parameter_services_apple_music)
    val spotifyButton: AppCompatButton = view.findViewById(R.id.playlist_maker_parameter_services_spotify)

    init {
        appleMusicButton.setOnClickListener(this)
        spotifyButton.setOnClickListener(this)
    }

    /**
     * The tapped view is compared by identity with the two stored buttons, so any other view, or
     * null, is ignored.
     */
    override fun onClick(view: View?) {
        when (view) {
            appleMusicButton -> {
                listener.onNext()
            }
            spotifyButton -> {
                listener.onClose()
            }
        }
    }
}

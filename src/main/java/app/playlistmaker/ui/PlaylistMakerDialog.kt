package app.playlistmaker.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galtatro.R

/**
 * The playlist maker, above the tabs (MainActivity.showOverlay, for the playlist_maker link): the
 * parameters (ParametersFragment), then the result it replaces them with. Back closes it.
 */
class PlaylistMakerDialog : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_playlist_maker_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.playlist_maker_child_container, ParametersFragment())
                .commit()
        }
    }

    /** Closes the playlist maker (the result's close button). */
    fun mapState() {
        parentFragmentManager.popBackStack()
    }
}

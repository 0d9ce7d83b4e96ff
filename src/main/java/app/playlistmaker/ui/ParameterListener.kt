package app.playlistmaker.ui

import app.lineup.Choice as ParameterChoice

/** What the rows of the playlist maker's parameters report to, and ask, their screen. */
interface ParameterListener {
    fun isChosen(item: PlaylistParameter, choice: ParameterChoice): Boolean

    fun onChoiceClick(item: PlaylistParameter, choice: ParameterChoice)

    /** The Spotify button: make the playlist on Spotify. */
    fun onClose()

    /** The Apple Music button: make the playlist on Apple Music. */
    fun onNext()
}

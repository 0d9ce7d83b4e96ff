package app.playlistmaker.ui

import app.lineup.Choice as ParameterChoice

/**
 * A row of the playlist maker's parameters: the description, the choices of one parameter, or the
 * services the playlist is made on.
 */
sealed class PlaylistParameter {
    object Description : PlaylistParameter()

    /** Which of [choices] are chosen, the parameters say (ParameterListener.isChosen). */
    class Choices(val type: ChoiceType, val choices: ArrayList<ParameterChoice>) : PlaylistParameter()

    object Services : PlaylistParameter()

    enum class ChoiceType {
        TARGET,
        FESTIVAL_DATE,
        STAGE,
        TRACK_NUMBER_PER_ARTIST,
        ORDER
    }
}

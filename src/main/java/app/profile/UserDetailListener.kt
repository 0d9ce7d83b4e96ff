/*
 * Callbacks the profile rows invoke: editing, opening or liking an artist, and opening four social
 * profile links.
 */
package app.profile

import app.lineup.LineupItem as LineupEntry

interface UserDetailListener {
    fun onEditClick()
    fun openArtist(artist: LineupEntry)
    fun onArtistLike(artist: LineupEntry)
    fun openSpotify()
    fun openFacebook()
    fun openTwitter()
    fun openInstagram()
}

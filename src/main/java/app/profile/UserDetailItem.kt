/*
 * Sealed row model for the profile list: a header holding the user, an edit row, an artist section
 * header, and one row per lineup entry.
 */
package app.profile

import app.lineup.LineupItem as LineupEntry
import com.solbevia.zenvator.model.PublicUser

sealed class UserDetailItem {
    data class Header(val user: PublicUser) : UserDetailItem()
    object EditItem : UserDetailItem()
    object ArtistHeaderItem : UserDetailItem()
    data class ArtistItem(val value: LineupEntry) : UserDetailItem()
}

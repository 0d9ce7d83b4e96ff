/*
 * Contract for reading all ArtistEntity records and adding several records in one call.
 */
package app.storage

import app.entity.ArtistEntity

interface ItemCollection {
    fun getAll(): List<ArtistEntity>
    fun addItems(vararg items: ArtistEntity)
}

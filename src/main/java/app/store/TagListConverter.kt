package app.store

/**
 * Room type converter for the artists' `tags` column. The generated ArtistDaoImpl holds one and
 * does the JSON encoding inline (with JsonOptionsA and JsonOptionsB), so it has no members of its own.
 */
class TagListConverter

package app.store

/**
 * Room type converter for the stages' `category` column. The generated StageDaoImpl holds one and
 * does the JSON encoding inline (with JsonOptionsC and JsonOptionsD), so it has no members of its
 * own.
 */
class StageCategoryConverter

/*
 * Two modes that tell whether a save is a create or an update.
 */
package com.solbevia.zenvator.model

enum class SaveMode {
    CREATE,
    UPDATE
}

package com.solbevia.zenvator.model

/**
 * Whether a reservation order batch creates new orders or updates existing ones.
 */
typealias OrderMode = SaveMode

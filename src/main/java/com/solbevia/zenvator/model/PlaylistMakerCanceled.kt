package com.solbevia.zenvator.model

/**
 * Ends the playlist maker's stream when the user cancels; it is not shown as an error.
 */
class PlaylistMakerCanceled : Exception()

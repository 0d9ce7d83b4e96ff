package com.solbevia.zenvator.service

/**
 * Only two states exist, with no separate error or finished state.
 */
enum class RetrievalState {
    WAITING,
    RETRIEVING;
}

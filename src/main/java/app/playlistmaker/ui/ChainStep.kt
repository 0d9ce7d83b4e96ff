package app.playlistmaker.ui

import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Chains the playlist maker's track requests one after another: whatever the request before gave,
 * the [next] one runs. [kind] 0 chains Apple Music's requests, 1 Spotify's.
 */
class ChainStep(val next: Single<*>, val kind: Int) : Function<Any, Single<*>> {
    override fun apply(previous: Any): Single<*> = next
}

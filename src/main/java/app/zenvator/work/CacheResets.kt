package app.zenvator.work

import android.content.Context
import android.content.SharedPreferences
import app.context.util.AppStore
import app.context.util.store
import app.helpers.setLastModifiedAt
import app.helpers.setLastUpdatedAt
import com.solbevia.zenvator.service.RemoteResourceType

/**
 * Cache migrations: resets when a resource was last fetched and last modified, so its poller
 * fetches it again, and hands back the app's store to clear the cached files through.
 */
object CacheResets {
    fun resetAndGetStore(
        fetchedPreferences: SharedPreferences,
        fetchedType: RemoteResourceType,
        fetchedAt: Long,
        modifiedPreferences: SharedPreferences,
        modifiedType: RemoteResourceType,
        modifiedAt: Long,
        context: Context
    ): AppStore? {
        fetchedPreferences.setLastUpdatedAt(fetchedType, fetchedAt)
        modifiedPreferences.setLastModifiedAt(modifiedType, modifiedAt)
        return context.store
    }
}

/*
 * Keeps colors keyed by resource id, filled from an API list response, and exposes them to data
 * binding as an Observable. resolveColor reads the map first and falls back to an app color
 * resource; update replaces the map's contents in place and then notifies callbacks so bound views
 * re-read.
 */
package com.solbevia.zenvator.model

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import app.context.util.colorResourceByName
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.ColorAttributes
import com.solbevia.zenvator.api.Nothing
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class Colors(
    val values: HashMap<String, Color>
): Observable {
    @Transient
    private val callbacks = PropertyChangeRegistry()

    constructor(response: APIResource<List<APIResourceData<ColorAttributes, Nothing>>, Nothing, APIResourceMeta>)
            : this(HashMap()) {
        for (data in response.data) {
            values[data.id] = Color(data)
        }
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        callbacks.remove(callback)
    }

    fun resolveColor(key: String?, context: Context): Int {
        // Order: map entry, then the color resource named by the key, then 0; a null key skips
        // both lookups and gives 0.
        return getColorValue(key) ?: key?.let { context.colorResourceByName(it) } ?: 0
    }

    fun getColorValue(key: String?): Int? {
        return values[key]?.toColorInt()
    }

    /**
     * Takes the other instance's values and tells the bound views that they changed.
     */
    fun update(other: Colors) {
        values.clear()
        values.putAll(other.values)
        // Property id 0 means all properties changed, so every binding on this object refreshes.
        callbacks.notifyCallbacks(this, 0, null)
    }
}

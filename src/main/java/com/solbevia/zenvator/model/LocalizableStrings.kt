/*
 * Holds one locale's list of key/value strings and resolves keys against it, falling back to
 * Android string resources and then to the key itself. It also implements data binding's
 * Observable, so views bound to an instance refresh when update swaps in another instance's locale
 * and values.
 */
package com.solbevia.zenvator.model

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.LocalizableStringsAttributes
import com.solbevia.zenvator.api.Nothing
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import app.context.util.stringByName

@Serializable
class LocalizableStrings(var locale: String, var values: List<LocalizableString>) : Observable {
    /**
     * Marked transient so serialization skips the listener registry and each deserialized instance
     * starts with an empty one.
     */
    @Transient
    private val callbacks: PropertyChangeRegistry = PropertyChangeRegistry()

    /**
     * Uses the response's data id as the locale.
     */
    constructor(response: APIResource<APIResourceData<LocalizableStringsAttributes, Nothing>, Nothing, APIResourceMeta>) : this(
        response.data.id,
        response.data.attributes.values
    )

    // Implement androidx.databinding.Observable from here

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
        callbacks.remove(callback)
    }

    /**
     * Never returns null: for a missing "greeting" with no matching resource, the result is
     * "greeting".
     */
    fun getLocalizedString(key: String, context: Context): String {
        return findValue(key) ?: context.stringByName(key) ?: key
    }

    /**
     * Linear search where the first matching key wins; returns null when absent.
     */
    fun findValue(localizableKey: String) = values.find { it.key == localizableKey }?.value

    /**
     * Takes the other instance's values and tells the bound views that they changed.
     */
    fun update(other: LocalizableStrings) {
        locale = other.locale
        values = other.values
        // Field id 0 tells data binding that every property changed.
        callbacks.notifyCallbacks(this, 0, null)
    }
}

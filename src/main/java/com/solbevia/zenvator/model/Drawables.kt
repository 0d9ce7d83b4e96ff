/*
 * Keeps drawables keyed by resource id and resolves an image name to an Image for the current
 * tenant, if there is one. Bound views observe this object through Android data binding. Replacing
 * the whole map with update is what fires their callbacks, so views refresh only when update is
 * called.
 */
package com.solbevia.zenvator.model

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.PropertyChangeRegistry
import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.APIResourceMeta
import com.solbevia.zenvator.api.DrawableAttributes
import com.solbevia.zenvator.api.Nothing
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import app.context.util.store
import app.context.util.drawableByName

@Serializable
class Drawables(
    @SerialName("values") val images: HashMap<String, Drawable>
) : Observable {

    /**
     * Transient keeps the listener registry out of serialized form, so a decoded instance starts
     * with no listeners.
     */
    @Transient
    private val callbacks = PropertyChangeRegistry()

    constructor(response: APIResource<List<APIResourceData<DrawableAttributes, Nothing>>, Nothing, APIResourceMeta>) : this(HashMap<String, Drawable>()) {
        // If two resources share an id, the later one overwrites the earlier entry.
        response.data.forEach {
            images[it.id] = Drawable(it)
        }
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.add(callback)
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
        callbacks.remove(callback)
    }

    /**
     * Tries names in this order, using only the default image, never light or dark. For prefix "x"
     * and name "logo": the stored "x_logo" entry, then the named resource "x_logo" if the context
     * finds it, then the stored "logo" entry, and finally the named image "logo". Without a
     * tenant, only the last two steps run.
     */
    fun getImage(name: String, context: Context): Image {
        val state = context.store?.state
        val tenant = state?.tenant
        //No tenant case
        if (tenant == null) {
            return images[name]?.defaultImage ?: Image(ImageType.NAMED, name).apply { loadIntrinsicSize(context) }
        }
        //Tenant available case
        val tenantName = tenant.prefix + "_" + name
        images[tenantName]?.defaultImage?.let { return it }
        if (context.drawableByName(tenantName) != null) {
            return Image(ImageType.NAMED, tenantName).apply { loadIntrinsicSize(context) }
        }
        return images[name]?.defaultImage ?: Image(ImageType.NAMED, name).apply { loadIntrinsicSize(context) }
    }

    /**
     * Takes the other instance's values and tells the bound views that they changed.
     */
    fun update(other: Drawables) {
        images.clear()
        images.putAll(other.images)
        // Field id 0 tells data binding that every property changed, so each bound expression is
        // re-read.
        callbacks.notifyCallbacks(this, 0, null)
    }
}

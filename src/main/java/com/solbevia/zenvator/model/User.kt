/*
 * Holds a mutable, serializable user record and can build it from an API resource whose included
 * entries supply the property list. Most changes go through copy(), which makes fresh property and
 * location objects. So withLocation, withDetails and mergeWith return a changed copy and leave the
 * receiver alone, while setProperty edits the user in place. Properties are name/value pairs with
 * an optional group, and a name may repeat.
 */
package com.solbevia.zenvator.model

import com.solbevia.zenvator.api.APIResource
import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.Nothing
import com.solbevia.zenvator.api.UserAttributes
import com.solbevia.zenvator.api.UserRelationships
import kotlinx.serialization.Serializable

@Serializable
data class User(
        var id: String,
        var email: String? = null,
        var phoneNumber: String? = null,
        var displayName: String? = null,
        var statusText: String? = null,
        var image: Image? = null,
        var identities: ArrayList<Identity>? = null,
        var profiles: ArrayList<UserProfile>? = null,
        var gender: String? = null,
        var age: String? = null,
        var country: String? = null,
        var area: String? = null,
        var location: Location? = null,
        var properties: ArrayList<UserProperty>? = null
) {

    /**
     * Location is set only when both lat and lng are present, and properties stay null when the
     * resource has no included entries.
     */
    constructor(resource: APIResource<APIResourceData<UserAttributes, UserRelationships>, List<APIResourceData<UserProperty, Nothing>>, Nothing>) : this(
            id = resource.data.id,
            email = resource.data.attributes.email,
            phoneNumber = resource.data.attributes.phoneNumber,
            displayName = resource.data.attributes.displayName,
            statusText = resource.data.attributes.statusText,
            image = resource.data.attributes.image?.let { Image(it) },
            identities = resource.data.attributes.identities?.let { ArrayList(it) },
            profiles = resource.data.attributes.profiles?.let { ArrayList(it) },
            gender = resource.data.attributes.gender,
            age = resource.data.attributes.age,
            country = resource.data.attributes.country,
            area = resource.data.attributes.area,
            location = resource.data.attributes.lat?.let { lat ->
                resource.data.attributes.lng?.let { lng -> Location(lat.toDouble(), lng.toDouble()) }
            },
            properties = resource.included?.mapTo(ArrayList()) { it.attributes }
    )

    val hasEmptyId: Boolean
        get() = id.isEmpty()

    /**
     * An empty string still counts as present here; only null counts as missing.
     */
    val hasNoEmailOrPhoneNumber: Boolean
        get() = email == null && phoneNumber == null

    val twitterIdentity: Identity?
        get() = identities?.find { it.provider == "twitter" }

    /**
     * Passing id selects the generated data-class copy rather than this overload. Identities,
     * profiles and image are still shared with the original.
     */
    fun copy(): User {
        return copy(
                id = id,
                properties = properties?.let { ArrayList(it) },
                location = location?.let { Location(it.lat, it.lng) }
        )
    }

    /**
     * Returns false when properties is null or when no entry with that name has the value.
     */
    fun hasProperty(name: String, value: String): Boolean {
        return getPropertiesNamed(name)?.let {
            it.any { p -> p.value == value }
        } ?: false
    }

    fun getPropertiesNamed(name: String): ArrayList<UserProperty>? {
        return properties?.filterTo(ArrayList()) { it.name == name }
    }

    // Removes a property that already has this value; otherwise replaces the
    // properties of the same name (and group) with a new one.
    fun setProperty(name: String, value: String, group: String?) {
        // The match is on name and value. Only the first match is removed, and
        // nothing is added.
        properties
                ?.indexOfFirst { it.name == name && it.value == value }
                ?.takeIf { it >= 0 }
                ?.also { properties?.removeAt(it) }
                ?: run {
                    // With a null group, every property of this name is dropped. With a group,
                    // same-name entries in other groups are dropped and those in the same group
                    // stay. Example: group null, properties [(size, s), (size, m)],
                    // setProperty("size", "l", null) leaves [(size, l)].
                    val newProperties = properties?.filterNotTo(ArrayList()) {
                        it.name == name && (group != it.group || group == null)
                    } ?: ArrayList()
                    newProperties.add(UserProperty(name, value, group))
                    // A new list is assigned rather than the old one being edited, and a null
                    // properties list becomes a one-entry list.
                    properties = newProperties
                }
    }

    fun mergeWith(user: User): User {
        return run {
            val newUser = copy()
            // An empty incoming id keeps the current one; for example, "u1" merged with a user
            // whose id is "" stays "u1".
            if (user.id.isNotEmpty()) {
                newUser.id = user.id
            }
            newUser
        }.run {
            copy(
                    email = user.email,
                    phoneNumber = user.phoneNumber,
                    displayName = user.displayName,
                    statusText = user.statusText,
                    image = user.image,
                    identities = user.identities,
                    gender = user.gender,
                    age = user.age,
                    country = user.country,
                    area = user.area,
                    properties = user.properties,
                    location = user.location
            )
        }
    }

    fun withLocation(location: Location?): User {
        return copy().also { it.location = location }
    }

    /**
     * Every argument overwrites its field, so passing null clears it. Non-null lists are copied
     * into new ArrayLists.
     */
    fun withDetails(displayName: String?, statusText: String?, image: Image?, identities: List<Identity>?, profiles: List<UserProfile>?): User {
        return copy().also {
            it.displayName = displayName
            it.statusText = statusText
            it.image = image
            it.identities = identities?.let { l -> ArrayList(l) }
            it.profiles = profiles?.let { l -> ArrayList(l) }
        }
    }
}

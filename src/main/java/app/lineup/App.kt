/*
 * Holds an app's numeric id, name and version taken from an API resource, and turns dotted version
 * strings into AppVersion values.
 */
package app.lineup

import com.solbevia.zenvator.api.APIResourceData
import com.solbevia.zenvator.api.AppAttributes
import com.solbevia.zenvator.api.Nothing

data class App(val id: Int, val name: String, val version: String) {
    /**
     * The resource id arrives as a string and goes through toInt, which throws
     * NumberFormatException if it is not a whole number.
     */
    constructor(data: APIResourceData<AppAttributes, Nothing>) : this(data.id.toInt(), data.attributes.name, data.attributes.version)

    companion object {
        // Parses a dotted version string; missing or non-numeric parts become 0.
        fun parse(str: String): AppVersion {
            // For example, "2.5" gives AppVersion(2, 5, 0), and "x.3.1.9" gives (0, 3, 1), because
            // parts after the third are ignored.
            val list = str.split(".")
            val nullableMajor = list.getOrNull(0)
            val major = nullableMajor?.toIntOrNull() ?: 0
            val nullableMinor = list.getOrNull(1)
            val minor = nullableMinor?.toIntOrNull() ?: 0
            val nullablePatch = list.getOrNull(2)
            val patch = nullablePatch?.toIntOrNull() ?: 0
            return AppVersion(major, minor, patch)
        }
    }
}

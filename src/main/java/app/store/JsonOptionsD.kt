/*
 * Function object applied to a JsonBuilder; its empty invoke changes nothing.
 */
package app.store

import kotlinx.serialization.json.JsonBuilder

object JsonOptionsD : (JsonBuilder) -> Unit {
    override fun invoke(builder: JsonBuilder) {
    }
}

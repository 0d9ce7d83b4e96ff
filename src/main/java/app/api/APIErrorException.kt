/*
 * Wraps a server APIError in a Throwable whose message is the error's attribute errors joined by
 * newlines. Equality and hash use the wrapped error alone, so two instances with equal errors
 * match whatever their stack traces.
 */
package app.api

import com.solbevia.zenvator.api.APIError

class APIErrorException(val error: APIError) : Throwable(error.data.attributes.errors.joinToString("\n")) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is APIErrorException) return false

        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }

    override fun toString(): String {
        return "APIErrorExcetpion(error=$error)"
    }
}

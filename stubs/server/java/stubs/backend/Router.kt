/*
 * Replacement for the festival backend (stubs/server), for the tests and the run command: the app's real backend can't
 * be had. This file is its router: "METHOD path/{param}" patterns mapped to handlers, and what a handler gets (Call).
 */
package stubs.backend

import com.sun.net.httpserver.Headers
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

/**
 * Who may call a route: BASIC = the tenant's basic auth (sign-up), DEVICE = any bearer token, USER = a signed-up user's
 * token, PUBLIC = anyone (Twitter's own page).
 */
enum class Access { BASIC, DEVICE, USER, PUBLIC }

/** Thrown by a handler (or the server) to answer with an error body of this status. */
class ApiError(val status: Int, message: String) : RuntimeException(message)

/** One request as a handler sees it. */
class Call(
    val state: FestivalState,
    val params: Map<String, String>,
    val query: Map<String, List<String>>,
    val headers: Headers,
    val body: JsonObject,
    /** "http://host:port", for the URLs the answers hold */
    val origin: String,
) {
    /** The caller, when the bearer token is a signed-up user's (always set on USER routes). */
    var user: User? = null

    val me: User get() = user ?: throw ApiError(401, "Sign-up required")

    fun param(name: String): String = params.getValue(name)

    fun intParam(name: String): Int = param(name).toIntOrNull() ?: throw ApiError(404, "No ${name} ${param(name)}")

    fun flag(name: String): Boolean = query[name]?.firstOrNull() == "true"
}

class Route(val method: String, pattern: String, val access: Access, val status: Int, val handler: Call.() -> JsonElement) {
    private val segments = pattern.split('/')

    /** The path parameters when the path fits the pattern, else null. */
    fun match(path: List<String>): Map<String, String>? {
        if (path.size != segments.size) return null
        val params = HashMap<String, String>()
        for ((pattern, segment) in segments.zip(path)) {
            if (pattern.startsWith("{")) params[pattern.trim('{', '}')] = segment
            else if (pattern != segment) return null
        }
        return params
    }
}

/** Routes in the order added; the first that fits wins. Each area adds its own (see the *Routes.kt files). */
class Router {
    private val routes = ArrayList<Route>()

    fun get(pattern: String, access: Access = Access.DEVICE, handler: Call.() -> JsonElement) = add(Route("GET", pattern, access, 200, handler))

    fun post(pattern: String, access: Access = Access.USER, status: Int = 201, handler: Call.() -> JsonElement) =
        add(Route("POST", pattern, access, status, handler))

    fun put(pattern: String, access: Access = Access.USER, handler: Call.() -> JsonElement) = add(Route("PUT", pattern, access, 200, handler))

    fun delete(pattern: String, access: Access = Access.USER, handler: Call.() -> JsonElement) = add(Route("DELETE", pattern, access, 200, handler))

    private fun add(route: Route) {
        routes.add(route)
    }

    /** The route for this request with its path parameters; 404 when no pattern fits, 405 when only the method differs. */
    fun find(method: String, path: String): Pair<Route, Map<String, String>> {
        val segments = path.trim('/').split('/')
        val fitting = routes.mapNotNull { route -> route.match(segments)?.let { route to it } }
        if (fitting.isEmpty()) throw ApiError(404, "No route for /$path")
        return fitting.firstOrNull { it.first.method == method } ?: throw ApiError(405, "$method not allowed on /$path")
    }
}

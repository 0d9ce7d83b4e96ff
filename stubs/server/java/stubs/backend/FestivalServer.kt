/*
 * Replacement for the festival backend (stubs/server), for the tests and the run command: the app's real backend can't
 * be had. A small working server on the JDK's com.sun.net.httpserver, listening on loopback only. It keeps its state in
 * memory (FestivalState, seeded from stubs/server/data) and computes every answer from that state and the request.
 * It checks the headers as the backend does: sign-up needs the tenant's basic auth, everything else a bearer token.
 *
 * Tests: `val server = FestivalServer().start()` ... `server.baseUrl` ... `server.stop()`.
 * Alone: see the README ("Replacement server").
 */
package stubs.backend

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class FestivalServer(val state: FestivalState = FestivalState.load()) {
    private val router = Router().apply {
        appRoutes()
        contentRoutes()
        festivalRoutes()
        userRoutes()
        profileRoutes()
        cartRoutes()
        ticketRoutes()
        partyRoutes()
        playlistRoutes()
        questionnaireRoutes()
        userListRoutes()
        reservationRoutes()
        artistRoutes()
        accountRoutes()
    }
    private var http: HttpServer? = null

    /** The base URL the app's Retrofit takes (tenant baseURL), ending with "/". */
    val baseUrl: String get() = "http://127.0.0.1:${http!!.address.port}/"

    /** Starts listening on 127.0.0.1:[port] (0 = a free port). */
    fun start(port: Int = 0): FestivalServer {
        http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0).apply {
            createContext("/") { exchange ->
                try {
                    serve(exchange)
                } finally {
                    exchange.close()
                }
            }
            serveMediaFiles()
            createContext(UPLOADS_PATH) { exchange -> try { serveUpload(exchange) } finally { exchange.close() } }
            serveImageFiles(state)
            start()
        }
        return this
    }

    fun stop() {
        http?.stop(0)
        http = null
    }

    private fun serve(exchange: HttpExchange) {
        val method = exchange.requestMethod
        val (status, body) = try {
            val (route, params) = router.find(method, exchange.requestURI.rawPath.trim('/'))
            val call = Call(state, params, query(exchange.requestURI.rawQuery), exchange.requestHeaders, body(exchange),
                "http://" + (exchange.requestHeaders.getFirst("Host") ?: "127.0.0.1:${exchange.localAddress.port}"))
            authorize(route.access, call)
            route.status to route.handler(call)
        } catch (e: ApiError) {
            e.status to error(e.status, e.message.orEmpty())
        } catch (e: RuntimeException) {
            e.printStackTrace()
            500 to error(500, e.toString())
        }
        // a 204 (No Content) carries no body
        val bytes = if (status == 204) ByteArray(0) else body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, if (status == 204) -1 else bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    /** Sign-up must carry the tenant's basic auth; other routes a bearer token, of a signed-up user on USER routes. */
    private fun authorize(access: Access, call: Call) {
        if (access == Access.PUBLIC) return
        val authorization = call.headers.getFirst("Authorization").orEmpty()
        if (access == Access.BASIC) {
            val tenant = state.section("tenant")
            val expected = "Basic " + Base64.getEncoder().encodeToString("${tenant.str("basic_auth_username")}:${tenant.str("basic_auth_password")}".toByteArray())
            if (authorization != expected) throw ApiError(401, "Tenant basic auth required")
            return
        }
        val token = authorization.removePrefix("Bearer ").trim()
        if (!authorization.startsWith("Bearer ") || token.isEmpty()) throw ApiError(401, "Bearer token required")
        call.user = state.userByToken(token)
        if (access == Access.USER && call.user == null) throw ApiError(401, "Unknown user token")
    }

    private fun body(exchange: HttpExchange): JsonObject {
        val text = exchange.requestBody.readBytes().decodeToString()
        if (text.isBlank()) return JsonObject(emptyMap())
        // an image upload (Spotify's cover) is base64 text, handed on as "image"
        if (exchange.requestHeaders.getFirst("Content-Type")?.startsWith("image/") == true) return JsonObject(mapOf("image" to JsonPrimitive(text)))
        return runCatching { Json.parseToJsonElement(text) as JsonObject }.getOrElse { throw ApiError(400, "Body is not a JSON object") }
    }

    private fun query(raw: String?): Map<String, List<String>> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.map { pair ->
            val (key, value) = (pair.split('=', limit = 2) + "").map { URLDecoder.decode(it, "UTF-8") }
            key to value
        }.groupBy({ it.first }, { it.second })

    companion object {
        /** The error body app/api/ApiInterceptor.kt decodes: APIError(APIResourceData(id, type "error", APIErrorAttributes)). */
        fun error(status: Int, message: String): JsonElement = buildJsonObject {
            put("data", buildJsonObject {
                put("id", "")
                put("type", "error")
                put("attributes", buildJsonObject {
                    put("status_code", status)
                    put("message", message)
                    put("errors", JsonArray(listOf(JsonPrimitive(message))))
                })
            })
        }

        /** Starts the server alone: port from the first argument or -Dstubs.port (default: a free one); runs until killed. */
        @JvmStatic
        fun main(args: Array<String>) {
            val port = (args.firstOrNull() ?: System.getProperty("stubs.port"))?.toInt() ?: 0
            val server = FestivalServer().start(port)
            println("Replacement festival backend at ${server.baseUrl} (data: ${FestivalState.defaultDataDir().absolutePath})")
            Thread.currentThread().join()
        }
    }
}

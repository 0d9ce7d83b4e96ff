/*
 * Replacement for the festival backend (stubs/server), for the tests and the run command. This file: accounts. Sign-in
 * with e-mail and password (app/api/TVAsahiAPI.kt, POST on the base URL), which signs the device's token in to the
 * account (FestivalState.sessions; signing up again signs it out, see UserRoutes); verification codes for an e-mail
 * address or phone number (registration, sign-in, change: UserVerificationApi) and the user's address (UserAddressApi).
 * PUT v1/me takes a direct upload's signed id as the image (QuestionnaireRoutes serves the uploads).
 * Twitter (TwitterTokenApi) is a sign-in service that is not rebuilt: this is a plain stand-in of it. It hands out
 * request tokens, its authorization page (GET oauth/authorize) authorizes as one of the seeded Twitter accounts, the one
 * that fits the request (a sign-in or retrieve: one a festival account holds; a connect: one none holds yet), and answers
 * the app's callback link with the verifier, and sign-in, connect and retrieve accept that verifier once.
 */
package stubs.backend

import java.security.SecureRandom
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.put

private val VERIFICATION_TYPES = listOf("registration", "signin", "change")
private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
private val PHONE = Regex("\\+?[0-9][0-9-]{6,}")
private val random = SecureRandom()

fun Router.accountRoutes() {
    // sign-in with e-mail and password: the device's token is signed in to the account
    post("", Access.DEVICE, status = 200) {
        val email = body.str("email")?.trim().orEmpty()
        val password = body.str("password").orEmpty()
        val account = state.users.firstOrNull { it.attributes["email"]?.let { e -> (e as? JsonPrimitive)?.content } == email }
        val stored = account?.let { user -> state.table("passwords").firstOrNull { it.int("user_id") == user.id }?.str("password") }
        if (email.isEmpty() || stored == null || stored != password) throw ApiError(401, "The e-mail address or password is incorrect")
        signIn(account)
    }

    for (type in VERIFICATION_TYPES) {
        val access = if (type == "signin") Access.DEVICE else Access.USER
        post("v1/users/${type}_verifications", access) {
            val identifier = body.str("identifier")?.trim().orEmpty()
            val identifierType = when {
                EMAIL.matches(identifier) -> "email"
                PHONE.matches(identifier) -> "phone_number"
                else -> throw ApiError(422, "Enter an e-mail address or a phone number")
            }
            val owner = state.users.firstOrNull { (it.attributes[identifierType] as? JsonPrimitive)?.content == identifier }
            if (type == "signin" && owner == null) throw ApiError(404, "No account has $identifier")
            if (type != "signin" && owner != null) throw ApiError(422, "$identifier is already registered")
            val record = JsonObject(mapOf(
                "id" to JsonPrimitive(state.nextId("user_verifications")),
                "verification_type" to JsonPrimitive(type),
                "identifier" to JsonPrimitive(identifier),
                "identifier_type" to JsonPrimitive(identifierType),
                "description" to JsonPrimitive("We sent a link with a confirmation code to $identifier. Open it on this device."),
                "_code" to JsonPrimitive((0 until 6).joinToString("") { random.nextInt(10).toString() }),
                "_token" to JsonPrimitive(token),
                "_user" to (owner ?: me).id.let(::JsonPrimitive),
            ))
            state.table("user_verifications").add(record)
            envelope(resource("user_verification", record))
        }
        put("v1/users/${type}_verifications/{id}", access) {
            val verifications = state.table("user_verifications")
            val record = verifications.firstOrNull { it.id == intParam("id") && it.str("verification_type") == type && it.str("_token") == token }
                ?: throw ApiError(404, "No $type verification ${param("id")}")
            if (body.str("code") != record.str("_code")) throw ApiError(422, "The confirmation code is incorrect")
            verifications.remove(record)
            val user = state.users.first { it.id == record.int("_user") }
            if (type == "signin") return@put signIn(user)
            user.attributes[record.str("identifier_type")!!] = JsonPrimitive(record.str("identifier"))
            userResource(user)
        }
    }

    // Twitter's part: a request token, its authorization page, and the calls that take the verifier back
    post("v1/twitter_tokens/request_token", Access.DEVICE, status = 200) {
        val action = body.str("callback_action")?.takeIf { it in listOf("signin", "connect", "retrieve") }
            ?: throw ApiError(422, "callback_action must be signin, connect or retrieve")
        val record = JsonObject(mapOf("id" to JsonPrimitive(state.nextId("twitter_requests")), "token" to JsonPrimitive(randomKey()),
            "secret" to JsonPrimitive(randomKey()), "_verifier" to JsonPrimitive(randomKey()), "_action" to JsonPrimitive(action)))
        state.table("twitter_requests").add(record)
        buildJsonObject {
            put("authorize_url", "$origin/oauth/authorize?oauth_token=${record.str("token")}")
            put("token", record.str("token"))
            put("secret", record.str("secret"))
        }
    }
    get("oauth/authorize", Access.PUBLIC) {
        val request = twitterRequest(query["oauth_token"]?.firstOrNull())
        buildJsonObject {
            put("callback_url", "galtatro://twitter-login-callback?oauth_token=${request.str("token")}" +
                "&oauth_verifier=${request.str("_verifier")}&callback_action=${request.str("_action")}")
        }
    }
    post("v1/twitter_tokens/signin", Access.DEVICE, status = 200) {
        val account = verifiedTwitterAccount()
        val user = state.users.firstOrNull { twitterIdentity(it)?.str("uid") == account.str("uid") }
            ?: throw ApiError(404, "No account is linked to this Twitter account")
        signIn(user)
    }
    post("v1/twitter_tokens/connect", status = 200) {
        val account = verifiedTwitterAccount()
        state.users.firstOrNull { it !== me && twitterIdentity(it)?.str("uid") == account.str("uid") }
            ?.let { throw ApiError(422, "This Twitter account is linked to another account") }
        me.attributes["identities"] = JsonArray(identities(me).filter { it.str("provider") != "twitter" } + buildJsonObject {
            put("provider", "twitter")
            put("uid", account.str("uid"))
            put("name", account.str("screen_name"))
            put("url", "https://twitter.com/${account.str("screen_name")}")
        })
        userResource(me)
    }
    post("v1/twitter_tokens/retrieve", status = 200) {
        val account = verifiedTwitterAccount()
        buildJsonObject {
            put("consumer_key", account.str("consumer_key"))
            put("token", randomKey())
            put("secret", randomKey())
            put("id", account.int("id"))
            put("email", account.str("email"))
            put("screen_name", account.str("screen_name"))
        }
    }
    post("v1/twitter_tokens/invalidate_token", status = 200) {
        twitterIdentity(me) ?: throw ApiError(404, "No Twitter account is linked")
        val others = identities(me).filter { it.str("provider") != "twitter" }
        val force = (body["force"] as? JsonPrimitive)?.content == "true"
        if (others.isEmpty() && me.attributes["email"] == null && me.attributes["phone_number"] == null && !force) {
            throw ApiError(422, "Twitter is this account's only sign-in; unlink it with force")
        }
        me.attributes["identities"] = JsonArray(others)
        userResource(me)
    }
}

/** The device's bearer token (the router has checked one is there). */
private val Call.token: String get() = headers.getFirst("Authorization").orEmpty().removePrefix("Bearer ").trim()

/** Signs the device's token in to [user] and answers as v1/me does. */
private fun Call.signIn(user: User): JsonElement {
    state.sessions[token] = user.id
    return userResource(user)
}

private fun Call.twitterRequest(token: String?): JsonObject =
    state.table("twitter_requests").firstOrNull { it.str("token") == token } ?: throw ApiError(401, "Unknown oauth_token")

/**
 * The seeded Twitter account the stand-in authorizes as, once the request's verifier is given back (it is used up): for a
 * connect the first that no user holds, else the first that one holds (the first of all when none fits).
 */
private fun Call.verifiedTwitterAccount(): JsonObject {
    val request = twitterRequest(body.str("oauth_token"))
    if (body.str("oauth_verifier") != request.str("_verifier")) throw ApiError(401, "Invalid oauth_verifier")
    state.table("twitter_requests").remove(request)
    val held = state.users.mapNotNull { twitterIdentity(it)?.str("uid") }
    return state.table("twitter_accounts").sortedBy { (it.str("uid") in held) == (request.str("_action") == "connect") }.first()
}

private fun identities(user: User): List<JsonObject> = (user.attributes["identities"] as? JsonArray)?.map { it.jsonObject }.orEmpty()

private fun twitterIdentity(user: User): JsonObject? = identities(user).firstOrNull { it.str("provider") == "twitter" }

private fun randomKey(): String = ByteArray(16).also(random::nextBytes).joinToString("") { "%02x".format(it) }

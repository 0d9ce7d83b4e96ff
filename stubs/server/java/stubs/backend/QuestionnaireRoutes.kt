/*
 * Replacement for the festival backend (stubs/server), for the tests and the run command. This file: questionnaires
 * (app/api/QuestionnaireApi.kt), a user's answers to them, and the direct uploads their photos go through
 * (app/api/DirectUploadApi.kt): the app creates an upload, sends the bytes to the URL the upload names (no token, as
 * to a storage service), and then names the upload's signed id in its answer.
 */
package stubs.backend

import com.sun.net.httpserver.HttpExchange
import java.io.ByteArrayInputStream
import java.security.MessageDigest
import java.time.OffsetDateTime
import java.util.Base64
import javax.imageio.ImageIO
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

const val UPLOADS_PATH = "/v1/storage/uploads/"

fun Router.questionnaireRoutes() {
    get("v1/questionnaires") {
        val questionnaires = state.table("questionnaires").byPriority()
        envelope(JsonArray(questionnaires.map {
            resource("questionnaire", it, mapOf("festival_date" to rel(it, "festival_date", "festival_date")))
        }), meta = meta(questionnaires))
    }

    get("v1/my/questionnaire_answers", Access.USER) {
        val answers = state.table("questionnaire_answers").filter { it.int("_user") == me.id }
        envelope(JsonArray(answers.map { resource("questionnaire_answer", it, mapOf("ticket" to rel(it, "ticket", "ticket"))) }),
            meta = meta(answers))
    }

    // A questionnaire's answers (for a category and a ticket) replace the user's earlier ones to it.
    post("v1/my/questionnaire_answers") {
        val questionnaireId = body.int("questionnaire_id") ?: throw ApiError(422, "questionnaire_id is required")
        state.find("questionnaires", questionnaireId)
        val category = body.str("category")
        val ticketId = body.int("ticket_id")
        val items = (body["items"] as? JsonArray)?.map { it.jsonObject } ?: throw ApiError(422, "items are required")
        val answers = state.table("questionnaire_answers")
        answers.removeAll { it.int("_user") == me.id && it.int("questionnaire_id") == questionnaireId && it.str("category") == category && it.int("_ticket") == ticketId }
        val now = OffsetDateTime.now().withNano(0).toString()
        for (item in items) {
            val name = item.str("name") ?: throw ApiError(422, "An answer needs a name")
            val image = item.str("image")?.takeIf { it.isNotEmpty() }?.let { uploadedImage(it) }
            answers.add(buildJsonObject {
                put("id", state.nextId("questionnaire_answers"))
                put("questionnaire_id", questionnaireId)
                put("category", category)
                put("name", name)
                put("value", item.str("value"))
                put("group", item.str("group"))
                put("image", image ?: JsonNull)
                put("created_at", now)
                put("updated_at", now)
                put("_user", me.id)
                put("_ticket", ticketId)
            })
        }
        buildJsonObject { put("message", "${items.size} answers saved") }
    }

    // ActiveStorage-like: the blob's record, and where and how to send its bytes.
    post("v1/storage/direct_uploads") {
        val blob = body["blob"] as? JsonObject ?: throw ApiError(422, "blob is required")
        val id = state.nextId("direct_uploads")
        val key = "upload$id"
        val checksum = blob.str("checksum") ?: throw ApiError(422, "checksum is required")
        val contentType = blob.str("content_type") ?: "application/octet-stream"
        val record = buildJsonObject {
            put("id", id)
            put("key", key)
            put("filename", blob.str("filename") ?: key)
            put("content_type", contentType)
            put("metadata", JsonObject(emptyMap()))
            put("byte_size", blob.int("byte_size") ?: throw ApiError(422, "byte_size is required"))
            put("checksum", checksum)
            put("signed_id", "signed-$key")
            put("direct_upload", buildJsonObject {
                put("url", origin + UPLOADS_PATH + key)
                put("headers", buildJsonObject {
                    put("Content-Type", contentType)
                    put("Content-MD5", checksum)
                })
            })
        }
        state.table("direct_uploads").add(record)
        record
    }
}

/** The image attribute of an answer (or of PUT v1/me, UserRoutes) naming an upload's signed id; the upload must have received its bytes. */
fun Call.uploadedImage(signedId: String): JsonElement {
    val upload = state.table("direct_uploads").firstOrNull { it.str("signed_id") == signedId }
        ?: throw ApiError(422, "No upload $signedId")
    val bytes = upload.str("_bytes")?.let { Base64.getDecoder().decode(it) } ?: throw ApiError(422, "Upload $signedId has no bytes")
    val image = ImageIO.read(ByteArrayInputStream(bytes)) ?: throw ApiError(422, "Upload $signedId is not an image")
    return buildJsonObject {
        put("url", "$origin${UPLOADS_PATH}${upload.str("key")}")
        put("width", image.width)
        put("height", image.height)
    }
}

/**
 * PUT [UPLOADS_PATH]{key}: the bytes of a direct upload. They must be as many as the upload said and match its
 * checksum (Content-MD5). GET gives them back.
 */
fun FestivalServer.serveUpload(exchange: HttpExchange) {
    val key = exchange.requestURI.rawPath.substringAfterLast('/')
    val uploads = state.table("direct_uploads")
    val index = uploads.indexOfFirst { it.str("key") == key }
    val (status, bytes) = when {
        index < 0 -> 404 to ByteArray(0)
        exchange.requestMethod == "GET" -> uploads[index].str("_bytes")?.let { 200 to Base64.getDecoder().decode(it) } ?: (404 to ByteArray(0))
        exchange.requestMethod != "PUT" -> 405 to ByteArray(0)
        else -> {
            val upload = uploads[index]
            val body = exchange.requestBody.readBytes()
            val checksum = Base64.getEncoder().encodeToString(MessageDigest.getInstance("MD5").digest(body))
            if (body.size != (upload["byte_size"] as? JsonPrimitive)?.intOrNull || checksum != upload.str("checksum")) {
                400 to ByteArray(0)
            } else {
                uploads[index] = JsonObject(upload + ("_bytes" to JsonPrimitive(Base64.getEncoder().encodeToString(body))))
                200 to ByteArray(0)
            }
        }
    }
    if (status == 200 && bytes.isNotEmpty()) exchange.responseHeaders.add("Content-Type", uploads[index].str("content_type"))
    exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
    if (bytes.isNotEmpty()) exchange.responseBody.write(bytes)
}

/*
 * Replacement for the festival backend (stubs/server), for the tests and the run command. This file: the media files
 * the backend's storage would serve (the URLs of media records, "/media/<name>"), read from stubs/server/data/media.
 * jingle.wav there was made for this server (a one-second PCM tone written by a short script, see the README); it is
 * what the player streams.
 */
package stubs.backend

import com.sun.net.httpserver.HttpServer
import java.io.File
import java.nio.file.Files

/** Serves the files of [dir] under /media/, with the content type their names imply. */
fun HttpServer.serveMediaFiles(dir: File = File(FestivalState.defaultDataDir(), "media")) {
    createContext("/media/") { exchange ->
        exchange.use {
            val file = File(dir, it.requestURI.path.removePrefix("/media/"))
            if (it.requestMethod != "GET" || !file.isFile || file.parentFile != dir) {
                it.sendResponseHeaders(404, -1)
                return@use
            }
            it.responseHeaders.add("Content-Type", Files.probeContentType(file.toPath()) ?: "application/octet-stream")
            it.sendResponseHeaders(200, file.length())
            file.inputStream().use { input -> input.copyTo(it.responseBody) }
        }
    }
}

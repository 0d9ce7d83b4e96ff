/*
 * Replacement for the festival backend (stubs/server), for the tests and the run command. This file: the image files
 * that the answers' "/images/..." URLs name (such as an image in a news page's HTML). Each is a record of the "images"
 * table (data/images.json: its path under /images/, width, height and colour), drawn when asked for as a PNG of that
 * size in that one colour.
 */
package stubs.backend

import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** Serves the records of the "images" table under /images/, each drawn as a PNG of its size in its one colour. */
fun HttpServer.serveImageFiles(state: FestivalState) {
    createContext("/images/") { exchange ->
        exchange.use {
            val path = it.requestURI.rawPath.removePrefix("/images/")
            val image = state.table("images").firstOrNull { record -> record.str("path") == path }
            if (it.requestMethod != "GET" || image == null) {
                it.sendResponseHeaders(404, -1)
                return@use
            }
            val width = image.int("width")!!
            val height = image.int("height")!!
            val color = image.str("color")!!.removePrefix("#").toInt(16)
            val bitmap = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
            bitmap.setRGB(0, 0, width, height, IntArray(width * height) { color }, 0, width)
            val bytes = ByteArrayOutputStream().also { out -> ImageIO.write(bitmap, "png", out) }.toByteArray()
            it.responseHeaders.add("Content-Type", "image/png")
            it.sendResponseHeaders(200, bytes.size.toLong())
            it.responseBody.write(bytes)
        }
    }
}

/*
 * Replacement for the festival backend (stubs/server), for the tests and the run command. This file: the image files
 * that the answers' "/images/..." URLs name (such as an image in a news page's HTML). Each is a record of the "images"
 * table (data/images.json: its path under /images/, width, height and colour), drawn when asked for as a PNG of that
 * size in that one colour.
 */
package stubs.backend

import com.sun.net.httpserver.HttpExchange
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

fun serveImage(state: FestivalState, exchange: HttpExchange) {
    val path = exchange.requestURI.rawPath.removePrefix("/images/")
    val image = state.table("images").firstOrNull { it.str("path") == path }
    if (exchange.requestMethod != "GET" || image == null) {
        exchange.sendResponseHeaders(404, -1)
        return
    }
    val width = image.int("width")!!
    val height = image.int("height")!!
    val color = image.str("color")!!.removePrefix("#").toInt(16)
    val bitmap = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
    bitmap.setRGB(0, 0, width, height, IntArray(width * height) { color }, 0, width)
    val bytes = ByteArrayOutputStream().also { ImageIO.write(bitmap, "png", it) }.toByteArray()
    exchange.responseHeaders.add("Content-Type", "image/png")
    exchange.sendResponseHeaders(200, bytes.size.toLong())
    exchange.responseBody.write(bytes)
}

/*
 * Callback through which the image carousel reports a tapped image.
 */
package app.carousel

import com.solbevia.zenvator.model.Image

interface ImageListener {
    fun onImageClick(image: Image)
}

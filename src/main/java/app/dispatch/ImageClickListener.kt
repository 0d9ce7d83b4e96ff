package app.dispatch

import com.solbevia.zenvator.model.Image

interface ImageClickListener {

    /**
     * Receives the Image stored in the tapped view's tag.
     */
    fun onImageSelected(image: Image)

}

package app.dispatch

import com.solbevia.zenvator.model.Image

/**
 * The two kinds of detail section content: optional description text or an image list.
 */
sealed class SectionContent {

    data class Description(val description: String?) : SectionContent()

    data class Images(val images: List<Image>) : SectionContent()

}

/*
 * Callback that receives the Media item a user tapped in the list.
 */
package medialist

import com.solbevia.zenvator.model.Media

interface MediaClickListener {
    fun onMediaClick(item: Media)
}

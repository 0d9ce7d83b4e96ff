/*
 * Callback through which a news list hands over the News item that was tapped.
 */
package app.news

import com.solbevia.zenvator.model.News

interface NewsClickListener {
    fun onNewsClick(news: News)
}

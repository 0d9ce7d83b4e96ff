package app.ui.zenvator

import android.graphics.drawable.BitmapDrawable
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.TextView
import app.context.util.AppConstants
import app.context.util.MainActivity
import app.home.HomeFragment
import app.tabs.TabHostFixture
import com.galtatro.R
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.MainTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** An image in a news page's HTML: HtmlTextLoader downloads it from the server and the page shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class, qualifiers = "w411dp-h2400dp")
class HtmlImageTest {
    private val tab = TabHostFixture()

    @After
    fun stop() {
        AppConstants.appName = "zenvator"
        tab.stop()
    }

    @Test
    fun aNewsPagesInlineImageIsDownloadedAndShown() {
        AppConstants.appName = "galtatro"
        tab.createStore()
        val home = tab.show<HomeFragment>(MainTab.HOME)
        (home.requireActivity() as MainActivity).openUrl(DeepLink("galtatro://news/3", DeepLink.DeepLinkOpener.SYSTEM))
        fun image() = (home.view?.findViewById<TextView>(R.id.news_detail_item_content)?.text as? Spanned)
            ?.let { it.getSpans(0, it.length, ImageSpan::class.java).singleOrNull()?.drawable }
        // the placeholder first, then the server's image (640 wide, data/images.json)
        tab.await { image() is BitmapDrawable }
        assertEquals(640, (image() as BitmapDrawable).bitmap.width)
    }
}

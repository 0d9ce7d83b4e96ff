package app.ui.zenvator

import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.text.Spanned
import android.text.style.ImageSpan
import android.widget.TextView
import app.context.util.MainActivity
import app.home.HomeFragment
import app.tabs.TabHostFixture
import com.galtatro.R
import com.solbevia.zenvator.ZenvatorApplication
import com.solbevia.zenvator.model.DeepLink
import com.solbevia.zenvator.model.MainTab
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import java.util.concurrent.TimeUnit
import com.squareup.picasso.Picasso

/** An image in a news page's HTML: HtmlTextLoader downloads it from the server and the page shows it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ZenvatorApplication::class, qualifiers = "w411dp-h2400dp")
class HtmlImageTest {
    private val tab = TabHostFixture()

    /** Picasso's app-wide instance and its main-thread handler outlive the tests before this one: a new instance, the handler on this test's main looper. */
    @Before
    fun freshPicasso() {
        ReflectionHelpers.setStaticField(Picasso::class.java, "singleton", null)
        val handler = ReflectionHelpers.getStaticField<Handler>(Picasso::class.java, "HANDLER")
        ReflectionHelpers.setField(handler, "mLooper", Looper.getMainLooper())
        ReflectionHelpers.setField(handler, "mQueue", Looper.getMainLooper().queue)
    }

    @After
    fun stop() {
        tab.stop()
    }

    @Test
    fun aNewsPagesInlineImageIsDownloadedAndShown() {
        tab.useAppLinks()
        tab.createStore()
        val home = tab.show<HomeFragment>(MainTab.HOME)
        (home.requireActivity() as MainActivity).openUrl(DeepLink("galtatro://news/3", DeepLink.DeepLinkOpener.SYSTEM))
        fun image() = (home.view?.findViewById<TextView>(R.id.news_detail_item_content)?.text as? Spanned)
            ?.let { it.getSpans(0, it.length, ImageSpan::class.java).singleOrNull()?.drawable }
        // the placeholder first, then the server's image (640 wide, data/images.json)
        // Picasso hands its results over in batches, a moment apart: the clock moves on while waiting
        tab.await { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); image() is BitmapDrawable }
        assertEquals(640, (image() as BitmapDrawable).bitmap.width)
    }
}

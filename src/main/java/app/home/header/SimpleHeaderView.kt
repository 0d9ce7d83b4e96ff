/*
 * Builds a header from a toolbar with a badged navigation icon and option menu, a background image
 * sized to the screen width, a logo, and up to eight menu items laid out in two rows over the
 * image's lower edge. The constructor inflates the layout and looks up the views, then bind fills
 * them and may run again, since it clears and rebuilds the menu rows each time. Toolbar menu
 * clicks and menu item clicks both go to the listener stored by bind.
 */
package app.home.header

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Size
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import app.analytics.addNavigationBadge
import app.context.util.dpToPx as dpToPxOffset
import app.analytics.hide as hideView
import app.analytics.resetNavigationIcon
import app.analytics.setImageOrNull
import app.analytics.show as showView
import com.google.android.material.badge.BadgeDrawable as Badge
import app.context.util.dpToPx
import app.context.util.store
import app.context.util.drawable
import app.context.util.imageByName
import app.context.util.screenWidthPixels
import app.helpers.getAspectRatio
import app.home.HomeListener
import app.home.NavigationClickListener
import app.store2.AppState
import app.theme.tintWithThemeColor
import app.ui.zenvator.HomeMenuListener
import com.galtatro.R
import com.solbevia.zenvator.model.Home
import com.solbevia.zenvator.model.HomeItem
import com.solbevia.zenvator.model.HomeMenuItem
import com.solbevia.zenvator.view.HomeMenuView

open class SimpleHeaderView(context: Context,
                            attrs: AttributeSet?,
                            defStyleAttr: Int) : BaseHeaderView(context, attrs, defStyleAttr) , Toolbar.OnMenuItemClickListener, HomeMenuListener {
    companion object {
        const val BASE_INDEX = 0
    }

    /**
     * Read by the init block while the base constructor runs, so an override must return a
     * constant and not touch subclass fields, which are still unset at that point.
     */
    open val layoutId: Int
        get() =  R.layout.home_simple_header

    /**
     * Null until the first bind; before then both click callbacks do nothing and onMenuItemClick
     * reports the click as unhandled.
     */
    var listener: HomeListener? = null

    protected val toolbar: Toolbar
    protected val imageContainer: FrameLayout
    protected val backgroundImage: ImageView
    protected val navigationIcon: Drawable? = context.drawable(R.drawable.notifications_on_home_header)
    private
    /**
     * The badge attached by the last bind; it is handed to resetNavigationIcon before a new one is
     * created, so rebinding starts from the previous badge.
     */
    var badge: Badge? = null

    init {
        inflate(context, layoutId, this)
        toolbar = findViewById(R.id.home_header_toolbar)
        imageContainer = findViewById(R.id.home_header_image_container)
        backgroundImage = findViewById(R.id.home_header_bg_image)
        toolbar.inflateMenu(R.menu.option_home_on_header)
        toolbar.navigationIcon = navigationIcon
        navigationIcon?.tintWithThemeColor(context, key="navigationBarTintOnHome")
    }

    override fun onMenuItemClick(item: MenuItem): Boolean = listener?.onMenuItemClick(item) ?: false

    override fun onItemClick(item: HomeMenuItem) {
        listener?.onHomeMenuClicked(item)
    }

    @SuppressLint("UnsafeOptInUsageError")
    override fun bind(menus: HomeItem.Menus, home: Home, badgeCount: Int, listener: HomeListener) {
        val context = context
        this.listener = listener
        toolbar.apply {
            resetNavigationIcon(toolbar, badge, navigationIcon)
            badge = addNavigationBadge(toolbar, iconId = BASE_INDEX, drawable = navigationIcon)
            // Shown only for a positive count, with BASE_INDEX doubling as the zero threshold: a
            // count of 0 hides the badge, a count of 3 shows it with 3.
            badge?.setVisible(badgeCount > BASE_INDEX)
            badge?.setNumber(badgeCount)
            setNavigationOnClickListener(NavigationClickListener(this@SimpleHeaderView))
            setOnMenuItemClickListener(this@SimpleHeaderView)
        }
        (context.store?.state as AppState?)
            ?.colors
            ?.resolveColor("windowBackground", context)
            ?.let(::ColorDrawable)?.let(::setBackground)
        val displaySize = Size(context.screenWidthPixels(), context.resources.displayMetrics.heightPixels)
        // Use the wide image only when it would be taller than 355dp at the display width
        val headerImage = run {
            // For example, on a 1080px-wide display with a wide image of aspect ratio 2, the wide
            // image would be 1080 / 2 = 540px tall; where 355dp is 1065px the excess is -525, so
            // the regular image is chosen.
            val image = context.imageByName("home_header_bg")
            val wideImage = context.imageByName("home_header_bg_wide")
            val wideHeightExcess = displaySize.width / wideImage.size.getAspectRatio() - context.dpToPx(355F)
            if (wideHeightExcess > 0F) wideImage else image
        }
        val imageHeight = run {
            // Recomputes the height from whichever image was chosen, truncated to whole pixels, so
            // the container keeps that image's proportions at full screen width.
            context.screenWidthPixels() / headerImage.size.getAspectRatio()
        }.toInt()
        (imageContainer.layoutParams as? FrameLayout.LayoutParams)?.let {
            it.height = imageHeight
            imageContainer.layoutParams = it
        }
        backgroundImage.setImageOrNull(
            headerImage,
            scaleType = ImageView.ScaleType.CENTER_CROP,
            noFade = false,
            errorDrawable = context.drawable(R.drawable.home_header_bg)
        )

        val homeMenuView = findViewById<HomeMenuView>(R.id.home_header_menu)?.apply {
            // Places the menu 45dp above the bottom of the image area: with a 540px image and 45dp
            // = 135px, the top margin is 405px.
            val h = this@SimpleHeaderView.dpToPxOffset(-45F)
            val topMarginPx = (imageHeight + h.toInt())
            (layoutParams as? FrameLayout.LayoutParams)?.let {
                it.topMargin = topMarginPx
                layoutParams = it
            }
            val p = this@SimpleHeaderView.dpToPxOffset( 0F)
            (layoutParams as? FrameLayout.LayoutParams)?.let {
                it.bottomMargin = p.toInt()
                layoutParams = it
            }

            val receivedItems = menus.data

            val container = this.menuContainer
            container.removeAllViews()

            // The first row holds items 0 to 3 with equal weights and no placeholders, so two
            // items split that row in halves.
            if (receivedItems.isNotEmpty()) {
                // --- 上段 (0~3) ---
                val row1 = createRow()
                container.addView(row1)

                for (i in 0..3) {
                    // 安全に取得（足りなければnullが返る）
                    val menuItem = receivedItems.getOrNull(i) ?: continue

                    val param = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    row1.addView(bindMenuItem(menuItem, home), param)
                }
            }

            // --- 下段 (4~7) ---
            if (receivedItems.size > 4) {
                // 上下の余白 (16dp) を追加
               this.menuContainer.addView(View(this.context).also {
                    it.layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        dpToPxOffset(16F).toInt()
                    )
                })

                val row2 = createRow()
                container.addView(row2)

                // Missing slots in the second row get empty weighted views, so with five items the
                // fifth takes a quarter of the width and lines up under the first column; items
                // past index 7 are never shown.
                for (i in 4..7) {
                    val menuItem = receivedItems.getOrNull(i)
                    if (menuItem != null) {
                        val param = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                        row2.addView(bindMenuItem(menuItem, home), param)
                    } else {
                        // 空きスロットを埋めるダミーView
                        val emptyView = View(this.context).also {
                            it.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                        }
                        row2.addView(emptyView)
                    }
                }
            }
            // Makes this view receive HomeMenuView item clicks, which onItemClick passes on as
            // onHomeMenuClicked.
            this.setHomeMenuViewListener(this@SimpleHeaderView)
        }
        // -1 is the value of MATCH_PARENT, so the menu spans the header's width.
        homeMenuView?.layoutParams?.width = -1
        (findViewById<View>(R.id.home_header_logo) as? ImageView)?.setImageOrNull(
            context.imageByName(name = "home_header_logo"),
            errorDrawable = context.drawable(R.drawable.home_header_logo)
        )
        val separatorView = findViewById<View>(R.id.home_header_bottom_separator)

        // Menu and separator are hidden or shown together, depending only on whether any menu
        // items were received.
        if (menus.data.isEmpty()) {
            homeMenuView?.hideView()
            separatorView?.hideView()
        } else {
            homeMenuView?.showView()
            separatorView?.showView()
        }
    }
}

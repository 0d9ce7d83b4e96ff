/*
 * Builds the entries of a home menu card. On construction the card inflates its container layout.
 * bindMenuItem inflates one data-bound item view per HomeMenuItem and fills its title and icon
 * from the item or from resources looked up by name. It greys the item out when no destination can
 * be found. Each item view stores its HomeMenuItem as its tag and routes clicks to this view's
 * onClick, which forwards the item to listener. bindMenuItem and createRow only return views;
 * neither of them adds anything to menuContainer.
 */
package com.solbevia.zenvator.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import app.context.util.dpToPx as dipToPx
import app.analytics.isWebUri
import app.context.util.parseUri
import app.analytics.setImageOrNull
import app.context.util.AppConstants
import app.context.util.store
import app.context.util.color
import app.context.util.colorByName
import app.context.util.drawableByName
import app.context.util.imageByName
import app.context.util.stringByName
import app.databinding.BaseHomeMenuBinding
import app.store2.AppState
import app.ui.zenvator.HomeMenuListener
import com.galtatro.R
import com.solbevia.zenvator.model.Home
import com.solbevia.zenvator.model.HomeMenuItem
import com.solbevia.zenvator.model.ImageType

class HomeMenuView(context: Context, attributeSet: AttributeSet?) : CardView(context, attributeSet, 0), View.OnClickListener {
    var listener: HomeMenuListener? = null
    var menuContainer: LinearLayout

    init {
        LayoutInflater.from(context).inflate(R.layout.home_menu, this, true)
        menuContainer = findViewById(R.id.home_menu_container)
    }

    fun bindMenuItem(menu: HomeMenuItem, home: Home): View {
        // Inflated with no parent and not attached, so the item view has no parent until it is
        // added somewhere.
        val binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.home_menu_item, null, false) as BaseHomeMenuBinding
        val state = context.store?.state
        binding.colors = (state as AppState?)?.colors
        val menuView: View = binding.root
        // onClick reads this tag back to know which item was tapped.
        menuView.tag = menu
        menuView.setOnClickListener(this)
        val title = menuView.findViewById<TextView>(R.id.home_menu_text)
        // Fallback order is the explicit title, then a string resource named from the item, then
        // the raw name; an item named "merch" with no title looks up "home_menu_merch".
        title.text = menu.title ?: context.stringByName("home_menu_${menu.name}") ?: menu.name
        val iconBackground = menuView.findViewById<ImageView>(R.id.home_menu_icon_bg)
        iconBackground.setImageOrNull(context.imageByName("home_menu_icon_bg"))
        val icon = menuView.findViewById<ImageView>(R.id.home_menu_icon)
        val iconImage = context.imageByName("home_menu_icon_${menu.name}")
        var iconDrawable: Drawable? = null
        // Only when debugEnabled is set, a NAMED icon is loaded as a drawable and tinted with the
        // named "colorPrimary" override or else R.color.colorPrimary. WEB icons, and names that
        // resolve to no drawable, leave iconDrawable null.
        if (AppConstants.debugEnabled) {
            val colorPrimary = context.colorByName("colorPrimary") ?: context.color(R.color.colorPrimary)
            iconDrawable = when (iconImage.type) {
                ImageType.NAMED -> context.drawableByName(iconImage.value)?.apply {
                    setTint(colorPrimary)
                }
                ImageType.WEB -> null
            }
        }
        // A null iconDrawable (release builds, web images, failed lookups) falls back to
        // setImageOrNull with the image description itself.
        if (iconDrawable != null) {
            icon.setImageDrawable(iconDrawable)
        } else {
            icon.setImageOrNull(iconImage)
        }
        // Items without a usable destination are shown greyed out
        val isAvailable = when {
            // Checks run in order: an item url that parses always wins, then "info" is always
            // available, and "merch" is available only when home has a non-empty merch list. Any
            // other item, say "shop" with no url, needs a "shop_url" string resource that parses
            // to a web URI.
            menu.url?.parseUri() != null -> true
            menu.name == "info" -> true
            menu.name == "merch" && home.getMerches()?.isNotEmpty() == true -> true
            else -> context.stringByName("${menu.name}_url")?.parseUri()?.isWebUri() == true
        }
        if (isAvailable) {
            icon.colorFilter = null
            title.isEnabled = true

        } else {
            // Unavailable items get a fixed color filter on the icon, and the title is disabled.
            icon.setColorFilter(0xAA808080.toInt())
            title.isEnabled = false
        }
        return menuView
    }

    fun createRow(): LinearLayout {
        return LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            // Rows fill the parent's width and are a fixed 68dp high, converted to pixels.
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this@HomeMenuView.dipToPx(68f).toInt())
        }
    }

    override fun onClick(view: View?) {
        // Clicks from views that are null or whose tag is not a HomeMenuItem are ignored.
        val menu = view?.tag as? HomeMenuItem ?: return
        listener?.onItemClick(menu)
    }

    /**
     * Same effect as assigning listener directly.
     */
    fun setHomeMenuViewListener(v: HomeMenuListener) {
        listener = v
    }

    companion object
}

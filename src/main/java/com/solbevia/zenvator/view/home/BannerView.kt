/*
 * Inflates the banner layout into this rounded frame and exposes its image and background views so
 * callers can set them directly.
 */
package com.solbevia.zenvator.view.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.galtatro.R
import com.solbevia.zenvator.view.RoundFrameLayout

class BannerView : RoundFrameLayout {
    lateinit var imageView: ImageView
    lateinit var backgroundView: View

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle) {
        // Passing this with attachToRoot true makes the inflated views children, which is what
        // lets the two findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.banner, this, true)
        imageView = findViewById(R.id.banner_image)
        backgroundView = findViewById(R.id.banner_background)
    }
}

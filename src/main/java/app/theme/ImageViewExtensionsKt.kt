/*
 * Two loadImage overloads forward an optional image to setImage with the view's current scale type
 * and CENTER_CROP, with cropping on unless passed false.
 */
@file:JvmName("ImageViewExtensionsKt")

package app.theme

import android.widget.ImageView
import app.analytics.setImage
import com.solbevia.zenvator.model.Image

fun ImageView.loadImage(asset: Image?)
        = setImage(asset, null, scaleType, ImageView.ScaleType.CENTER_CROP, true)

fun ImageView.loadImage(asset: Image?, cropping: Boolean)
        = setImage(asset, null, scaleType, ImageView.ScaleType.CENTER_CROP, cropping)

/*
 * A WebView that on API 22 and below is built from a configuration context made with an empty
 * Configuration, instead of the given context.
 */
package com.solbevia.zenvator.view

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.util.AttributeSet

class WebView(context: Context, attributeSet: AttributeSet?) : android.webkit.WebView(
        if (Build.VERSION.SDK_INT <= 22) context.createConfigurationContext(Configuration()) ?: context
        else context, attributeSet, 0, 0) {

    companion object
}

/*
 * Visibility helpers with extension shortcuts on View. hide and gone both set GONE, so neither
 * keeps the view's space.
 */
package app.analytics

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides views; a hidden view takes no space.
 */
object ViewVisibility {
    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // It uses the view's window token, so the view must be attached to the window that holds
        // the keyboard.
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

fun View.show() = ViewVisibility.show(this)

fun View.hide() = ViewVisibility.hide(this)

fun View.gone() = ViewVisibility.hide(this)

fun View.hideKeyboard() = ViewVisibility.hideKeyboard(this)

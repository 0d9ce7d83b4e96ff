package app.util

import androidx.appcompat.app.ActionBar

/** Shows [title] as the bar's title, in place of any custom view. */
fun ActionBar.setTitleText(title: CharSequence?) {
    setDisplayShowCustomEnabled(false)
    setDisplayShowTitleEnabled(true)
    this.title = title
}

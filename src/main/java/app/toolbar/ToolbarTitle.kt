package app.toolbar

import androidx.appcompat.app.ActionBar

/** Sets the toolbar's title; the tab hosts call it from onCreateToolbar. */
fun ActionBar.setToolbarTitle(title: String?) {
    this.title = title
}

package app.task

import android.view.View
import app.action.LineupFragment

/**
 * Posted when the lineup has (re)loaded: rebuilds the fragment's day pages and TBA panel, as long
 * as [view] is still the fragment's view.
 */
class DelayedTask(private val fragment: LineupFragment, private val view: View) : Runnable {
    override fun run() {
        if (fragment.view !== view) return
        fragment.setupViewPager(view)
        fragment.updateTbaVisibility()
    }
}

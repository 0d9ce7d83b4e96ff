package app.dispatch2

import app.home.HomeFragment

/**
 * Posted by HomeFragment.onResume to the main thread: shows the deep link that arrived while the
 * fragment had no context, once. The link is cleared first, so one that fails is not retried.
 */
class MainThreadRunnable(private val fragment: HomeFragment) : Runnable {
    override fun run() {
        val link = fragment.pendingLink ?: return
        fragment.pendingLink = null
        fragment.showUrl(link)
    }
}

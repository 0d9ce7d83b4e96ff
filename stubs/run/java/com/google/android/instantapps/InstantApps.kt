/*
 * Stand-in for Google Play's Instant Apps library (com.google.android.instantapps), for the tests and the run command:
 * the registry doesn't serve it, and Stripe's payment controller asks it whether the app runs as an instant app. The
 * host runs the installed app, never an instant one.
 */
package com.google.android.instantapps

import android.content.Context

object InstantApps {
    @JvmStatic
    fun isInstantApp(context: Context): Boolean = false
}

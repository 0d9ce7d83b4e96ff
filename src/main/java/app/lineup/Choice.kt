/*
 * Common contract for selectable options, each giving a display label from a Context.
 */
package app.lineup

import android.content.Context

interface Choice {
    fun label(context: Context): String
}

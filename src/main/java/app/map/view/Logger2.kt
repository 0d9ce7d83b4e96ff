/*
 * Writes space-joined messages to the Android log under a fixed tag. Each method formats its
 * arguments first, then checks isLoggable before logging.
 */
package app.map.view

import android.util.Log

class Logger2(private val tag: String) {

    fun info(vararg msgs: Any?) {
        val msg = format(1, *msgs)
        if (isLoggable(1)) {
            Log.i(tag, msg)
        }
    }


    fun warn(vararg msgs: Any?) {
        val msg = format(2, *msgs)
        if (isLoggable(2)) {
            Log.w(tag, msg)
        }
    }


    fun debug(vararg msgs: Any?) {
        val msg = format(0, *msgs)
        if (isLoggable(1)) {
            Log.i(tag, msg)
        }
    }

    /**
     * Every level of zero or more passes, so only negative levels are filtered.
     */
    fun isLoggable(level: Int): Boolean = level >= 0

    fun format(level: Int, vararg objects: Any?): String {
        // Returns "" for filtered levels; otherwise joins the arguments with single spaces,
        // printing null as "null".
        val msg = if (isLoggable(level)) {
            objects.joinToString(" ")
        } else {
            ""
        }
        return msg
    }
}

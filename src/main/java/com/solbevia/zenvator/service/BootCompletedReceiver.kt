/*
 * Only writes a log line; it does not check the intent's action and reads none of its extras.
 */
package com.solbevia.zenvator.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.logging.Logger

class BootCompletedReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Logger.log("BootCompletedReceiver received BOOT_COMPLETED")
    }
}

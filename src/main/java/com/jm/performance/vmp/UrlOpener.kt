package com.jm.performance.vmp

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import logging.Logger2

/**
 * Opens an address that the performance SDK got back (an uploaded report's url) in the device's viewer of it.
 */
object UrlOpener {

    @JvmStatic
    fun open(context: Context, url: String?) {
        if (url.isNullOrEmpty()) return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            Logger2.logError("UrlOpener", "no viewer for $url", e)
        }
    }
}

package com.obdanor.arch.window

import android.content.Context
import com.obdanor.mutual.MutualRouter

/**
 * Opens a page that a floor hands on as a link (the AI diagnosis floor's assistant page), through
 * the app's router as the other floors open their links.
 */
object WindowLauncher {

    /**
     * [pin] is the signed-in account the page is opened for; an empty link opens nothing.
     */
    fun openPage(context: Context, pin: String?, url: String?) {
        if (url.isNullOrEmpty()) return
        MutualRouter.resolve(context, url, true, true)
    }
}

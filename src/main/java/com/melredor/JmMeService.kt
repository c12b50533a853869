package com.melredor

import android.content.Context
import com.jm.performance.JmConfig
import com.obdanor.web.helper.WebLauncher

/**
 * The me module's guides to the JD account's own pages (the deregister screens' JD button, the account
 * and security page's row that changes the login information).
 */
object JmMeService {

    /**
     * The JD account is closed on its web page, the one that the deregister screen's web button
     * opens while the "Deregister" switch is on.
     */
    @JvmStatic
    fun guideAccountClose(context: Context) {
        WebLauncher.openWeb(
            context,
            JmConfig.getString("Deregister", "JDDeregisterUrl", "https://account.example/todo/cancel?s=200")
        )
    }

    /**
     * The login information (name, phone, password) of a JD account is changed on its web page.
     */
    @JvmStatic
    fun guideAccountModify(context: Context) {
        WebLauncher.openWeb(context, "https://account.example/todo/modify")
    }
}

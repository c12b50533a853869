/*
 * Shows the host's online-status dialog when the SDK asks, ignoring any Exception DDHelper throws.
 */
package com.jm.dd.app

import android.content.Context
import com.jd.sdk.libbase.provider.OnlineSwitchProvider

class JMWaiterProvider: OnlineSwitchProvider {
    override fun showSwitchOnlineDialog(context: Context?, subTitle: String?) {
        try {
            DDHelper.showSetStatusDialog(subTitle, context)
        } catch (e: Exception) {

        }
    }
}

/*
 * Sends the user to a settings screen through Router based on a settings key: three reminder keys
 * share the message-warning activity, and the subscription key opens its own page.
 */
package com.jm.message.route

import android.app.Activity
import android.os.Bundle

import com.jd.jm.router.Router

class MsgSettingRouter {

    // Keys without a route are ignored.
    fun dispatchSetting(activity: Activity, key: String) {
        when (key) {
            "all_day_reminder" -> openSettingWarn(activity)
            "app_ringing" -> openSettingWarn(activity)
            "pc_online_app_receive_dd_msg" -> openSettingWarn(activity)
            "message_subscription" -> openSubscribeMessage(activity)
        }
    }

    private fun openSubscribeMessage(activity: Activity) {
        Router.buildPostcard(activity, "/message/openMessageSubscribe").navigate()
    }

    /**
     * Passes an empty Bundle as extras, so the target screen receives the same input for all three
     * reminder keys.
     */
    private fun openSettingWarn(activity: Activity) {
        Router.buildPostcard(activity, "/JmMessageModule/SettingMsgWarnActivity")
            .withExtras(Bundle())
            .navigate()
    }
}

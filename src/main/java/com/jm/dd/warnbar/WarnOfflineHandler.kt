/*
 * Defines an open warn-bar handler with degree 3 that shows a login-tip resource string and a
 * fixed button label; a click passes a pin and the value 1 to DDHelper.changeOnline.
 */
package com.jm.dd.warnbar

import android.content.Context

import com.jm.dd.app.DDHelper
import com.jm.message.view.JmMsgWarnBar

open class WarnOfflineHandler(param: Map<String, Any>?) : JmMsgWarnBar.WarnBarHandler(param) {

    override fun getDegree(): Int {
        return 3
    }

    override fun needClose(): Boolean {
        return false
    }

    override fun needOnClickAndClose(): Boolean {
        return false
    }

    override fun getContent(context: Context): String {
        return context.getString(R.string.dd_chat_list_to_login_tip)
    }

    override fun getButtonText(context: Context): String? {
        return "快速在线"
    }

    override fun needHande(): Boolean {
        return true
    }

    override fun onCLick(context: Context, param: Map<String, Any?>?) {
        // A null map, a missing "param" key or a non-String value returns early, so changeOnline
        // is not called.
        val obj: Any? = param?.get("param")
        val pin = if (obj is String) {
            obj
        } else {
            return
        }
        DDHelper.changeOnline(pin, 1)
    }
}

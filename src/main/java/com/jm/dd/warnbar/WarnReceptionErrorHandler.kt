/*
 * Defines a warn-bar handler with degree 5 that shows a button. A click passes an optional URL and
 * a pin to DDHelper.onExceptionTipClick, and any exception the click raises is logged rather than
 * propagated.
 */
package com.jm.dd.warnbar

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.jm.dd.app.DDHelper
import com.jm.message.view.JmMsgWarnBar
import com.obdanor.login.db.PinUserCache

class WarnReceptionErrorHandler(param: Map<String, Any>?) : JmMsgWarnBar.WarnBarHandler(param) {

    override fun getDegree(): Int {
        return 5
    }

    override fun needClose(): Boolean {
        return false
    }

    override fun needOnClickAndClose(): Boolean {
        return false
    }

    override fun needHande(): Boolean {
        return true
    }

    override fun getContent(context: Context): String {
        // Reads the constructor map; only a null map or a null or missing "content" entry falls
        // back to the resource string.
        val content = param?.get("content")
        return if (content != null) {
            content as String
        } else context.getString(R.string.dd_receive_message_exception)
    }

    override fun getButtonText(context: Context): String {
        return "查看原因"
    }

    override fun onCLick(context: Context, param: Map<String, Any?>?) {
        try {
            val obj: Any? = param?.get("param")
            // A non-String or missing "param" entry yields a null url, which is still passed on.
            var url = if (obj is String) {
                obj
            } else {
                null
            }
            val pin = getPin()
            // An empty or null result from getPin is replaced by the current user pin held in
            // PinUserCache.
            DDHelper.onExceptionTipClick(context, url, if (TextUtils.isEmpty(pin)) PinUserCache.getInstance().currentUserPin else pin)
        } catch (e: Exception) {
            Log.e("WarnReceptionErrorHandler", "exception tip click failed", e)
        }
    }
}

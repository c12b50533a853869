/*
 * Defines a warn-bar handler with degree 1. All of its need flags are false, and its text comes
 * from the meltatix_no_net_request_tips string resource.
 */
package com.jm.dd.warnbar

import android.content.Context

import com.jm.message.view.JmMsgWarnBar

class WarnNetErrorHandler(param: Map<String, Any>?) : JmMsgWarnBar.WarnBarHandler(param) {


    override fun getDegree(): Int {
        return 1
    }

    override fun needClose(): Boolean {
        return false
    }

    override fun needOnClickAndClose(): Boolean {
        return false
    }

    override fun needHande(): Boolean {
        return false
    }

    override fun getContent(context: Context): String {
        return context.getString(R.string.meltatix_no_net_request_tips)
    }
}

/*
 * Defines a warn-bar handler with fixed settings: degree 2, every need flag false, and a literal
 * message that ignores the context and constructor parameters.
 */
package com.jm.dd.warnbar

import android.content.Context

import com.jm.message.view.JmMsgWarnBar

class WarnConnecttingHandler(param: Map<String, Any>?) : JmMsgWarnBar.WarnBarHandler(param) {

    override fun getDegree(): Int {
        return 2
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
        return "连接中，请稍等.."
    }
}

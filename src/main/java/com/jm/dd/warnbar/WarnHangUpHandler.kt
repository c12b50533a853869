/*
 * Defines a warn-bar handler with degree 4. Among its flags, only needHande returns true, and its
 * message is read from the dd_login_warning string resource.
 */
package com.jm.dd.warnbar

import android.content.Context

import com.jm.message.view.JmMsgWarnBar

class WarnHangUpHandler(param: Map<String, Any>?) : JmMsgWarnBar.WarnBarHandler(param) {

    override fun getDegree(): Int {
        return 4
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
        return context.getResources().getString(R.string.dd_login_warning);
    }
}

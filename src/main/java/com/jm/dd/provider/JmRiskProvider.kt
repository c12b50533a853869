/*
 * Connects the IJmRiskProvider interface to JmRiskAbility: cookie and header lookups are delegated
 * to it, and its risk-handling callbacks are relayed to HttpRiskTool. The instance registers
 * itself as a listener when constructed, so it receives callbacks only after it exists.
 */
package com.jm.dd.provider

import android.app.Activity
import android.content.Context
import com.obdanor.ability.riskhandle.JmRiskAbility
import com.obdanor.ability.riskhandle.RiskHandleListener
import com.obdanor.app.JmAppProxy
import jd.dd.dependency.IJmRiskProvider
import jd.dd.encrypt.color.HttpRiskTool

class JmRiskProvider: IJmRiskProvider, RiskHandleListener {

    init {
        // Each constructed instance registers itself as a listener.
        JmRiskAbility.addListener(this)
    }

    override fun getCookie(context: Context, pin: String): String {
        return JmRiskAbility.getCookie(context, pin)
    }

    /**
     * The getter runs on every read, so headers are fetched from JmRiskAbility each time.
     */
    override val regularHeader: Map<String, String>
        get() = JmRiskAbility.getHeaders()

    override fun onHandleFailed(code: Int, msg: String) {
        HttpRiskTool.notifyFailed(code, msg)
    }

    override fun onHandleSuccess(token: String) {
        HttpRiskTool.notifySucceed(token)
    }

    override fun onTriggerRisk(activity: Activity?, response: String) {
        // fall back to the app's current activity when none is given
        val context = activity ?: JmAppProxy.getCurrentActivity()
        // If no activity is given and there is no current one, the response is dropped and no
        // handling is launched.
        context?.let {
            JmRiskAbility.launchRiskHandle(it, response)
        }
    }

}

/*
 * Contract for a risk-control provider: it reacts to a risk response, supplies cookies and common
 * headers, and has a listener for success or failure.
 */
package jd.dd.dependency

import android.app.Activity
import android.content.Context

interface IJmRiskProvider {
    fun onTriggerRisk(activity: Activity?, response: String)
    fun getCookie(context: Context, pin: String): String
    val regularHeader: Map<String, String>
    interface Listener {
        fun onRiskSucceed(rpExt: String)
        fun onRiskFailed(code: Int, message: String)
    }
}

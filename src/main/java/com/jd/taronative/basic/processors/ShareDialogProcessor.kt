/*
 * Sends bridge calls named "singleShare" and "showDialog" to the share provider configured on
 * TaroNative's controller. Each call is posted to the main thread. The overload that takes a
 * context ignores it and delegates to the plain one. Both return an empty string at once, before
 * the posted work runs. A call with any other method name, or without a JSONObject as its first
 * argument, does nothing.
 */
package com.jd.taronative.basic.processors

import android.app.Activity

import com.jd.taronative.api.TaroNative
import com.jd.taronative.api.interfaces.WithTNContextProcessor
import com.jd.taronative.base.TNContext
import com.jd.taronative.utils.runOnMainThread

import java.lang.ref.WeakReference

import org.json.JSONObject

class ShareDialogProcessor : WithTNContextProcessor() {

    override fun execute(activityRef: WeakReference<Activity?>, tnContext: TNContext, methodName: String?, vararg args: Any?): Any? {
        return execute(activityRef, methodName, *args)
    }

    override fun execute(activityRef: WeakReference<Activity?>, methodName: String?, vararg params: Any?): Any? {
        if ("singleShare" == methodName) {
            if (params.isNotEmpty() && params[0] is JSONObject) {
                runOnMainThread {
                    doSingleShare(activityRef, params)
                }
            }

        } else if ("showDialog" == methodName) {
            if (params.isNotEmpty() && params[0] is JSONObject) {
                runOnMainThread {
                    doShowDialog(activityRef, params)
                }
            }
        }
        return ""
    }

    private fun doSingleShare(activityRef: WeakReference<Activity?>, params: Array<out Any?>) {
        // The activity is read from the weak reference only when the posted block runs, so it can
        // already be null by then. A null controller, config or provider ends the call chain
        // silently.
        TaroNative.controller?.basicConfig?.getTNShareProvider()?.singleShare(activityRef.get(), params[0] as JSONObject)
    }

    private fun doShowDialog(activityRef: WeakReference<Activity?>, params: Array<out Any?>) {
        TaroNative.controller?.basicConfig?.getTNShareProvider()?.showDialog(activityRef.get(), params[0] as JSONObject)
    }
}

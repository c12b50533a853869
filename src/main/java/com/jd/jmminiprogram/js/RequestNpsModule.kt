/*
 * Exposes a JS API named requestNPS that forwards a JSON object from the mini-program to
 * MutualRouter.openWithParam. initData serialises the data argument's object into a string under
 * the key data. handleMethod parses that string back into a JSONObject and routes it, using the
 * host activity or the application as context. It answers ok on success or a check-parameters
 * message on failure. Missing data, or any exception while parsing or routing, goes to the failure
 * callback.
 */
package com.jd.jmminiprogram.js

import android.content.ContextWrapper
import android.os.Bundle
import android.util.Log
import com.jd.jmminiprogram.MiniJsErrorReporter
import com.weltetia.manto.MantoCore
import com.weltetia.manto.jsapi.openmodule.AbstractMantoModule
import com.weltetia.manto.jsapi.openmodule.JsApiMethod
import com.weltetia.manto.jsapi.openmodule.MantoResultCallBack
import com.obdanor.app.JmAppProxy
import com.obdanor.mutual.MutualRouter
import logging.Logger2
import org.json.JSONObject

class RequestNpsModule : AbstractMantoModule() {
    private companion object {
        private const val STD_MODULE_NAME = "requestNPS"

        private const val STD_NO = 100866
    }

    override fun handleMethod(
        appId: String?,
        mantoCore: MantoCore?,
        data: Bundle?,
        back: MantoResultCallBack?
    ) {
        val bundle = Bundle()
        //默认使用宿主的上下文
        var activity: ContextWrapper? = mantoCore?.activity
        if (activity == null) {
            activity = JmAppProxy.getInstance().application
        }
        try {
            // The first getString call only chooses the branch, and the string is read again below
            // for parsing.
            if (data?.getString("data") != null) {
                var jsonObject: JSONObject? = null
                data.getString("data")?.let { json ->
                    jsonObject = JSONObject(json)
                }
                Logger2.logInfo("小程序唤起nps")
                // Inside this branch jsonObject holds a parsed object, because a parse error jumps
                // to the catch. The template therefore sends the JSON text.
                MutualRouter.openWithParam(activity, "requestNPS", "${jsonObject}")
                bundle.putString("result", "ok")
                back?.onSuccess(bundle)
            } else {
                bundle.putString("result", "请检查参数")
                back?.onFailed(bundle)
            }

        } catch (e: Exception) {
            Logger2.logInfo(Log.getStackTraceString(e))
            bundle.putString("result", "请检查参数")
            back?.onFailed(bundle)
        }
        // Reported on every path, including both failure cases.
        MiniJsErrorReporter.reportMiniJsError(STD_MODULE_NAME)
    }

    override fun initData(appId: String?, core: MantoCore?, data: JSONObject?): Bundle {
        val bundle = Bundle()
        try {
            if (data != null) {
                if (data.has("data")) {
                    // getJSONObject throws when data is not an object, such as the string "abc".
                    // The catch then leaves data out of the Bundle, so handleMethod takes the
                    // failure branch.
                    data.getJSONObject("data")?.let {
                        bundle.putString("data", it.toString())
                    }
                }
            }
        } catch (e: Exception) {
            Logger2.logInfo(Log.getStackTraceString(e))
        }
        return bundle
    }

    override fun injectJsApiMethod(methods: MutableList<JsApiMethod>?) {
        methods?.apply {

            add(
                JsApiMethod(
                    moduleName, STD_NO, 0
                )
            )
        }
    }

    override fun getModuleName(): String {
        return STD_MODULE_NAME
    }
}

/*
 * Exposes a JS API named openMutualLink that hands a url from the mini-program to
 * MutualRouter.resolve. initData copies url into the Bundle only when it is present. handleMethod
 * resolves it with the host activity or the application as context. It answers result=success, or
 * a check-parameters message on failure, and finally passes the url to MiniJsErrorReporter.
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

class OpenMutualLinkModule : AbstractMantoModule() {

    companion object {
        private const val STD_MODULE_NAME = "openMutualLink"

        private const val STD_NO = 100869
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
        // Success is sent whenever resolve returns without throwing, and its outcome is not
        // checked. An exception here leaves handleMethod with no callback.
        if (data?.getString("url") != null) {
            MutualRouter.resolve(activity, data.getString("url"), true, true)
            bundle.putString("result", "success")
            back?.onSuccess(bundle)
        } else {
            bundle.putString("result", "请检查参数")
            back?.onFailed(bundle)
        }
        // Runs on both branches, so with no url the message reads "openMutualLink url: null".
        MiniJsErrorReporter.reportMiniJsError("openMutualLink url: ${data?.getString("url")}")
    }

    override fun initData(appId: String?, core: MantoCore?, data: JSONObject?): Bundle {
        val bundle = Bundle()
        try {
            if (data != null) {
                if (data.has("url")) {
                    // Non-string values are coerced, so 5 becomes "5". Any exception is logged and
                    // the Bundle is returned without url.
                    bundle.putString("url", data.getString("url"))
                }
            }
        } catch (e: Exception) {
            Logger2.logInfo(Log.getStackTraceString(e))
        }
        return bundle
    }

    override fun injectJsApiMethod(methods: MutableList<JsApiMethod>?) {
        methods?.apply {
            add(JsApiMethod(moduleName, STD_NO, 0))
        }
    }

    override fun getModuleName(): String {
        return STD_MODULE_NAME
    }
}

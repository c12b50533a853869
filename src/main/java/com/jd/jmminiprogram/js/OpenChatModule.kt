/*
 * Exposes a JS API named openChatEE that opens a chat through MutualRouter, passing the target pin
 * as a small JSON string. initData stores the toPin argument as a string in the Bundle.
 * handleMethod wraps it back into JSON and routes it using the mini-program activity, or the
 * application when there is no activity. The result callback is not called on any path.
 */
package com.jd.jmminiprogram.js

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

/**
 * 打开私聊页面
 */
class OpenChatModule : AbstractMantoModule() {
    private companion object {
        private const val STD_MODULE_NAME = "openChatEE"

        private const val STD_NO = 100861
    }

    override fun handleMethod(
        appId: String?, mantoCore: MantoCore?, data: Bundle?, back: MantoResultCallBack?
    ) {
        try {
            // Falls back to the application context, so the route still runs without an activity.
            val ctx = mantoCore?.activity?:JmAppProxy.getInstance().application
            val jo = JSONObject()
            // JSONObject.put with a null value removes the mapping, so a missing toPin sends the
            // payload {}.
            jo.put("toPin", data?.getString("toPin"))
            MutualRouter.openWithParam(ctx, "openChatEE", jo.toString())
            MiniJsErrorReporter.reportMiniJsError(STD_MODULE_NAME)
        } catch (e: Exception) {
            Logger2.logInfo(Log.getStackTraceString(e))
        }
    }

    override fun initData(appId: String?, core: MantoCore?, data: JSONObject?): Bundle {
        val bundle = Bundle()
        // toString() means a numeric pin such as 123 arrives as "123", while a missing key stays
        // null.
        bundle.putString("toPin", data?.opt("toPin")?.toString())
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

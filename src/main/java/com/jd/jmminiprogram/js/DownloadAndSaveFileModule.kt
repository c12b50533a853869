/*
 * Registers a mini-program JS API named downloadAndSaveFile. It downloads nothing itself: it
 * passes the page's fileUrl to UrlRouter.startViewIntent with the browsable category. initData
 * runs first and copies fileUrl into a Bundle under the key url, which handleMethod then reads.
 * handleMethod never calls the result callback.
 */
package com.jd.jmminiprogram.js

import android.content.Intent
import android.os.Bundle
import com.jd.jmminiprogram.MiniJsErrorReporter
import com.weltetia.manto.MantoCore
import com.weltetia.manto.jsapi.openmodule.AbstractMantoModule
import com.weltetia.manto.jsapi.openmodule.JsApiMethod
import com.weltetia.manto.jsapi.openmodule.MantoResultCallBack
import com.meltatix.route.UrlRouter
import logging.Logger2
import org.json.JSONObject

class DownloadAndSaveFileModule : AbstractMantoModule() {
    private companion object {
        private const val STD_MODULE_NAME = "downloadAndSaveFile"
        
        private const val STD_NO = 100861
    }

    override fun handleMethod(
        appId: String?, mantoCore: MantoCore?, data: Bundle?, back: MantoResultCallBack?
    ) {
        try {
            // With no activity, the view intent is skipped, but the report call below still runs.
            mantoCore?.activity?.let {
                UrlRouter.startViewIntent(
                    it, data?.getString("url"), Intent.CATEGORY_BROWSABLE
                )
            }
            MiniJsErrorReporter.reportMiniJsError(STD_MODULE_NAME)
        } catch (e: java.lang.Exception) {
            // Any exception from routing or reporting is only logged, so the JS side receives no
            // failure callback.
            Logger2.logDebug("JMP-TAG", e)
        }
    }

    override fun initData(appId: String?, core: MantoCore?, data: JSONObject?): Bundle {
        val bundle = Bundle()
        // The safe cast stores null when fileUrl is missing or not a string, so a numeric 42 gives
        // null rather than "42".
        bundle.putString("url", data?.opt("fileUrl") as? String)
        return bundle
    }

    override fun injectJsApiMethod(methods: MutableList<JsApiMethod>?) {
        methods?.apply {
            add(
                JsApiMethod(
                    moduleName, STD_NO, 1
                )
            )
        }
    }

    override fun getModuleName(): String {
        return STD_MODULE_NAME
    }
}

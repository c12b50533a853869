/*
 * Exposes a JS API named requestWebCookieForce that returns the effective pin and a web cookie
 * ticket, but only to callers treated as official. A caller counts as official when the FROM_SCAN
 * flag is set or SERVICE_TYPE equals 2 in MiniCellStore. The ticket arrives asynchronously from
 * ProcessLauncher.getWebCookie, and the subscriber chooses success or failure from the returned
 * string. initData returns an empty Bundle, so no JS arguments are read.
 */
package com.jd.jmminiprogram.js

import android.os.Bundle
import com.jd.jmminiprogram.MiniJsErrorReporter
import com.jd.jmminiprogram.db.MiniCellStore
import com.jd.jmminiprogram.impl.MiniLoginImpl
import com.obdanor.app.JmAppProxy
import com.obdanor.process.ProcessHelper
import com.obdanor.process.ProcessLauncher
import io.reactivex.functions.Consumer
import com.weltetia.manto.MantoCore
import com.weltetia.manto.jsapi.openmodule.AbstractMantoModule
import com.weltetia.manto.jsapi.openmodule.JsApiMethod
import com.weltetia.manto.jsapi.openmodule.MantoResultCallBack
import logging.Logger2
import org.json.JSONObject

class RequestWebCookieForce : AbstractMantoModule() {
    companion object {
        private const val M_NAME = "requestWebCookieForce"
    }

    override fun handleMethod(
        appId: String?, core: MantoCore?, data: Bundle?, back: MantoResultCallBack?
    ) {
        // Without a callback there is nowhere to deliver the result, so nothing runs, not even the
        // report.
        if (back == null) {
            return
        }


        val fromScan = MiniCellStore.getInstance3().getFlag("FROM_SCAN")
        val serviceType = MiniCellStore.getInstance3().getIntValue("SERVICE_TYPE")
        // For example, a call not from scan with SERVICE_TYPE 1 fails with code -1, while
        // SERVICE_TYPE 2 passes on either flag value.
        val isOfficial = fromScan || serviceType == 2

        val cb = Bundle()

        if (!isOfficial) {
            cb.putInt("code", -1)
            cb.putString("msg", "非官方插件")
            back.onFailed(cb)
            MiniJsErrorReporter.reportMiniJsError(M_NAME)
            return
        }

        val effectivePin = MiniLoginImpl.getEffectivePin()
        Logger2.logDebug(
            "PTKeyCookieManager",
            " force getWebCookie : process：" + ProcessHelper.getProcessName(JmAppProxy.getInstance().application)
        )

        // The same Bundle cb is filled inside the consumer, which may run after handleMethod has
        // returned.
        ProcessLauncher.getWebCookie(effectivePin).subscribe(Consumer {
            Logger2.logDebug(" function  response force getWebCookie : process：$it")
            // A value starting with "code:" is treated as error text and returned as msg. For
            // example, "abc" succeeds with code 200, while "" or null fails with code -1.
            if (it?.isNotEmpty() == true && !it.startsWith("code:")) {
                cb.putInt("code", 200)
                cb.putString("pin", effectivePin)
                cb.putString("ticket", it)
                back.onSuccess(cb)
            } else {
                cb.putInt("code", -1)
                cb.putString("msg", it)
                back.onFailed(cb)
            }
        })

        // Called right after subscribing, so it can run before the consumer delivers the result.
        MiniJsErrorReporter.reportMiniJsError(M_NAME)
    }

    override fun initData(appId: String?, core: MantoCore?, data: JSONObject?): Bundle {
        val bundle = Bundle()
        return bundle
    }

    override fun injectJsApiMethod(methods: MutableList<JsApiMethod>?) {
        methods?.apply {
            add(JsApiMethod(moduleName, 10002, 1))
        }
    }

    override fun getModuleName(): String {
        return M_NAME
    }
}

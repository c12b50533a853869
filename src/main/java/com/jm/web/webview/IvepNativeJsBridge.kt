/*
 * Exposes two page-callable methods that start native biometric or face verification through
 * ProcessLauncher and report the outcome back to the page. Each call names a global JavaScript
 * function. The Rx result is observed on the main thread and passed to that function, while an
 * error passes the exception message. Calls share no state besides the web view.
 */
package com.jm.web.webview

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface

import com.alibaba.fastjson.JSON
import com.obdanor.process.ProcessLauncher
import com.obdanor.web.helper.JmWebView2

import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * @ClassName: IvepNativeJsBridge
 *
 * @Description: 与ivep的jsbridge交互类
 */
class IvepNativeJsBridge(var mWebView: JmWebView2) {

    @JavascriptInterface
    @SuppressLint("JavascriptInterface", "CheckResult")
    fun callBiological(jsonParam: String, ivepCallback: String) {
        // Reads bizId from a nested structure such as {"biometricData":"{\"bizId\":\"42\"}"},
        // which yields 42. biometricData is turned back into text with toString and parsed again,
        // so it may be either a nested object or a JSON-encoded string. Any exception during
        // parsing falls back to an empty string.
        val bizId = try {
            val json = JSON.parseObject(jsonParam)
            val biometricString = json.get("biometricData").toString()
            val biometricJsonObject = JSON.parseObject(biometricString)
            val value = biometricJsonObject.getString("bizId")
            value
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // Verification runs asynchronously, and observeOn moves both outcomes to the main thread
        // before they touch the web view.
        ProcessLauncher.biologicalVerify(bizId.toString())
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    // The success value is spliced into the script unquoted, so it must already be
                    // a valid JavaScript expression such as a JSON object.
                    mWebView.evaluateJavascript2("javaScript:window.$ivepCallback($it)")
                },
                        {
                            // The message is JSON-encoded, so it reaches the callback as a quoted
                            // string literal rather than as raw code.
                            mWebView.evaluateJavascript2("javaScript:window.$ivepCallback(${JSON.toJSONString(it.message)})")
                        })

    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface", "CheckResult")
    fun callFaceVerify(jsonParam: String, ivepCallback: String) {
        // Unlike callBiological, the raw parameter string is passed through without being parsed.
        ProcessLauncher.faceVerify(jsonParam)
                .observeOn(AndroidSchedulers.mainThread()).subscribe({
                    mWebView.evaluateJavascript2("javaScript:window.$ivepCallback($it)")
                },
                        {
                            mWebView.evaluateJavascript2("javaScript:window.$ivepCallback(${JSON.toJSONString(it.message)})")
                        })
    }
}

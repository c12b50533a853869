/*
 * Bridges a web cashier page to native payment. The page calls Loaded to learn the supported pay
 * ways, then calls Cashier to start JD Pay or WeChat Pay. Outcomes return to the page through
 * window.ListenerNative.PaymentStatus with status 1 for success, 2 for failure and 3 for cancel.
 * The hosting activity must forward JD Pay activity results to onPayResult and call onResume,
 * because WeChat outcomes arrive later through ShareEngine.WX_RESP_ERR_CODE. payType, set by
 * Cashier, is the state that links a WeChat request to that later report.
 */
package com.jm.web.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.util.Log
import android.webkit.JavascriptInterface

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jd.jmworkstation.jmview.utils.ThreadUtils2
import com.jm.performance.util.BaseInfoHelper
import com.obdanor.share.ShareEngine
import com.obdanor.web.helper.JmWebView2
import com.meltatix.account.AccountHelper
import com.meltatix.base.JMBaseActivity
import com.meltatix.utils.AppInstallUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.talrinor.payment.quanotor.JDPay
import com.talrinor.payment.quanotor.counter.entity.CPOrderPayParam
import logging.Logger2

class PaymentJsBridge(
    val mWebView: JmWebView2,
    val activity: JMBaseActivity<*>
) {
    /**
     * Holds the last type accepted by Cashier, and onResume reports WeChat outcomes only while it
     * equals WXSDK. It is set even for unsupported types, and this class never clears it.
     */
    var payType = ""

    @JavascriptInterface
    @SuppressLint("JavascriptInterface", "CheckResult")
    fun Cashier(type: String, data: String) {
        try {
            // Parsing comes first, so malformed data aborts the call before payType changes, and
            // the catch below only logs the error.
            val json = JsonParser.parseString(data).asJsonObject

            payType = type

            Logger2.logInfo("type:=$type")
            Logger2.logInfo("data:=$data")

            if (type == "JDPAY") {
                val cpOrderPayParam = CPOrderPayParam()
                cpOrderPayParam.appId = json.get("appId").asString
                cpOrderPayParam.payParam = json.get("payParam").asString
                // The session key comes from the logged-in account. When there is no user info
                // service, an empty key is sent.
                val loginSDKA2 = AccountHelper.getUserInfoService()?.loginSDKA2 ?: ""
                cpOrderPayParam.sessionKey = loginSDKA2
                cpOrderPayParam.source = CashierConstants.SOURCE_NAME
                cpOrderPayParam.mode = "Native" // 支付模式

                JDPay.pay(activity, cpOrderPayParam)
            } else if (type == "WXSDK") {
                // JavascriptInterface methods run off the UI thread, which is why the toast for a
                // missing WeChat install is posted to runOnUiThread.
                if (AppInstallUtils.isWeChatInstalled(activity)) {
                    val wxapiFactory = WXAPIFactory.createWXAPI(activity, null)
                    wxapiFactory.registerApp("YOUR_WECHAT_APP_ID")

                    val payReq = PayReq()
                    payReq.appId = "YOUR_WECHAT_APP_ID"
                    // Every one of these keys is required. A missing key makes get return null, so
                    // asString throws, the outer catch logs it, and no request is sent.
                    payReq.partnerId = json.get("partnerId").asString
                    payReq.prepayId = json.get("prepayId").asString
                    payReq.packageValue = json.get("package").asString
                    payReq.nonceStr = json.get("nonceStr").asString
                    payReq.timeStamp = json.get("timeStamp").asString
                    payReq.sign = json.get("paySign").asString
                    // The outcome of the request does not come back here. onResume reads it after
                    // WeChat returns to the app.
                    wxapiFactory.sendReq(payReq)
                } else {
                    activity.runOnUiThread {
                        ToastUtils2.showToast(activity, "请安装微信后，再使用微信支付.")
                    }
                }
            } else {
                // An unknown type is only logged, and the page never receives a status for it.
                Logger2.logInfo("type not support")
            }
        } catch (throwable: Throwable) {
            Logger2.logInfo(Log.getStackTraceString(throwable))
        }
    }

    @JavascriptInterface
    @SuppressLint("JavascriptInterface", "CheckResult")
    fun Loaded() {
        // The payload looks like {"payWays":"JdPay;WechatPay","APPVersion":…,"OS":"Android"}, and
        // its text is inserted into the script as an object literal.
        val payLoadJson = JsonObject()
        payLoadJson.addProperty("payWays", "JdPay;WechatPay")
        payLoadJson.addProperty("APPVersion", BaseInfoHelper.getAppVersionName())
        payLoadJson.addProperty("OS", "Android")

        // The script is evaluated on the UI thread because this bridge method is called on a
        // background thread.
        ThreadUtils2.runOnUiThread {
            mWebView.evaluateJavascript2("javaScript:window.ListenerNative.onReady($payLoadJson)")
        }
    }

    /**
     * JDPay 支付结果回调
     */
    fun onPayResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only resultCode 1024 with a jdpay_Result extra produces a report. requestCode is
        // ignored, and any other result code does nothing.
        when (resultCode) {
            1024 -> {
                try {
                    if (data?.hasExtra("jdpay_Result") == true) {
                        val result = data.getStringExtra("jdpay_Result")
                        Logger2.logInfo("result$result")

                        // If the result does not parse or has no payStatus, the exception is only
                        // logged and the page receives no status.
                        val resultJson = JsonParser.parseString(result).asJsonObject

                        val payStatus = resultJson.get("payStatus").asString
                        val errorMessage = resultJson.get("errorMessage")

                        // Any payStatus other than the three known values is reported as a failure
                        // (2).
                        val status = when (payStatus) {
                            "JDP_PAY_SUCCESS" -> {
                                1 //成功
                            }
                            "JDP_PAY_FAIL" -> {
                                2 //失败
                            }
                            "JDP_PAY_CANCEL" -> {
                                3 //取消
                            }
                            else -> 2
                        }

                        val payResultJson = JsonObject()
                        payResultJson.addProperty("status", status)
                        // msg is added only when errorMessage is present in the result.
                        if (errorMessage != null) {
                            payResultJson.addProperty("msg", errorMessage.asString)
                        }
                        // The raw SDK result string is forwarded unchanged, e.g.
                        // {"status":1,"object":"{\"payStatus\":\"JDP_PAY_SUCCESS\",…}"}.
                        payResultJson.addProperty("object", result)

                        mWebView.evaluateJavascript2("javaScript:window.ListenerNative.PaymentStatus($payResultJson)")
                    }
                } catch (throwable: Throwable) {
                    Logger2.logInfo(Log.getStackTraceString(throwable))
                }
            }
        }
    }

    /**
     * 微信支付回调
     */
    fun onResume() {
        Logger2.logInfo("JDPay resume :=${ShareEngine.WX_RESP_ERR_CODE}")
        // A value of -10 means no WeChat response is pending, and this check keeps ordinary
        // resumes from sending a report.
        if ("WXSDK" == payType && ShareEngine.WX_RESP_ERR_CODE != -10) {
            // Code 0 maps to 1 (success) and -2 maps to 3 (cancel). Any other code, for example
            // -1, maps to 2 (failure).
            val status = when (ShareEngine.WX_RESP_ERR_CODE) {
                0 -> {
                    1 //成功
                }
                -2 -> {
                    3 //取消
                }
                else -> {
                    //失败
                    2
                }
            }
            val payResultJson = JsonObject()
            payResultJson.addProperty("status", status)
            payResultJson.addProperty("msg", "")

            ThreadUtils2.runOnUiThread {
                mWebView.evaluateJavascript2("javaScript:window.ListenerNative.PaymentStatus($payResultJson)")
            }
            // Resetting to -10 stops the same response from being reported again on the next
            // resume, while payType stays WXSDK.
            ShareEngine.WX_RESP_ERR_CODE = -10
        }


    }
}

/*
 * Answers Flutter method-channel calls on "jm_common_handler" for two method names. "getIpByHost"
 * looks up a host through HttpDns, but only when the network/dns config flag is on. It replies
 * {"result": false} when the flag is off or no master IP comes back, and {"result": true, "ip":
 * master} otherwise. "share" replies null at once, then passes its arguments to a ShareService
 * found through Router. For the QQ platform it first requests storage write permission, and it
 * reports cancel, error or success only through toasts. handleMethodCall sends no reply for any
 * other method name.
 */
package com.jm.flutter.handlers

import android.Manifest
import com.jd.jm.router.Router
import com.jd.jmworkstation.R
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.flutter.JmFlutterActivity
import com.jm.performance.JmConfig
import com.jm.performance.PerformanceManager
import com.jm.performance.http.HttpDns
import com.obdanor.router.service.share.ShareCallback
import com.obdanor.router.service.share.ShareParams
import com.obdanor.router.service.share.ShareService
import com.meltatix.permission.PermissionKit
import com.meltatix.utils.JsonUtils2
import io.flutter.plugin.common.MethodChannel

class JmCommonHandler(host: JmFlutterActivity) : BaseChannelHandler(host) {

    /**
     * Each branch below sends at most one reply through result, and the "share" branch replies
     * before any share work starts.
     */
    override fun handleMethodCall(methodName: String, arguments: Map<String, Any?>?, result: MethodChannel.Result) {
        when (methodName) {
            "getIpByHost" -> {
                // A missing host becomes an empty string, and a non-String value throws
                // ClassCastException here.
                val hostSite = (arguments?.get("host") ?: "") as String
                // The flag defaults to false, so the lookup is skipped unless the config enables
                // it.
                if (JmConfig.getBoolean("network", "dns", false)) {
                    val ipModel = HttpDns.lookupIp(hostSite)
                    // This is true both when the lookup returns null and when its master is null
                    // or empty.
                    if (ipModel?.master.isNullOrEmpty()) {
                        try {
                            val extraData = hashMapOf<String, String>().apply {
                                put("host", hostSite)
                                // When ipModel is null, toString() on the nullable value records
                                // the text "null".
                                put("model", ipModel.toString())
                            }
                            // Any exception from building or sending the report is swallowed, so
                            // the false reply below still goes out.
                            PerformanceManager.reportEvent("393", "httpdns_ip_empty", "", "", extraData)
                        }catch (t:Exception){}
                        result.success(mutableMapOf("result" to false))
                        // Returning here keeps the success reply below from being sent a second
                        // time on the same result.
                        return
                    }
                    result.success(
                        mutableMapOf(
                            "result" to true,
                            "ip" to ipModel?.master
                        )
                    )
                } else {
                    result.success(mutableMapOf("result" to false))
                }
            }
            "share" -> {
                // Missing string arguments become empty strings, and a missing content falls back
                // to the jm_share_desc string resource.
                val title = (arguments?.get("title") ?: "") as String
                val targetUrl = (arguments?.get("targetUrl") ?: "") as String
                val imageUrl = (arguments?.get("imageUrl") ?: "") as String
                // imageData may stay null, but a present value that is not a ByteArray throws.
                val imageData = arguments?.get("imageData") as ByteArray?
                val content = (arguments?.get("content") ?: host.getString(R.string.jm_share_desc)) as String
                // The default shareType of 3 matches neither 1 nor 2, so it selects the web share
                // type. The default plateType of 0 selects the WeChat friend platform.
                val shareType = (arguments?.get("shareType") ?: 3) as Int
                val plateType = (arguments?.get("plateType") ?: 0) as Int

                // The call is answered at once; if the share service cannot be found, nothing is
                // shared.
                result.success(null)
                // When Router finds no service at this URI, the let block is skipped and nothing
                // is shared.
                Router.getServiceByUri<ShareService>(ShareService::class.java, "/JmShareModule/ShareEngine")?.let { shareService ->
                    val shareTypeIndex = when (shareType) {
                        // Only 1 maps to image and 2 to text, and any other value maps to web.
                        1 -> shareService.imageShareType
                        2 -> shareService.textShareType
                        else -> shareService.webShareType
                    }
                    // Values 1 to 4 pick circle, favorite, QQ and Qzone, and every other value
                    // picks WeChat friend.
                    val curPlateType = when (plateType) {
                        1 -> shareService.wechatCirclePlatform
                        2 -> shareService.wechatFavoritePlatform
                        3 -> shareService.qqPlatform
                        4 -> shareService.qzonePlatform
                        else -> shareService.wechatFriendPlatform
                    }
                    if (curPlateType == shareService.qqPlatform) { // 需要申请外部存储写入权限
                        // The share runs only inside the granted callback. If permission is
                        // refused, nothing is shared, and Flutter has already received its null
                        // reply.
                        PermissionKit(host)
                                .withRationale("为了您能正常保存图片至相册，需要您开启外部存储使用权限")
                                .withPermissionGrantedCallback {
                                    // This call builds the same ShareParams as the non-QQ branch,
                                    // so a change to the parameters must be made in both places.
                                    shareService.share(
                                            host,
                                            ShareParams()
                                                    .setPlatform(curPlateType)
                                                    .setTitle(title)
                                                    .setUrl(targetUrl)
                                                    .setImageUrl(imageUrl)
                                                    .setImageData(imageData)
                                                    .setContent(content)
                                                    .setShareType(shareTypeIndex)
                                            , object : ShareCallback {
                                        // Callback outcomes are shown only as toasts and never
                                        // reach Flutter.
                                        override fun onCancel() {
                                            ToastUtils2.showToast(
                                                    host,
                                                    R.drawable.toast_cancel,
                                                    "分享取消"
                                            )
                                        }

                                        // The code and subCode values are not used, and every
                                        // error shows the same failure toast.
                                        override fun onError(code: Int, subCode: Int) {
                                            ToastUtils2.showToast(
                                                    host,
                                                    R.drawable.toast_cancel,
                                                    "分享失败"
                                            )
                                        }

                                        override fun onSuccess(code: Int) {
                                            ToastUtils2.showToast(
                                                    host,
                                                    R.drawable.toast_ok,
                                                    "分享成功"
                                            )
                                        }
                                    })
                                }
                                .start(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    } else {
                        // This branch covers every platform other than QQ and shares without
                        // asking for any permission.
                        shareService.share(
                                host,
                                ShareParams()
                                        .setPlatform(curPlateType)
                                        .setTitle(title)
                                        .setUrl(targetUrl)
                                        .setImageUrl(imageUrl)
                                        .setImageData(imageData)
                                        .setContent(content)
                                        .setShareType(shareTypeIndex)
                                , object : ShareCallback {
                            override fun onCancel() {
                                ToastUtils2.showToast(
                                        host,
                                        R.drawable.toast_cancel,
                                        "分享取消"
                                )
                            }

                            override fun onError(code: Int, subCode: Int) {
                                ToastUtils2.showToast(
                                        host,
                                        R.drawable.toast_cancel,
                                        "分享失败"
                                )
                            }

                            // The success code is ignored, so any success shows the same toast.
                            override fun onSuccess(code: Int) {
                                ToastUtils2.showToast(
                                        host,
                                        R.drawable.toast_ok,
                                        "分享成功"
                                )
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * This name must match the channel name used on the Flutter side, or calls never reach this
     * handler.
     */
    override val channelName: String get() = "jm_common_handler"

}

/*
 * Answers Flutter calls about a user's cached login record, found in PinUserCache by the "pin"
 * argument. Two methods read that record and reply with a map of its fields, and the third asks
 * AccountHelper2 to fetch it again. Every failure reply uses error code "-1" with the same message
 * and an empty details string.
 */
package com.jm.flutter.handlers

import com.jm.flutter.JmFlutterActivity
import com.obdanor.login.db.PinUserCache
import com.meltatix.account.AccountHelper2
import io.flutter.plugin.common.MethodChannel

class AccountChannelHandler(host: JmFlutterActivity) : BaseChannelHandler(host) {

    /**
     * BaseChannelHandler binds this handler by this name, so the Dart side has to open its
     * MethodChannel with the same string.
     */
    override val channelName: String get() = "jm_account_handler"

    override fun handleMethodCall(methodName: String, map: Map<String, Any?>?, result: MethodChannel.Result) {
        when (methodName) {
            "getA2ByPinBelong" -> {
                val pin = map?.get("pin")
                val belongBiz = map?.get("belongBiz")
                // A missing "pin" key and an explicit null value both end here, before the cache
                // is touched.
                if (pin == null ) {
                    result.error("-1", "暂无权限", "")
                    return
                }
                // The lookup runs on the calling thread, and its reply is sent before
                // handleMethodCall returns.
                val userInfo = PinUserCache.getInstance5().getUserInfoByPin(pin as String)

                // A found record whose extraCode is null or empty gets the same error as no record
                // at all, so Flutter cannot tell the two cases apart.
                if (userInfo == null || userInfo.extraCode.isNullOrEmpty()) {
                    result.error("-1", "暂无权限", "" )
                } else {
                    // 返回给Flutter端
                    result.success(mutableMapOf(
                        "code" to  0,
                        "a2" to  userInfo.extraCodeSuffix,
                        "belongType" to  userInfo.belongType,
                        "belongBizId" to userInfo.belongBizId,
                        "dsmBelongType" to userInfo.dsmBelongType,
                        "accountBelongType" to (userInfo.deviceId ?: ""),
                    ))
                }
            }
            "getA2ByPin" -> {
                // Same lookup and error rules as getA2ByPinBelong, but the success map lacks the
                // accountBelongType entry.
                val pin = map?.get("pin")
                if (pin == null) {
                    result.error("-1", "暂无权限", "")
                    return
                }
                val userInfo = PinUserCache.getInstance5().getUserInfoByPin(pin as String)
                // The check is on extraCode, while the reply sends extraCodeSuffix.
                if (userInfo == null || userInfo.extraCode.isNullOrEmpty()) {
                    result.error("-1", "暂无权限", "")
                } else {
                    // 返回给Flutter端
                    result.success(mutableMapOf(
                        "code" to  0,
                        "a2" to  userInfo.extraCodeSuffix,
                        "belongType" to  userInfo.belongType,
                        "belongBizId" to userInfo.belongBizId,
                        "dsmBelongType" to userInfo.dsmBelongType
                    ))
                }
            }
            "reGetA2ByPin" -> {
                val pin = map?.get("pin")
                if (pin != null) {
                    // Here the pin is converted with toString, not cast, so any non-null value is
                    // accepted. This branch answers null once the request is started; only a
                    // missing pin gets an error.
                    AccountHelper2.getLoginHelper()?.regetA2(host, pin.toString(), 1)
                    result.success(null)
                } else {
                    result.error("-1", "暂无权限", "")
                }
            }
        }
    }
}

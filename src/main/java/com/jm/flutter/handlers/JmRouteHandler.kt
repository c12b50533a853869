/*
 * Dispatches calls arriving on the jm_router_handler channel to web launching, login-key URL
 * building, native page routing and page closing, and mirrors Flutter's navigation in a stack of
 * route names. handleMethodCall picks a branch by method name, and each branch that reads
 * arguments runs inside runCatching, so a bad cast or a routing error is only logged. Every method
 * is answered once at the end of handleMethodCall, except generateMobileUrl, which is answered
 * from the login service callback whenever that service is found and called. onFlutterRouteChange
 * feeds onRouteChanged, which pushes, pops, replaces or clears routeStack and finishes the host
 * activity when a pop leaves it empty.
 */
package com.jm.flutter.handlers

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.jd.jm.router.Router
import com.jm.flutter.JmFlutterActivity
import com.obdanor.mutual.MutualRouter
import com.obdanor.notify.NotifyHelper
import com.obdanor.router.service.UserInfoService
import com.obdanor.web.helper.WebLauncher
import com.meltatix.rxbus.RxBus2
import io.flutter.plugin.common.MethodChannel
import logging.Logger3
import java.util.Stack

/**
 * 路由/导航处理器
 *
 * 处理以下路由相关方法:
 * - `openWeb`          — 打开 H5 页面
 * - `openMobileUrl`    — 打开移动端 URL(免登录跳转)
 * - `generateMobileUrl`— 生成移动端 URL
 * - `openPage`         — 通过页面名称打开原生页面(反馈、建议、消息设置等)
 * - `openMutualApi`    — 通过 Router API 打开页面
 * - `openMutualLink`   — 通过 URL 链接打开页面(走 MutualRouter 协议路由)
 * - `closePage`        — 关闭当前页面
 * - `onFlutterRouteChange` — Flutter 路由变化通知(维护路由栈,空栈时 finish Activity)
 *
 * 此外维护着 Flutter 路由栈 [routeStack],用于跟踪 Flutter 层导航状态,
 * 当所有 Flutter 路由出栈后自动 finish 宿主 Activity。
 *
 * @param host 宿主 FlutterActivity 实例
 */
class JmRouteHandler(host: JmFlutterActivity) : BaseChannelHandler(host) {

    /** Channel 名称 */
    override val channelName: String = "jm_router_handler"

    /** Flutter 路由栈,记录当前的路由路径,用于维护导航状态 */
    private val routeStack by lazy { Stack<String>() }

    // ========================================================================
    //  核心方法调度
    // ========================================================================

    override fun handleMethodCall(
        methodName: String,
        arguments: Map<String, Any?>?,
        result: MethodChannel.Result
    ) {
        // Set inside the generateMobileUrl callback; if that callback runs synchronously, it is
        // already true when the final check runs.
        var replied = false
        // Marks that the login service was found and called, so the reply is left to its callback
        // even if the callback has not run yet.
        var awaiting = false
        when (methodName) {
            // ---- 移动端 URL(免登录) ----
            "openMobileUrl" -> arguments?.let {
                runCatching {
                    // A missing or null url becomes an empty string, and the call is then skipped
                    // but still answered at the end.
                    val targetUrl = it["url"] as String? ?: ""
                    if (targetUrl.isNotEmpty()) {
                        // The login service is looked up on every call; when Router returns null,
                        // nothing is opened.
                        val ptKeyService = Router.getServiceByUri(
                            UserInfoService::class.java,
                            "/LoginModule/LoginService"
                        )
                        // The callback opens the converted url and falls back to originUrl when
                        // url is empty; the channel reply at the end of the method does not wait
                        // for it.
                        ptKeyService?.getPtKeyVal("", targetUrl, "flutter调用") { _, originUrl, _, url, _, _ ->
                            if (!TextUtils.isEmpty(url)) {
                                WebLauncher.openWeb(host, url)
                            } else {
                                WebLauncher.openWeb(host, originUrl)
                            }
                        }
                    }
                }.onFailure { t ->
                    Logger3.log { Log.getStackTraceString(t) }
                }
            }

            // ---- 生成移动端 URL ----
            "generateMobileUrl" -> arguments?.let {
                runCatching {
                    val targetUrl = it["url"] as String? ?: ""
                    if (targetUrl.isNotEmpty()) {
                        val ptKeyService = Router.getServiceByUri(
                            UserInfoService::class.java,
                            "/LoginModule/LoginService"
                        )
                        // Once the service is called, the reply to generateMobileUrl is sent from this
                        // callback. An empty url, a null arguments map, a missing service or a thrown
                        // exception is answered at the end of handleMethodCall instead.
                        ptKeyService?.getPtKeyVal("", targetUrl, "flutter调用") { _, originUrl, _, url, _, _ ->
                            replied = true
                            if (!TextUtils.isEmpty(url)) {
                                result.success(mutableMapOf("generateUrl" to url))
                                return@getPtKeyVal
                            }
                            result.success(mutableMapOf("generateUrl" to originUrl))
                        }
                        // Set only after getPtKeyVal returns, so an exception thrown by that call
                        // leaves awaiting false and the fallback reply is sent.
                        awaiting = ptKeyService != null
                    }
                }.onFailure { t ->
                    Logger3.log { Log.getStackTraceString(t) }
                }
            }

            // ---- 通过页面名称打开原生页面 ----
            "openPage" -> arguments?.let {
                runCatching {
                    val pageName = it["pageName"] as String? ?: ""
                    // A page name that matches no branch does nothing, and the call is still
                    // answered at the end.
                    when (pageName) {
                        "openFeedback" -> {
                            // 打开反馈页面
                            Router.buildServiceRequest(
                                "/MelreDor/JmMeService",
                                "startFeedback"
                            ).withParams(host).invokeForResult()
                        }
                        "openSuggestion" -> {
                            // 打开产品建议
                            val bundle = Bundle().apply {
                                putInt("id", 134)
                                putString("NAME", "产品建议")
                            }
                            Router.buildPostcard(
                                host,
                                "/service"
                            ).withBundle(bundle).navigation()

                            // Opening the suggestion page also posts 0 on this RxBus tag and
                            // resets the jm_mine_old notify count to 0.
                            RxBus2.getDefault().post(0, "RXBUG_TAG_FEEDBACK_RED_POINT")
                            NotifyHelper.setCount("jm_mine_old", 0)
                        }
                        "openMsgFix" -> {
                            // 打开消息设置
                            Router.buildServiceRequest(
                                "/JmMessageModule/MessageService",
                                "jumpMsgSet"
                            ).withParams(host).invokeForResult()
                        }
                        "openMutual" -> {
                            val api = it["api"] as String? ?: ""
                            if (api.isNotEmpty()) {
                                // This branch reads the key param, while openMutualApi reads
                                // params; a missing value here becomes an empty string.
                                val params = it["param"] as String?
                                MutualRouter.openWithParam(host, api, params ?: "")
                            }
                        }
                    }
                }.onFailure { t ->
                    Logger3.log { Log.getStackTraceString(t) }
                }
            }

            // ---- 关闭当前页面 ----
            "closePage" -> {
                host.finish()
                // Clearing after finish leaves no tracked routes; touching routeStack here creates
                // it if it was never used.
                routeStack.clear()
            }

            // ---- Flutter 路由变化通知:维护路由栈,空栈时 finish Activity ----
            "onFlutterRouteChange" -> arguments?.let {
                runCatching {
                    // These casts throw if a key is missing or holds another type; the failure is
                    // logged, the stack stays unchanged, and the call is still answered.
                    val type = it["type"] as Int
                    val currentRouteName = it["currentRoute"] as String
                    val preRouteName = it["preRoute"] as String

                    onRouteChanged(type, currentRouteName, preRouteName)
                }.onFailure { t ->
                    Logger3.log { Log.getStackTraceString(t) }
                }
            }

            // ---- 通过 Router API 打开页面 ----
            "openMutualApi" -> arguments?.let {
                runCatching {
                    // Unlike openMutual, a missing api throws on this cast and the call is only
                    // logged; params is passed on even when null.
                    val api = it["api"] as String
                    val params = it["params"] as String?
                    MutualRouter.openWithParam(host, api, params)
                }.onFailure { t ->
                    Logger3.log { Log.getStackTraceString(t) }
                }
            }

            // ---- 通过 URL 链接打开页面 ----
            "openMutualLink" -> arguments?.let {
                runCatching {
                    val url = it["url"] as String
                    MutualRouter.resolve(host, url, true, true)
                }.onFailure { t ->
                    Logger3.log { Log.getStackTraceString(t) }
                }
            }

            // ---- 打开 H5 页面(无需免登) ----
            "openWeb" -> arguments?.let {
                runCatching {
                    val url = it["url"] as String? ?: ""
                    if (url.isNotEmpty()) {
                        WebLauncher.openWeb(host, url)
                    }
                }.onFailure { t ->
                    Logger3.log { Log.getStackTraceString(t) }
                }
            }
        }

        // generateMobileUrl 在回调中自行回复结果(未进入回调时在此回复),其余方法统一回复
        if (methodName != "generateMobileUrl" || (!replied && !awaiting)) {
            // Example: generateMobileUrl with an empty url leaves both flags false, so it is
            // answered here; when the service is found, awaiting is true and nothing is sent here.
            replySuccess(result)
        }
    }

    // ========================================================================
    //  路由栈管理
    // ========================================================================

    /**
     * 处理 Flutter 路由变化事件
     *
     * @param type          路由类型: 1=PUSH, 2=POP, 3=REPLACE, 4=CLEAR
     * @param currentRoute  当前路由名称
     * @param preRoute      前一个路由名称(仅 REPLACE 使用)
     */
    private fun onRouteChanged(type: Int, currentRoute: String, preRoute: String) {
        // Any type outside PUSH, POP, REPLACE and CLEAR falls through with no
        // effect on the stack.
        when (type) {
            ROUTE_PUSH -> {
                // PUSH adds the route on top without checking for duplicates, so pushing A twice
                // leaves [A, A].
                routeStack.push(currentRoute)
            }
            ROUTE_CLEAR -> {
                routeStack.clear()
            }
            ROUTE_POP -> {
                // A POP reported while nothing is tracked closes the activity at once, unless it
                // is already finishing.
                if (routeStack.isEmpty()) {
                    if (!host.isFinishing) {
                        host.finish()
                    }
                    return
                }
                // Only a matching top is popped: with [A, B], a POP for B leaves [A] and keeps the
                // activity open, while a POP for A changes nothing.
                if (routeStack.peek() == currentRoute) {
                    routeStack.pop()
                }
                // With [A], a POP for A empties the stack and finishes the host; the isFinishing
                // check stops finish from being called again.
                if (routeStack.isEmpty() && !host.isFinishing) {
                    host.finish()
                }
            }
            ROUTE_REPLACE -> {
                // REPLACE puts the new route into an empty stack; otherwise it swaps the top only
                // when preRoute matches it, so [A, B] with preRoute B and currentRoute C becomes
                // [A, C], and a mismatch leaves the stack as it is.
                if (routeStack.isEmpty()) {
                    routeStack.push(currentRoute)
                } else if (preRoute == routeStack.peek()) {
                    routeStack.pop()
                    routeStack.push(currentRoute)
                }
            }
        }
    }

    /**
     * onRouteChanged compares these codes directly against the integer type argument of
     * onFlutterRouteChange.
     */
    companion object {
        /** 路由类型:push 入栈 */
        private const val ROUTE_PUSH = 1
        /** 路由类型:pop 出栈 */
        private const val ROUTE_POP = 2
        /** 路由类型:replace 替换 */
        private const val ROUTE_REPLACE = 3
        /** 路由类型:clear 清空 */
        private const val ROUTE_CLEAR = 4
    }
}

/*
 * Handles calls on the jm_router_handler channel module for one JmFlutterActivity: opening native
 * pages or web URLs, closing the host, and tracking Flutter route changes. onChannel dispatches on
 * the method name and logs any failure from argument casts or navigation instead of throwing. It
 * replies through replyResult whatever the method. routeStack mirrors the Flutter navigator, so
 * popping the last tracked route finishes the host activity.
 */
package com.jm.flutter

import android.os.Bundle
import android.util.Log
import com.jd.jm.router.DorsaLia
import com.jd.logging.core.JmLog
import com.obdanor.mutual.MutualHelper
import com.obdanor.notify.NotifyHelper
import com.obdanor.web.utils.WebHelper
import com.meltatix.rxbus.RxBus
import io.flutter.plugin.common.MethodChannel
import java.util.Stack

/**
 * Flutter页面路由处理
 * 跳转/关闭
 */
class JmRouteHandler(
        private val host: JmFlutterActivity
) : FlutterChannelModule {

    /**
     * Names of the tracked Flutter routes, with the current page on top; emptied on closePage.
     */
    private val routeStack by lazy { Stack<String>() }

    companion object {
        /**
         * 路由类型:push
         */
        private const val TYPE_PUSH = 1
        /**
         * 路由类型:pop
         */
        private const val TYPE_POP = 2
        /**
         * 路由类型:replace
         */
        private const val TYPE_REPLACE = 3
        /**
         * 路由类型:reset
         */
        private const val TYPE_RESET = 4
    }

    override val moduleName: String
        get() = "jm_router_handler"

    override fun onChannel(
            methodName: String,
            args: Map<String?, Any?>?,
            result: MethodChannel.Result
    ) {
        // Unknown method names match no branch but still receive the reply at the end.
        when (methodName) {
            "openPage" -> {
                args?.run {
                    runCatching {
                        // A missing or null pageName becomes an empty string, which matches no
                        // route in openNativePage; a non-String value throws and is logged.
                        val route = args["pageName"] as String? ?: ""
                        openNativePage(route, this)
                    }.onFailure {
                        JmLog.e { Log.getStackTraceString(it) }
                    }
                }
            }
            "openWeb" -> {
                args?.run {
                    runCatching {
                        val webUrl = args["url"] as String? ?: ""
                        if (webUrl.isNotEmpty()) {
                            WebHelper.openUrl(host, webUrl)
                        }
                    }.onFailure {
                        JmLog.e { Log.getStackTraceString(it) }
                    }
                }
            }
            "closePage" -> {
                host.finish()
                // After clearing, isRootRoute reports true while the activity finishes.
                routeStack.clear()
            }
            "onFlutterRouteChange" -> {
                //监听flutter页面路由变化
                args?.run {
                    runCatching {
                        // These casts throw if a key is missing or holds another type; the failure
                        // is logged and routeStack is left unchanged.
                        val type = args["type"] as Int
                        val currentRoute = args["currentRoute"] as String
                        val preRoute = args["preRoute"] as String
                        handleRouteChange(type, currentRoute, preRoute)
                    }.onFailure {
                        JmLog.e { Log.getStackTraceString(it) }
                    }
                }
            }
        }
        replyResult(result)
    }

    /**
     * 打开Native模块页面
     */
    private fun openNativePage(route: String, args: Map<String?, Any?>) {
        when (route) {
            "openFeedback" -> {
                DorsaLia.service("/MelreDor/JmMeService", "startFeedback")
                        .withContext(host)
                        .call()
            }
            "openSuggestion" -> {
                val suggestionParams = Bundle()
                suggestionParams.putInt("id", 134)
                suggestionParams.putString("NAME", "产品建议")
                DorsaLia.route(host, "/service")
                        .withExtras(suggestionParams)
                        .navigate()
                //刷新红点
                RxBus.getInstance().post(0, "RXBUG_TAG_FEEDBACK_RED_POINT");
                NotifyHelper.updateCount("me", 0);
            }
            "openMsgFix" -> {
                DorsaLia.service("/JmMessageModule/MessageService", "jumpMsgSet")
                        .withContext(host)
                        .call()
            }
            "openMutual" -> {
                // openMutual runs only with a non-empty api; a missing param is passed as an empty
                // string.
                val api = args["api"] as String? ?: ""
                if (api.isNotEmpty()) {
                    val param = args["param"] as String? ?: ""
                    MutualHelper.execute(host, api, param)
                }
            }
        }
    }

    /**
     * 处理页面路由变化
     * 1. PUSH
     * 2. POP
     * 3. REPLACE
     * 4. RESET
     */
    private fun handleRouteChange(type: Int, currentRoute: String, preRoute: String) {
        when (type) {
            TYPE_PUSH -> {
                routeStack.push(currentRoute)
            }
            TYPE_POP -> {
                if (routeStack.isNotEmpty()) {
                    // A pop is applied only when currentRoute is on top. Either way, an empty
                    // stack finishes the host. For example, with [home, detail], popping detail
                    // leaves [home] and keeps the page open; then popping home empties the stack
                    // and closes it.
                    if (routeStack.peek() == currentRoute) {
                        routeStack.pop()
                    }
                    if (routeStack.isEmpty()) {
                        //关闭页面
                        if (!host.isFinishing) {
                            host.finish()
                        }
                    }
                } else {
                    //关闭页面
                    if (!host.isFinishing) {
                        host.finish()
                    }
                }
            }
            TYPE_REPLACE -> {
                // Replace swaps the top only when preRoute matches it. For example, with [home,
                // a], replacing a by b gives [home, b]. On an empty stack the new route is just
                // pushed, and on a mismatch nothing changes.
                if (routeStack.isEmpty()) {
                    routeStack.push(currentRoute);
                } else if (preRoute == routeStack.peek()) {
                    routeStack.pop();
                    routeStack.push(currentRoute)
                }
            }
            TYPE_RESET -> {

            }
        }
    }

    override fun replyResult(result: MethodChannel.Result) {
        super.replyResult(result)
    }

    /**
     * True for zero or one tracked route, so the Flutter side has no page below the current one.
     */
    fun isRootRoute(): Boolean = routeStack.size <= 1
}

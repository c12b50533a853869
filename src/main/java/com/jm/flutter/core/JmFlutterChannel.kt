/*
 * Connects one Flutter engine to native code over a single MethodChannel, in both directions. An
 * incoming "flutterCall" carries a module key and a method key in its argument map. Those keys are
 * removed, and the remaining arguments go to the handler registered under that module's
 * channelName. Outgoing calls go through callFlutter, which adds the same two keys and invokes
 * "nativeCall" on the Dart side; loginSuccess, onReGetA2Success, openMutualLink and openPage only
 * build parameter maps for it. onDetach sets the detached flag, removes the call handler, then
 * cleans and empties both registries, after which the call and register methods refuse work.
 */
package com.jm.flutter.core

import com.jm.flutter.channels.BaseFlutterChannel
import com.jm.flutter.handlers.BaseChannelHandler
import com.jm.performance.util.BaseInfoHelper
import com.obdanor.MonitorReporter
import com.obdanor.login.db.PinUserCache
import com.meltatix.account.AccountHelper2
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import logging.Logger3

/**
 * One instance per engine: the channel is bound to that engine's binary messenger.
 */
class JmFlutterChannel(engine: FlutterEngine) {

    companion object {
        /**
         * Must equal the channel name used on the Dart side, or no messages are exchanged.
         */
        private const val CHANNEL_NAME = "com.jd.jm.channel"
        /**
         * Reserved keys in the argument map, used in both directions to carry the target module
         * and method.
         */
        private const val MODULE_NAME_KEY = "JM_MODULE_NAME"
        private const val METHOD_NAME_KEY = "JM_METHOD_NAME"

        /**
         * Module names this class itself targets when calling into Flutter.
         */
        const val FLUTTER_HANDLER_MODULE = "jm_flutter_handler"
        const val ROUTER_HANDLER_MODULE = "jm_router_handler"
    }

    private var methodChannel: MethodChannel
    /**
     * Keyed by each handler's channelName, so a second handler with the same name replaces the
     * first.
     */
    private val handlers: MutableMap<String, BaseChannelHandler> = mutableMapOf()
    /**
     * A plain list, so the same channel instance registered twice gets onAttach and onDetach
     * twice.
     */
    private val channels: MutableList<BaseFlutterChannel> = mutableListOf()

    /** 标记是否已被清理，防止重复清理 */
    @Volatile
    private var detached = false

    init {
        // The call handler is installed at construction, so calls can arrive before any handler is
        // registered; those get HANDLER_NOT_FOUND.
        methodChannel = MethodChannel(engine.dartExecutor.binaryMessenger, CHANNEL_NAME).apply {
            setMethodCallHandler { call, result ->
                // 防止在 Channel 已清理后仍然处理调用
                if (detached) {
                    Logger3.logError { "JmFlutterChannel 已被清理，忽略调用: ${call.method}" }
                    // Replying with an error completes the pending Dart future instead of leaving
                    // it waiting.
                    result.error("CHANNEL_DETACHED", "Channel has been detached", null)
                    return@setMethodCallHandler
                }

                try {
                    when (call.method) {
                        "flutterCall" -> this@JmFlutterChannel.handleFlutterCall(call, result)
                    }
                } catch (e: Exception) {
                    Logger3.logError { "处理 Flutter 调用失败: ${e.message}" }
                    result.error("CALL_ERROR", "Failed to handle flutter call", e.message)
                }
            }
        }
    }

    /** 清理 MethodChannel 的 handler */
    private fun cleanupMethodChannel() {
        try {
            methodChannel.setMethodCallHandler(null)
            Logger3.logDebug { "MethodChannel 清理完成" }
        } catch (e: Exception) {
            Logger3.logError { "清理 MethodChannel 失败: ${e.message}" }
        }
    }

    /** 处理来自 Flutter 的调用并路由到对应 Handler */
    private fun handleFlutterCall(call: MethodCall, result: MethodChannel.Result) {
        try {
            // The keys are removed from this decoded map below, so the handler receives only its
            // own arguments.
            val arguments = call.arguments as? MutableMap<String, Any?>
            if (arguments == null) {
                result.error("INVALID_ARGS", "Arguments must be a map", null)
                return
            }

            // The module is resolved before the method. For example, arguments naming an
            // unregistered module "x" and no method yield HANDLER_NOT_FOUND, not MISSING_METHOD.
            val moduleName = arguments.remove(MODULE_NAME_KEY) as? String
            if (moduleName.isNullOrEmpty()) {
                result.error("MISSING_MODULE", "Module name is required", null)
                return
            }

            val channelHandler = handlers[moduleName]
            if (channelHandler == null) {
                result.error("HANDLER_NOT_FOUND", "Handler not found for module: $moduleName", null)
                return
            }

            val methodName = arguments.remove(METHOD_NAME_KEY) as? String
            if (methodName.isNullOrEmpty()) {
                result.error("MISSING_METHOD", "Method name is required", null)
                return
            }

            Logger3.logDebug { "onFlutterCall moduleName=${channelHandler.channelName} methodName=$methodName" }
            try {
                // webview 被销毁时 直接从handlers中移除
                if (methodName == "dispose" && moduleName.startsWith("jm_webview")) {
                    handlers.remove(moduleName)
                    result.success(null)
                    return
                }
                // The handler is responsible for replying on result.
                channelHandler.handleMethodCall(methodName, arguments, result)
                // Reporting uses the handler's host context and is skipped for the
                // "jm_jdm_handler" module.
                if (moduleName != "jm_jdm_handler") {
                    MonitorReporter.reportFlutterChannel(channelHandler.host.baseContext, methodName)
                }
            } catch (e: Exception) {
                Logger3.logError { "Handler 处理失败: $moduleName.$methodName, error: ${e.message}" }
                // A handler failure reaches Dart as a successful reply {"result": false}, not as
                // an error, so Dart code must inspect the map.
                result.success(mutableMapOf("result" to false))
            }
        } catch (e: Exception) {
            Logger3.logError { "handleFlutterCall 失败: ${e.message}" }
            result.error("INTERNAL_ERROR", "Internal error occurred", e.message)
        }
    }

    /** 调用 Flutter 的能力并传递参数 */
    fun callFlutter(moduleName: String, methodName: String, map: Map<String, Any?>? = null, result: MethodChannel.Result? = null) {
        // result may be null, in which case the Dart reply is ignored.
        if (detached) {
            Logger3.logError { "JmFlutterChannel 已被清理，无法调用 Flutter: $moduleName.$methodName" }
            result?.error("CHANNEL_DETACHED", "Channel has been detached", null)
            return
        }

        try {
            val channel: MethodChannel? = methodChannel
            if (channel == null) {
                Logger3.logError { "MethodChannel 为空，无法调用 Flutter: $moduleName.$methodName" }
                result?.error("CHANNEL_NULL", "MethodChannel is null", null)
                return
            }

            // The caller's map is copied, not changed. The routing keys are written last, so they
            // override same-named entries: map {"JM_MODULE_NAME":"a"} with moduleName "b" sends
            // "b".
            val params = map?.toMutableMap() ?: mutableMapOf()
            params[MODULE_NAME_KEY] = moduleName
            params[METHOD_NAME_KEY] = methodName
            channel.invokeMethod("nativeCall", params, result)
        } catch (e: Exception) {
            Logger3.logError { "callFlutter 执行失败: $moduleName.$methodName, error: ${e.message}" }
            result?.error("CALL_ERROR", "Failed to call flutter method", e.message)
        }
    }

    /** 登录成功后通知 Flutter */
    fun loginSuccess() {
        if (detached) {
            Logger3.logError { "JmFlutterChannel 已被清理，无法执行 loginSuccess" }
            return
        }

        try {
            // Every value is read from the current login cache at call time, so this must run
            // after the cache holds the logged-in user.
            val userInfo = PinUserCache.getInstance().currentUserInfo
            val belongBiId = userInfo?.belongBizId
            val pin = PinUserCache.getInstance().currentPinKey
            val a2 = PinUserCache.getInstance().currentUserCodeTail   //a2
            val belongType = PinUserCache.getInstance().defaultBelongType
            // Falls back to an empty string when there is no login helper.
            val dsmBelongType = AccountHelper2.getLoginHelper()?.dsmBelongType ?: ""
            // The "accountBelongType" entry carries the user's deviceId.
            val accountBelongType = userInfo?.deviceId ?: ""
            // Portrait choice: with isShowShopInfo, the shop logo is used and falls back to the
            // user's ddPortrait when null or empty. Without it, the user's ddPortrait is always
            // used, and it becomes "" when userInfo is null.
            var ddPortrait = PinUserCache.getInstance().currentRoleUserInfo.shopLogo
            if (PinUserCache.getInstance().isShowShopInfo) {
                if (ddPortrait.isNullOrEmpty()) ddPortrait = userInfo?.ddPortrait ?: ""
            } else {
                ddPortrait = userInfo?.ddPortrait ?: ""
            }

            val shopName = PinUserCache.getInstance().currentRoleUserInfo.shopName ?: ""
            // routing falls back to 2 when there is no login helper.
            val routing = AccountHelper2.getLoginHelper()?.routing ?: 2
            val params = mapOf(
                "pin" to pin,
                "a2" to a2,
                "belongType" to belongType,
                "belongBizId" to (belongBiId ?: ""),
                "dsmBelongType" to dsmBelongType,
                "accountBelongType" to accountBelongType,
                "dsmTrack" to BaseInfoHelper.buildQueryString(),
                "ddPortrait" to ddPortrait,
                "shopName" to shopName,
                "routing" to routing
            )

            // No result is passed, so Flutter's reply is ignored.
            callFlutter(FLUTTER_HANDLER_MODULE, "onLoginSuccess", params)
        } catch (e: Exception) {
            Logger3.logError { "loginSuccess 执行失败: ${e.message}" }
        }
    }

    /** 分离时清理资源 */
    fun onDetach() {
        // A second call only logs, so cleanup runs at most once.
        if (detached) {
            Logger3.logError { "JmFlutterChannel 已经被清理过了" }
            return
        }

        // The flag is set before anything is torn down, so calls that arrive during cleanup are
        // refused with CHANNEL_DETACHED instead of reaching handlers being cleared.
        try {
            Logger3.logDebug { "JmFlutterChannel 开始清理资源" }

            // 1. 标记为已清理，防止后续调用
            detached = true

            // 2. 清理 MethodChannel 的 handler
            cleanupMethodChannel()

            // 3. 清理所有注册的 handlers
            unregisterAllHandlers()

            // 4. 清理所有注册的 channels
            unregisterAllChannels()

            Logger3.logDebug { "JmFlutterChannel 资源清理完成" }
        } catch (e: Exception) {
            Logger3.logError { "JmFlutterChannel 清理过程中发生异常: ${e.message}" }
        }
    }

    /* A2 重新获取成功后通知 Flutter */
    fun onReGetA2Success(pin: String) {
        if (detached) {
            Logger3.logError { "JmFlutterChannel 已被清理，无法执行 onReGetA2Success" }
            return
        }

        try {
            val params = mapOf("pin" to pin)
            // Sends only the pin, under the same module as onLoginSuccess.
            callFlutter(FLUTTER_HANDLER_MODULE, "onReGetA2Success", params)
        } catch (e: Exception) {
            Logger3.logError { "onReGetA2Success 执行失败: ${e.message}" }
        }
    }

    fun openMutualLink(module: String, api: String, map: Map<String, Any?>? = null) {
        if (detached) {
            Logger3.logError { "JmFlutterChannel 已被清理，无法执行 openMutualLink" }
            return
        }

        try {
            // Entries from map are added after moduleId and api, so a map containing "api"
            // replaces the api argument.
            val params = mutableMapOf<String, Any?>(
                "moduleId" to module,
                "api" to api
            )
            if (map != null) {
                params.putAll(map)
            }
            callFlutter(ROUTER_HANDLER_MODULE, "openMutualLink", params)
        } catch (e: Exception) {
            Logger3.logError { "openMutualLink 执行失败: ${e.message}" }
        }
    }

    fun openPage(route: String, map: Map<String, Any?>? = null) {
        if (detached) {
            Logger3.logError { "JmFlutterChannel 已被清理，无法执行 openPage" }
            return
        }

        try {
            // As in openMutualLink, a "route" entry in map overrides the route argument.
            val params = mutableMapOf<String, Any?>(
                "route" to route
            )
            if (map != null) {
                params.putAll(map)
            }
            callFlutter(ROUTER_HANDLER_MODULE, "openPage", params)
        } catch (e: Exception) {
            Logger3.logError { "openPage 执行失败: ${e.message}" }
        }
    }

    /** 注册一个或多个 channel */
    fun registerChannels(vararg channels: BaseFlutterChannel) {
        if (detached) {
            Logger3.logError { "JmFlutterChannel 已经被清理，无法注册 channel" }
            return
        }

        // Each channel is added before onAttach. If onAttach throws, the channel stays listed and
        // still gets onDetach and cleanup in unregisterAllChannels.
        channels.forEach { channel ->
            try {
                this.channels.add(channel)
                channel.onAttach()
                Logger3.logDebug { "注册 channel: ${channel.javaClass.simpleName}" }
            } catch (e: Exception) {
                Logger3.logError { "注册 channel 失败: ${channel.javaClass.simpleName}, error: ${e.message}" }
            }
        }
    }

    /** 注册一个或多个 handler */
    fun registerHandler(vararg handlers: BaseChannelHandler) {
        if (detached) {
            Logger3.logError { "JmFlutterChannel 已经被清理，无法注册 handler" }
            return
        }

        handlers.forEach { handler ->
            try {
                // A handler replaced here is dropped from the map and is never cleaned up by
                // unregisterAllHandlers.
                this.handlers[handler.channelName] = handler
                Logger3.logDebug { "注册 handler: ${handler.channelName}" }
            } catch (e: Exception) {
                Logger3.logError { "注册 handler 失败: ${handler.channelName}, error: ${e.message}" }
            }
        }
    }

    /** 注销所有已注册 channel */
    fun unregisterAllChannels() {
        try {
            // Each channel gets onDetach first, then cleanup when it is a CleanableChannel. A
            // failure in one channel is logged and the loop moves on, and the list is cleared even
            // if some channels failed.
            channels.forEach { channel ->
                try {
                    channel.onDetach()
                    // 如果 channel 实现了 CleanableChannel 接口，额外进行深度清理
                    if (channel is CleanableChannel) {
                        channel.cleanup()
                    }
                    Logger3.logDebug { "清理 channel: ${channel.javaClass.simpleName}" }
                } catch (e: Exception) {
                    Logger3.logError { "清理 channel 失败: ${channel.javaClass.simpleName}, error: ${e.message}" }
                }
            }
            channels.clear()
        } catch (e: Exception) {
            Logger3.logError { "清理所有 channels 失败: ${e.message}" }
        }
    }

    /** 注销所有已注册 handler */
    fun unregisterAllHandlers() {
        try {
            // Only CleanableHandler instances get cleanup; other handlers are simply dropped when
            // the map is cleared, even after individual failures.
            handlers.values.forEach { handler ->
                try {
                    if (handler is CleanableHandler) {
                        handler.cleanup()
                    }
                    Logger3.logDebug { "清理 handler: ${handler.channelName}" }
                } catch (e: Exception) {
                    Logger3.logError { "清理 handler 失败: ${handler.channelName}, error: ${e.message}" }
                }
            }
            handlers.clear()
        } catch (e: Exception) {
            Logger3.logError { "清理所有 handlers 失败: ${e.message}" }
        }
    }
}

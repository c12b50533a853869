/*
 * Routes JS bridge calls by method name to native Android work: navigation, popups and dialogs,
 * local broadcast events, reporting, text and image measurement, and host environment queries. The
 * TNContext-aware execute handles page-bound methods and passes every unmatched name to the
 * context-free execute, which logs any name it also does not know and returns null. UI work is
 * posted through execOnMainThread, while query results are returned at once on the calling thread.
 * The Activity is held only through a WeakReference and is resolved again inside posted blocks.
 * postEvent, registerEvent and unregisterEvent share receivers through LocalBroadcastManager and
 * the TNContext release-listener registry, keyed by a registerId.
 */
package com.jd.taronative.basic.processors

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jd.taronative.api.TaroNative
import com.jd.taronative.api.interfaces.IBridgeProcessor
import com.jd.taronative.api.interfaces.ITNAppRouter
import com.jd.taronative.api.interfaces.WithTNContextProcessor
import com.jd.taronative.base.TNContext
import com.jd.taronative.basic.utils.BasicUtils.getImageSize
import com.jd.taronative.basic.utils.BasicUtils.isArrayNotEmpty
import com.jd.taronative.basic.utils.BasicUtils.measureText
import com.jd.taronative.basic.utils.RichTextUtils
import com.jd.taronative.litho.beans.TNTrackingLogBean
import com.jd.taronative.utils.TnTemplateRuleCheckHelper
import com.jd.taronative.utils.runOnMainThread as execOnMainThread
import com.jd.taronative.utils.getLogReportAbData
import com.jd.taronative.utils.logTracking
import com.jd.taronative.utils.sendReport
import com.jd.taronative.utils.TNLogger
import taro.report.ReportEvent
import java.lang.ref.WeakReference
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * JSBridge 方法处理器
 */
class TNBridgeProcessor : WithTNContextProcessor() {

    /**
     * Each matched branch returns on its own; only names not listed here reach the delegation at
     * the end, so a name added in both overloads is only ever handled by this one.
     */
    override fun execute(weak: WeakReference<Activity>, ctx: TNContext, method: String?, vararg args: Any?): Any? {
        when (method) {
            "registerEvent" -> {
                // Returns the new registerId string, or "" when the Activity is gone or the
                // arguments are unusable; the JS side needs this id later for unregisterEvent.
                return registerEvent(weak, ctx, *args)
            }
            "unregisterEvent" -> {
                return unregisterEvent(weak, ctx, *args)
            }
            "postEvent" -> {
                // The call's result is discarded, so postEvent always answers null, even when too
                // few arguments stop the broadcast.
                broadcastEvent(weak, ctx, *args)
                return null
            }
            "execJump" -> {
                // The Activity is read inside the posted block, so if it was collected before the
                // main thread runs, the jump is dropped; a first argument that is not a JSONObject
                // is ignored.
                execOnMainThread {
                    weak.get()?.let {
                        if (args.isNotEmpty() && args[0] is JSONObject) {
                            TaroNative.controller?.basicConfig?.appRouter?.execJump(it, args[0] as JSONObject)
                        }
                    }
                }
                return null
            }
            "trafficMap" -> {
                trackTraffic(ctx, *args)
                return null
            }
            "exposureOnce" -> {
                // Returns the integer status from reportExposure (1, 0 or a negative error code)
                // straight to JS.
                return reportExposure(ctx, *args)
            }
            "reportLog" -> {
                if (args.isNotEmpty() && args[0] is JSONObject) {
                    // Logging is gated by flag values equal to "1" in reportData, checked in
                    // order: the mapped template id, then the module id, then the global "enable"
                    // key. Example: with {"enable":"1", "M":"0"} and module "M" with no template
                    // key, the module entry wins and nothing is logged.
                    val reportData = getLogReportAbData()
                    val templateInfo = ctx.templateInfo()
                    val enabled = templateInfo?.let { info ->
                        val templateId = info.templateId?.takeIf { it.isNotEmpty() }
                        if (templateId != null) {
                            val checker = TnTemplateRuleCheckHelper
                            val parsed = checker.parseTemplateInfo(templateId)
                            if (parsed != null) {
                                // The parsed template id is rebuilt into the key form used by
                                // reportData; a null parse skips straight to the module lookup.
                                val mappedId = checker.buildTemplateId(parsed, false)
                                if (reportData != null && reportData.containsKey(mappedId)) {
                                    // An explicit template entry decides the outcome even when its
                                    // value is not "1"; the module and global keys are then never
                                    // consulted.
                                    return@let reportData[mappedId] == "1"
                                }
                            }
                        }
                        val moduleId = info.module?.toString()?.takeIf { it.isNotEmpty() }
                        if (moduleId != null && reportData != null && reportData.containsKey(moduleId)) {
                            reportData[moduleId] == "1"
                        } else {
                            reportData?.get("enable") == "1"
                        }
                    } ?: (reportData?.get("enable") == "1")
                    if (enabled) {
                        val data = args[0] as JSONObject
                        // Kotlin string concatenation turns a null module or templateId into the
                        // text "null", e.g. "TN_null_null" when templateInfo is absent.
                        val tag = "TN_" + templateInfo?.module + "_" + templateInfo?.templateId
                        val logBean = TNTrackingLogBean.create(templateInfo)
                                .state("render")
                                .subState("display")
                                .level(data.optString("level", "info"))
                                .message(data.optString("message", ""))
                        logTracking(tag, logBean)
                    }
                }
                return null
            }
            "trackOrder" -> {
                return trackOrder(*args)
            }
            "trackSystem" -> {
                return trackSystem(*args)
            }
            "measureTextSync" -> {
                // The sync and async measure entries differ only in the boolean passed to the same
                // helper; the returned value is whatever that helper produces.
                return measureText(ctx, args, true)
            }
            "measureText" -> {
                return measureText(ctx, args, false)
            }
            "measureRichTextSync" -> {
                return RichTextUtils.measureRichText(ctx, args, true)
            }
            "measureRichText" -> {
                return RichTextUtils.measureRichText(ctx, args, false)
            }
            "showPopupWindow" -> {
                // A popup already showing makes this a no-op, so a context holds at most one
                // visible popup window at a time through this path.
                execOnMainThread {
                    ctx.popupWindow?.let {
                        if (it.isShowing) return@execOnMainThread
                    }
                    // The config needs the root view, the page container and a JSONObject first
                    // argument; if any is missing, the block returns silently and nothing is
                    // shown.
                    val popViewConfig = ITNAppRouter.PopViewConfig()
                    ctx.rootView?.apply {
                        popViewConfig.tnRootView = this
                    } ?: return@execOnMainThread
                    ctx.pageContainer?.get()?.apply {
                        popViewConfig.pageContainer = this
                    } ?: return@execOnMainThread
                    (args[0] as? JSONObject)?.apply {
                        // Missing coordinates default to 0.0 and outsideTouchable defaults to
                        // true; the string fields fall back to "" through optString.
                        popViewConfig.screenX = optDouble("screenX", 0.0)
                        popViewConfig.screenY = optDouble("screenY", 0.0)
                        popViewConfig.moduleName = optString("moduleName")
                        popViewConfig.templateId = optString("templateId")
                        popViewConfig.fileUrl = optString("fileUrl")
                        popViewConfig.fileMd5 = optString("fileMd5")
                        popViewConfig.templateData = optString("templateData")
                        popViewConfig.outsideTouchable = optBoolean("outsideTouchable", true)
                        // An optional second argument of callback type is handed to the router so
                        // the popup content can call back to JS.
                        if (args.size > 1 && args[1] is IBridgeProcessor.IBridgeCallback) {
                            popViewConfig.bridgeCallback = args[1] as IBridgeProcessor.IBridgeCallback
                        }
                    } ?: return@execOnMainThread
                    if (weak.get() != null) {
                        // The returned window is stored in ctx.popupWindow so the isShowing guard
                        // above and dismissPopupWindow can find it; a null router stores null.
                        ctx.popupWindow = TaroNative.controller?.basicConfig?.appRouter?.showPopupWindow(weak, popViewConfig)
                    }
                }
                return null
            }
            "dismissPopupWindow" -> {
                execOnMainThread {
                    // Dismisses only a window that is showing; the reference stays in ctx, so a
                    // later show call creates a new window because the old one is no longer
                    // showing.
                    ctx.popupWindow?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        }
                    }
                }
                return null
            }
            "showPopView" -> {
                // Works like showPopupWindow but anchors on ctx.viewGroup instead of the page
                // container, reads only outsideTouchable from the JSON, and passes the resolved
                // Activity rather than the weak reference.
                execOnMainThread {
                    ctx.popView?.let {
                        if (it.isShowing) return@execOnMainThread
                    }
                    val popViewConfig = ITNAppRouter.PopViewConfig()
                    ctx.viewGroup?.apply {
                        popViewConfig.viewGroup = this
                    } ?: return@execOnMainThread
                    ctx.rootView?.apply {
                        popViewConfig.tnRootView = this
                    } ?: return@execOnMainThread
                    (args[0] as? JSONObject)?.apply {
                        popViewConfig.outsideTouchable = optBoolean("outsideTouchable", true)
                        if (args.size > 1 && args[1] is IBridgeProcessor.IBridgeCallback) {
                            popViewConfig.bridgeCallback = args[1] as IBridgeProcessor.IBridgeCallback
                        }
                    } ?: return@execOnMainThread
                    weak.get()?.let {
                        // Stored in ctx.popView for the isShowing guard and for dismissPopView.
                        ctx.popView = TaroNative.controller?.basicConfig?.appRouter?.showPopView(it, popViewConfig)
                    }
                }
                return null
            }
            "dismissPopView" -> {
                execOnMainThread {
                    // Same pattern as dismissPopupWindow: only a showing view is dismissed.
                    ctx.popView?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        }
                    }
                }
                return null
            }
            "getMobileConfig" -> {
                try {
                    // args[0] is the config space and args[1] the key inside it; the stored string
                    // must be JSON text. Example: space "s", key "k" holding "{\"a\":1}" returns
                    // that object, while a non-JSON value throws in the JSONObject constructor and
                    // ends in the catch with null.
                    if (weak.get() != null && args.size > 1) {
                        val p0 = args[0].toString()
                        val p1 = args[1].toString()
                        val abResult = TaroNative.controller?.basicConfig?.abConfig?.getConfigBySpace(p0)?.get(p1)
                        abResult?.let {
                            return JSONObject(it)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    TNLogger.failIfDebug("getMobileConfig error: " + e.message)
                }
                return null
            }
            "isXTime" -> {
                // Yields null rather than false when no controller is set.
                return TaroNative.controller?.normalEnv?.isXTime()
            }
        }
        // Fallback for every name not handled above; the context is not passed on.
        return execute(weak, method, *args)
    }

    /**
     * Handles methods that need only the Activity; any name not listed ends at the log call at the
     * bottom with a null result.
     */
    override fun execute(weak: WeakReference<Activity>, method: String?, vararg args: Any?): Any? {
        when (method) {
            "openApp" -> {
                if (args.isNotEmpty()) {
                    execOnMainThread {
                        TaroNative.controller?.basicConfig?.appRouter?.jumpWithUrl(weak.get(), args[0].toString())
                    }
                }
                return null
            }
            "openUrl" -> {
                if (args.isNotEmpty()) {
                    val url = args[0].toString()
                    // The branch depends on the parsed scheme: "http" and "https" both start with
                    // "http" and go to the H5 page, any other scheme goes to jumpWithUrl, and a
                    // URL without a scheme (e.g. "page/home") does nothing.
                    Uri.parse(url).scheme?.let {
                        execOnMainThread {
                            if (it.startsWith("http")) {
                                TaroNative.controller?.basicConfig?.appRouter?.jumpToH5(weak.get(), args[0].toString())
                            } else {
                                TaroNative.controller?.basicConfig?.appRouter?.jumpWithUrl(weak.get(), args[0].toString())
                            }
                        }
                    }
                }
                return null
            }
            "openH5" -> {
                if (args.isNotEmpty()) {
                    execOnMainThread {
                        TaroNative.controller?.basicConfig?.appRouter?.jumpToH5(weak.get(), args[0].toString())
                    }
                }
                return null
            }
            "router" -> {
                if (args.isNotEmpty()) {
                    execOnMainThread {
                        // A JSONObject argument supplies "url" plus optional "params"; any other
                        // argument is used as the URL via toString.
                        var url: String
                        args[0].let {
                            if (it is JSONObject) {
                                url = it.optString("url")
                                //解析params
                                val params = it.optJSONObject("params")
                                // Params are appended only when the base URL is not empty; params
                                // with empty values are skipped and values are appended verbatim.
                                if (params != null && !TextUtils.isEmpty(url)) {
                                    val stringBuilder = StringBuilder(url)
                                    params.keys().forEach { key ->
                                        val value = params.optString(key)
                                        if (!TextUtils.isEmpty(value)) {
                                            if (TextUtils.isEmpty(Uri.parse(stringBuilder.toString()).query)) {
                                                stringBuilder.append("?").append(key).append("=").append(value)
                                            } else {
                                                stringBuilder.append("&").append(key).append("=").append(value)
                                            }
                                        }
                                    }
                                    url = stringBuilder.toString()
                                }
                            } else {
                                url = args[0].toString()
                            }
                        }
                        // The router's result is forwarded to an optional callback in args[1].
                        TaroNative.controller?.basicConfig?.appRouter?.openJDRouter(weak.get(), url) {
                            if (args.size > 1 && args[1] is IBridgeProcessor.IBridgeCallback) {
                                (args[1] as IBridgeProcessor.IBridgeCallback).call(it)
                            }
                        }
                    }
                }
                return null
            }
            "openAppWithParams" -> {
                if (args.isNotEmpty() && args[0] is JSONObject) {
                    execOnMainThread {
                        TaroNative.controller?.basicConfig?.appRouter?.jumpWithParams(weak.get(), args[0] as JSONObject)
                    }
                }
                return null
            }
            "getLoginUserAccount" -> {
                // An empty account string is returned when the environment gives none, so the JSON
                // key is always present.
                val loginUserName = TaroNative.controller?.normalEnv?.loginUserAccount ?: ""
                val userName = JSONObject()
                userName.put("loginUserAccount", loginUserName)
                return userName
            }
            "login" -> {
                //弹出登录界面
                execOnMainThread {
                    // Argument layout: args[0] optional JSONObject params, args[1] success
                    // callback, args[2] cancel callback, args[3] fromId, which defaults to "" when
                    // fewer than four are passed.
                    val fromId = if (args.size > 3) {
                        args[3].toString()
                    } else {
                        ""
                    }
                    val params = if (args.isNotEmpty() && args[0] is JSONObject) {
                        args[0] as JSONObject
                    } else {
                        null
                    }
                    // Each outcome calls its callback only if that slot holds an IBridgeCallback,
                    // so a caller may pass only the success callback.
                    TaroNative.controller?.basicConfig?.appRouter?.startLoginActivity(weak.get(), params, object : ITNAppRouter.ICancelLogin {
                        override fun onCancel(data: String?) {
                            if (args.size > 2 && args[2] is IBridgeProcessor.IBridgeCallback) {
                                (args[2] as IBridgeProcessor.IBridgeCallback).call(data)
                            }
                        }

                        override fun onSuccess(data: String?) {
                            if (args.size > 1 && args[1] is IBridgeProcessor.IBridgeCallback) {
                                (args[1] as IBridgeProcessor.IBridgeCallback).call(data)
                            }
                        }
                    }, fromId)
                }
                return null
            }
            "md5" -> {
                if (args.isNotEmpty()) {
                    // The first argument must be a String; the hard cast throws for any other
                    // type, and the digest comes from the host environment.
                    val md5Source = args[0] as String
                    return TaroNative.controller?.normalEnv?.md5(md5Source)
                }
                return null
            }
            "logout" -> {
                execOnMainThread {
                    TaroNative.controller?.basicConfig?.appRouter?.logout(weak.get())
                }
                return null
            }
            "isLoggedIn" -> {
                // Reports false when no router is configured.
                return TaroNative.controller?.basicConfig?.appRouter?.isHasLogin ?: false
            }
            "getFontSize" -> {
                // The third argument may be a String or a Number and is truncated to Int, e.g.
                // "14.7" or 14.7 both become 14; other types leave it null. With fewer than three
                // arguments all three parameters are passed as null.
                if (args.size > 2) {
                    val p1 = args[0]?.toString()
                    val p2 = args[1]?.toString()
                    var p3: Int? = null
                    val last = args[2]
                    when (last) {
                        is String -> {
                            p3 = last.toDoubleOrNull()?.toInt()
                        }
                        is Number -> {
                            p3 = last.toInt()
                        }
                    }
                    return TaroNative.controller?.uiConfig?.getFontSize(p1, p2, p3)
                }
                return TaroNative.controller?.uiConfig?.getFontSize(null, null, null)
            }
            "getPkgType" -> {
                return TaroNative.controller?.normalEnv?.pkgType
            }
            "toast" -> {
                if (args.isNotEmpty()) {
                    // Only a JSONObject first argument is shown; anything else is ignored without
                    // error.
                    if (args[0] is JSONObject) {
                        execOnMainThread {
                            TaroNative.controller?.basicConfig?.appRouter?.showCustomToast(weak.get(), args[0] as JSONObject)
                        }
                    }
                }
                return null
            }
            "copy" -> {
                execOnMainThread {
                    // All checks run inside the posted block, so an empty array, a non-String or
                    // an empty string ends it with nothing copied.
                    if (!isArrayNotEmpty(args)) return@execOnMainThread
                    if (args[0] !is String) return@execOnMainThread
                    val copyString = args[0] as String
                    if (!TextUtils.isEmpty(copyString) && weak.get() != null) {
                        //复制文本
                        val systemService = weak.get()!!.getSystemService(Context.CLIPBOARD_SERVICE)
                        if (systemService != null && systemService is ClipboardManager) {
                            // The clip is created with a null label and replaces the current
                            // primary clip.
                            val plain = ClipData.newPlainText(null, copyString)
                            systemService.setPrimaryClip(plain)
                        }
                    }
                }
                return null
            }
            "urlEncode" -> {
                // Both arguments are hard-cast to String and passed in order to the host coder;
                // fewer than two arguments, or no coder provider, give null.
                if (args.size >= 2) {
                    val url1 = args[0] as String
                    val url2 = args[1] as String
                    return TaroNative.controller?.basicConfig?.tnUrlCoderProvider?.urlEncode(url1, url2)
                }
                return null
            }
            "urlDecode" -> {
                if (args.size >= 2) {
                    val url1 = args[0] as String
                    val url2 = args[1] as String
                    return TaroNative.controller?.basicConfig?.tnUrlCoderProvider?.urlDecode(url1, url2)
                }
                return null
            }
            "measureImageSync" -> {
                return getImageSize(args, true)
            }
            "measureImage" -> {
                return getImageSize(args, false)
            }
            "getImageColorType" -> {
                // The first argument's string form is passed on; a null first argument is passed
                // as null.
                if(!isArrayNotEmpty(args)) return null
                return TaroNative.controller?.normalEnv?.getImageColorType(args[0]?.toString())
            }
            "addReminder" -> {
                if(args.size >= 2) {
                    // args[0] must be a JSONObject (hard cast); the result goes to the callback in
                    // args[1] on the calling thread, while the method itself returns null.
                    val result = TaroNative.controller?.basicConfig?.tnReminderProvider?.addReminder(args[0] as JSONObject)
                    (args[1] as? IBridgeProcessor.IBridgeCallback)?.call(result)
                    return null
                }
                return null
            }
            "checkReminder" -> {
                if(args.size >= 2) {
                    // Same contract as addReminder: the result is delivered only through the
                    // callback.
                    val result = TaroNative.controller?.basicConfig?.tnReminderProvider?.checkReminder(args[0] as JSONObject)
                    (args[1] as? IBridgeProcessor.IBridgeCallback)?.call(result)
                    return null
                }
                return null
            }
            "removeReminder" -> {
                if(args.size >= 2) {
                    // Same contract as addReminder, using the provider's remove call.
                    val result = TaroNative.controller?.basicConfig?.tnReminderProvider?.removeReminder(args[0] as JSONObject)
                    (args[1] as? IBridgeProcessor.IBridgeCallback)?.call(result)
                    return null
                }
                return null
            }
            "dialog" -> {
                if (!isArrayNotEmpty(args)) return null
                // Missing text fields become "" and missing boolean flags become false through
                // optString and optBoolean.
                val dialogParam = args[0] as? JSONObject ?: return null
                val config = ITNAppRouter.DialogConfig()
                config.title = dialogParam.optString("title")
                config.content = dialogParam.optString("content")
                config.confirmText = dialogParam.optString("confirmText")
                config.cancelText = dialogParam.optString("cancelText")
                config.canCanceledOnBack = dialogParam.optBoolean("canCanceledOnBack")
                config.isAutoDarkMode = dialogParam.optBoolean("isAutoDarkMode")
                config.canCanceledOnTouchOutside = dialogParam.optBoolean("canCanceledOnTouchOutside")
                // Listeners are attached only when exactly four arguments are given; with three,
                // e.g. params, confirm and cancel callbacks, none of them is wired. Each callback
                // receives an empty string.
                if (args.size == 4) {
                    if (args[1] is IBridgeProcessor.IBridgeCallback) {
                        config.onConfirmClick = View.OnClickListener {
                            (args[1] as IBridgeProcessor.IBridgeCallback).call("")
                        }
                    }
                    if (args[2] is IBridgeProcessor.IBridgeCallback) {
                        config.onCancelClick = View.OnClickListener {
                            (args[2] as IBridgeProcessor.IBridgeCallback).call("")
                        }
                    }
                    if (args[3] is IBridgeProcessor.IBridgeCallback) {
                        config.dismissCallback = DialogInterface.OnDismissListener {
                            (args[3] as IBridgeProcessor.IBridgeCallback).call("")
                        }
                    }
                }
                // The dialog is shown on the main thread and any exception from the router is
                // swallowed.
                execOnMainThread {
                    try {
                        if (weak.get() != null) {
                            TaroNative.controller?.basicConfig?.appRouter?.showDialog(weak.get()!!, config)
                        }
                    } catch (e: Exception) {
                    }
                }
                return null
            }
            "isLargeScreen" -> {
                // Per org.json, putting a null value removes the key, so with no environment the
                // JSON comes back as an empty object instead of false.
                val isLargeScreen = TaroNative.controller?.normalEnv?.isLargeScreen(weak)
                val json = JSONObject()
                json.put("isLargeScreen", isLargeScreen)
                return json
            }
            "getAppType" -> {
                return TaroNative.controller?.appType
            }
            "getAppVersionName" -> {
                return TaroNative.controller?.normalEnv?.appVersionName
            }
            "getViewMode" -> {
                return TaroNative.controller?.normalEnv?.getAppViewMode()
            }
            "getHostEnv" -> {
                return TaroNative.controller?.normalEnv?.hostEnv
            }
            "getTitleBgUrl" -> {
                // The URL is delivered only through the callback in args[1] as {"titleBgUrl":
                // ...}, with "" when none is found; the call returns null.
                if (isArrayNotEmpty(args) && args.size >= 2) {
                    val result = TaroNative.controller?.normalEnv?.getTitleBgUrl(args[0].toString())
                    val json = JSONObject()
                    json.put("titleBgUrl", result ?: "")
                    (args[1] as? IBridgeProcessor.IBridgeCallback)?.call(json)
                    return null
                }
                return null
            }
            "getColorType" -> {
                if (!isArrayNotEmpty(args))  return null
                // Requires a non-empty argument array; the first argument's string form selects
                // the title color style.
                return TaroNative.controller?.normalEnv?.getThemeTitleColorStyle(args[0]?.toString())
            }
            "getSkinTheme" -> {
                return TaroNative.controller?.normalEnv?.getSkinTheme()
            }
            "getTnVersionName" -> {
                return TaroNative.sdkVersion
            }
            "_&#(_c%ra%s/1h0)_*_" -> {
                return null
            }
            "finishPage" -> {
                execOnMainThread {
                    // Finishes the page's Activity on the main thread if it is still alive.
                    weak.get()?.finish()
                }
                return null
            }
            "reportException" -> {
                try {
                    // Any failure, including a missing or non-JSON first argument or an exception
                    // while building the event, returns null without reporting.
                    if (!isArrayNotEmpty(args)) {
                        return null
                    }
                    val jsonObject: JSONObject = args[0] as? JSONObject ?: return null
                    // optString returns "" for a missing key, so the empty check is what rejects a
                    // report without a bizId.
                    val bizId: String? = jsonObject.optString("bizId")
                    if (bizId.isNullOrEmpty()) {
                        return null
                    }
                    val pageName: String = jsonObject.optString("pageName")
                    val eventName: String = jsonObject.optString("eventName")
                    val data: JSONObject? = jsonObject.optJSONObject("data")
                    var extras: HashMap<String, String?>? = null
                    if (data != null) {
                        extras = hashMapOf()
                        // Each data value is stored as its toString form; a JSON null arrives as
                        // JSONObject.NULL and is stored as the text "null".
                        val iterator = data.keys()
                        while (iterator.hasNext()) {
                            val key: String = iterator.next()
                            val value: Any? = data.opt(key)
                            extras[key] = value?.toString()
                        }
                    }
                    // The event carries bizId and eventName, the page name, and the extras only
                    // when a data object was given.
                    val event = ReportEvent.ofBiz(bizId, eventName)
                    event.setPage(pageName)
                    if (extras != null) {
                        event.extras = extras
                    }
                    sendReport(event)
                    return null
                } catch (e: Exception) {
                    return null
                }
            }
            "encrypt" -> {
                // Needs at least three arguments, each passed as its string form, with null for
                // null; result is null when no secret provider is set.
                if (args.size > 2) {
                    var result: String? = null
                    TaroNative.controller?.basicConfig?.secretProvider?.apply {
                        result = encrypt(args[0]?.toString(), args[1]?.toString(), args[2]?.toString())
                    }
                    return result
                }
                return null
            }
            "decrypt" -> {
                // Mirrors encrypt with the provider's decrypt call.
                if (args.size > 2) {
                    var result: String? = null
                    TaroNative.controller?.basicConfig?.secretProvider?.apply {
                        result = decrypt(args[0]?.toString(), args[1]?.toString(), args[2]?.toString())
                    }
                    return result
                }
                return null
            }
        }
        // Reached by every name neither overload handles; the caller receives null.
        TNLogger.log("Unknown method: " + method)
        return null
    }

    /**
     * 上报曝光
     */
    private fun reportExposure(context: TNContext, vararg args: Any?): Int {
        //参数为1a,1b,1c 1a为事件名，1b为上报数据，1c为optionalParams;
        //1a -> bizId, 1b -> eventParams, 1c -> uniqueExposeId
        if (args.isNotEmpty()) {
            // Return codes: -1 no or too few arguments, -2 event name not a String, -3 data not a
            // JSONObject, -4 no data wrapper, 1 reported, 0 when setUniqueExposeId refuses the id.
            val size = args.size
            if (size < 2) {
                return -1
            }
            //第一个参数为事件名，第二个参数为上报数据
            val biz = args[0] as? String ?: return -2
            val json = args[1] as? JSONObject ?: return -3
            // The third argument is read only when exactly three are passed; a non-String third
            // value is treated as absent.
            val id: String?
            if (3 == size) {
                //如果此参数存在则是uniqueKey
                val uniqueIdObj = args[2]
                id = if (uniqueIdObj is String) uniqueIdObj else null
            } else {
                id = null
            }
            val dataWrapper = context.dataWrapper ?: return -4
            // Without a unique id the event name itself is the key. Example: ("e1", data) and
            // ("e1", data, "item7") register "e1" and "item7" respectively.
            val uniqueId = if (id.isNullOrEmpty()) biz else id
            return if (dataWrapper.setUniqueExposeId(uniqueId)) {
                // The exposure is sent only after the data wrapper accepts the id, so the check
                // and the report stay paired.
                TaroNative.controller?.mtaReporter?.exposure(biz, json)
                1
            } else {
                0
            }
        }
        return -1
    }

    /**
     * 发送通知
     */
    private fun broadcastEvent(weak: WeakReference<Activity>, context: TNContext, vararg args: Any?) {
        // Arguments: action name, optional JSONObject payload, optional extra key; fewer than
        // three arguments sends nothing.
        if (weak.get() == null) return
        //参数格式为：action, data, extraKey
        val size = args.size
        if (size < 3) return
        val actionId = args[0]?.toString() ?: return
        val data = args[1] as? JSONObject
        val messageName = args[2] as? String
        LocalBroadcastManager.getInstance(weak.get()!!).apply {
            val intent = Intent(actionId)
            // The payload is attached as a JSON string under the extra key only when both are
            // present; otherwise the intent is still sent with no extras.
            if (messageName != null && data != null) {
                intent.putExtra(messageName, data.toString())
            }
            sendBroadcast(intent)
        }
    }

    /**
     * 注册通知
     * @return string 返回registerId
     */
    private fun registerEvent(weak: WeakReference<Activity>, context: TNContext, vararg args: Any?): Any {
        // Arguments: action name, callback, optional JSONArray passed to the receiver; any missing
        // required piece returns "".
        weak.get() ?: return ""
        //参数格式为：action, callback, data
        val size = args.size
        if (size < 3) return ""
        val actionId = args[0]?.toString() ?: return ""
        val callback = args[1] as? IBridgeProcessor.IBridgeCallback ?: return ""
        val json = args[2] as? JSONArray
        val manager = LocalBroadcastManager.getInstance(weak.get()!!)
        // The receiver keeps the manager and callback so that release can unregister it by itself.
        val re = TNBroadcastReceiver(manager, json, callback)
        val registerId = context.registerEventId
        // The id is set before the receiver joins the context's release listeners; unregisterEvent
        // later looks it up by this id through getReleaseListener.
        re.id = registerId
        context.addReleaseListener(re)
        // Registration happens last, after the receiver is tracked by the context, so a page
        // release can reach every registered receiver.
        manager.registerReceiver(re, IntentFilter(actionId))
        return registerId
    }

    /**
     * 反注册通知
     * @return string 是否反注册成功，0 失败 1 成功
     */
    private fun unregisterEvent(weak: WeakReference<Activity>, context: TNContext, vararg args: Any?): Any {
        // Returns "" when the Activity is gone or the id is null, "0" for no arguments or an id
        // that does not map to a broadcast receiver, and "1" after releasing it.
        weak.get() ?: return ""
        //参数格式为：registerId
        if (args.isEmpty()) return "0"
        val registerId = args[0]?.toString() ?: return ""
        val re = context.getReleaseListener(registerId)
        return if (re is TNBroadcastReceiver) {
            re.release()
            "1"
        } else {
            "0"
        }
    }

    /**
     * 预置业务线上报
     */
    private fun trackTraffic(context: TNContext, vararg args: Any?) {
        // Needs template id, event id and a JSONObject, in that order; any wrong type or a
        // template with no object in the context returns quietly.
        val size = args.size
        if (size < 3) return
        val templateId = args[0] as? String ?: return
        val eventId = args[1] as? String ?: return
        val data = args[2] as? JSONObject ?: return
        // The template id is resolved to an object held by the context, and that object, not the
        // id, is passed to the reporter.
        val bundle = context.getRefObj(templateId) ?: return
        TaroNative.controller?.mtaReporter?.trafficMap(bundle, eventId, data)
    }

    /**
     * 预置下单指标上报
     */
    private fun trackOrder(vararg args: Any?): Any? {
        // Empty arguments give null, a non-JSON first argument gives -2, and a successful hand-off
        // also gives null.
        if (args.isEmpty()) return null
        val data = args[0] as? JSONObject ?: return -2
        TaroNative.controller?.mtaReporter?.trackOrder(data)
        return null
    }

    /**
     * 预置系统功能指标上报
     */
    private fun trackSystem(vararg args: Any?): Any? {
        // Same contract as trackOrder, sending to the system-metrics call instead.
        if (args.isEmpty()) return null
        val data = args[0] as? JSONObject ?: return -2
        TaroNative.controller?.mtaReporter?.trackSys(data)
        return null
    }
}

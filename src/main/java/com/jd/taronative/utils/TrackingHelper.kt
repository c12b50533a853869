/*
 * Collects the rendering SDK's shared top-level helpers: A/B switch reads, dp/px conversion, size
 * parsing and Litho aspect-ratio measuring, text auto-sizing, bitmap scaling, font-key mapping and
 * JSON patch ops on template data. Render-stage reports set bean.currentState in order, and
 * reportRenderResult later sends that state in its summary. The debug badge, dialog and
 * connectPreView share per-template preview data and a single socket held in PreviewManager. A
 * badge render can reconnect live preview from a URL stored by an earlier connection. The mutable
 * scale and the once-read isFixedPx2Dp drive both unit conversions.
 */
@file:JvmName("TrackingHelper")

package com.jd.taronative.utils

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.facebook.litho.Size
import com.facebook.litho.SizeSpec
import com.jd.silk.api.TNDataWrapper
import com.jd.taronative.R
import com.jd.taronative.api.TNContainerConfig
import com.jd.taronative.api.TaroNative
import com.jd.taronative.base.TNContext
import com.jd.taronative.litho.beans.TNReportBean
import com.jd.taronative.litho.beans.TNTemplateInfo
import com.jd.taronative.litho.beans.TNTrackingLogBean
import com.jd.taronative.litho.beans.TextAttrs

import taro.report.ReportEvent

import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.text.DecimalFormat

import kotlin.math.max

import okio.ByteString

import org.json.JSONArray
import org.json.JSONObject

/**
 * Pixel-per-dp factor shared by dpToPx and pxToDp. Zero means not loaded yet, so the next
 * conversion pulls it from the controller, or uses 3 when the controller or its scale is null.
 */
private var scale = 0f

/**
 * Read once when the file's class is initialized, so later A/B changes are not seen. It defaults
 * to on when there is no controller or config, and it chooses the rounding mode in dpToPx and
 * pxToDp.
 */
private val isFixedPx2Dp = (TaroNative.controller?.basicConfig?.abConfig?.getAbValue("Px2DpToggle", "isFixedPx2Dp", "1") ?: "1") == "1"

/**
 * A null or empty path does nothing; otherwise the file or whole directory tree is removed.
 */
fun deletePath(filePath: String?) {
    if (filePath.isNullOrEmpty()) return
    val file = File(filePath)
    deleteRecursively(file)
}

/**
 * Depth-first: children are deleted before their parent so each directory is empty when its own
 * delete runs. listFiles returns null for plain files, which ends the recursion. Results of delete
 * are not checked, so one failed entry does not stop the rest.
 */
fun deleteRecursively(file: File) {
    if (!file.exists()) return
    file.listFiles()?.forEach { deleteRecursively(it) }
    file.delete()
}

// ====== 全局属性 ======
fun setScale(scale: Float) {
    // Setting 0 makes the next conversion reload the scale from the controller.
    com.jd.taronative.utils.scale = scale 
}
fun getScale(): Float {
    return scale
}
/**
 * Zero returns before the scale is even loaded. With scale 3 and dp 10.3, fixed mode gives
 * round(30.9) = 31, while the other mode gives 30.9 + 0.5 = 31.4, left unrounded for the caller.
 */
fun dpToPx(dp: Float): Float {
    if (dp == 0f) {
        return 0f
    }
    // Lazy load: the controller's scale, or 3 when the controller or its scale is null.
    if (scale == 0f) {
        scale = TaroNative.controller?.scale ?: 3f
    }
    return if (isFixedPx2Dp) {
        kotlin.math.round(dp * scale)
    } else {
        dp * scale + .5f
    }
}

/**
 * Inverse of dpToPx with the same lazy scale. With scale 3 and px 31, fixed mode yields about
 * 10.33, and the other mode adds 0.5 to give about 10.83.
 */
fun pxToDp(px: Float): Float {
    if (px == 0f) {
        return 0f
    }
    if (scale == 0f) {
        scale = TaroNative.controller?.scale ?: 3f
    }
    return if (isFixedPx2Dp) {
        px / scale
    } else {
        px / scale + .5f
    }
}

// ====== AB 配置相关开关 ======
fun isImageWeekOpen(): Boolean {
    // Pattern used by every switch below: read the value for a (config key, field) pair with a
    // default and treat only the string "1" as on. Here the default "2" keeps it off.
    val abConfig = TaroNative.controller?.basicConfig?.abConfig
    val enable: String = abConfig?.getAbValue("openTNImageWeek", "open", "2") ?: "2"
    return enable == "1"
}

/**
 * Non-numeric config text falls back to 50, as does a missing controller or config.
 */
fun getViewPoolSize(): Int {
    val size = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("getViewPoolSize", "open", "50") ?: "50"
    return size.toIntOrNull() ?: 50
}

fun isViewPoolSwitchEnabled(): Boolean {
    // Elvis binds tighter than ==, so a null result compares "1" with "0" and gives false.
    val isOpen: String? = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("viewPoolSwitch", "open", "0")
    return "1" == isOpen ?: "0"
}

/**
 * The module's config is a JSON array of strings. templateId needs an upgrade when it contains any
 * entry as a substring; for example, ["abc"] matches "x_abc_1". A null module, empty config or
 * unparsable JSON all give false.
 */
fun needUpgrade(module: String?, templateId: String): Boolean {
    if (module == null) return false
    val config = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("needUpgrade", module, "")
    if (config.isNullOrEmpty()) return false
    try {
        val ary = JSONArray(config)
        for (i in 0 until ary.length()) {
            val upgrade = ary.optString(i)
            if (templateId.contains(upgrade)) {
                return true
            }
        }
    } catch (ignored: Exception) {
    }
    return false
}

fun isRefreshImagePlaceHolder(): Boolean {
    // The default "1" turns this on when the config has no value for it. With no controller, the
    // call chain yields null and the result is false. The same holds for every switch here that
    // has no elvis fallback.
    val open = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("isRefreshImagePlaceHolder", "open", "1")
    return "1" == open
}

fun isUseTextSpan(): Boolean {
    val open = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("isUseTextSpan", "open", "2") ?: "2"
    return "1" == open
}

fun isUseAddTagsOfUpdate(): Boolean {
    val open = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("isUseAddTagsOfUpdate", "open", "1")
    return "1" == open
}

fun isInvalidValueCheck(): Boolean {
    // Several switches share the viewpager config key and differ only by field: invalidValue,
    // memOpt, pageAlign, singlePageCheck and delayCheckTime.
    val open = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("viewpager", "invalidValue", "2") ?: "2"
    return "1" == open
}

fun isMemOptEnabled(): Boolean {
    val open = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("viewpager", "memOpt", "1")
    return "1" == open
}

fun isPageAlignEnabled(): Boolean {
    val open = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("viewpager", "pageAlign", "2") ?: "2"
    return "1" == open
}

fun isFocusPageIndexEnabled(): Boolean {
    val open = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("focusPageIndex", "pageSizeChange", "2") ?: "2"
    return "1" == open
}

fun isSinglePageCheckEnabled(): Boolean {
    val open = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("viewpager", "singlePageCheck", "1")
    return "1" == open
}

/**
 * Returns the raw string (default "260"), or null when there is no controller; parsing is left to
 * the caller.
 */
fun getDelayCheckTime(): String? {
    return TaroNative.controller?.basicConfig?.abConfig?.getAbValue("viewpager", "delayCheckTime", "260")
}

fun isClearChangeViewAttribute(): Boolean {
    val open = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("useClearChangeViewAttribute", "open", "2") ?: "2"
    return "1" == open
}

fun isMeasureFileEnabled(): Boolean {
    val open = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("useMeasureFile", "open", "2") ?: "2"
    return "1" == open
}

fun isImageInfoMeasure(): Boolean {
    val open = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("imageInfoMeasure", "open", "2") ?: "2"
    return "1" == open
}

fun isDrawableCacheEnabled(): Boolean {
    val open = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("drawableCache", "drawableCacheSwitch", "1")
    return "1" == open
}

fun isLessThreadsLowLevelDevice(): Boolean {
    val open = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("useLessThreadsInLowLevelDevice", "open", "2") ?: "2"
    return "1" == open
}

fun isJSDataProcessorImmediately(): Boolean {
    val open = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("useJSDataProcessorImmediately", "open", "0") ?: "0"
    return "1" == open
}

fun isChangeDefaultFont(): Boolean {
    val abConfig = TaroNative.controller?.basicConfig?.abConfig
    val enable: String? = abConfig?.getAbValue("changeDefaultFont", "open", "2")
    return "1" == enable ?: "2"
}

fun isListScrollEnabled(): Boolean {
    val abValue = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("listScroll", "nestedScroll", "2")
    return "1" == abValue
}

fun isListOffsetEnabled(): Boolean {
    val abValue = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("listOffset", "open", "1")
    return "1" == abValue
}

fun isListBoundCheck(): Boolean {
    val abValue = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("list", "listBoundCheck", "2")
    return "1" == abValue
}

fun isPreloadImageUrl(): Boolean {
    val abValue = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("isPreloadImageUrl", "open", "1")
    return "1" == abValue
}

fun isLazySetLoadEnabled(): Boolean {
    val abValue = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("isLazySetLoad", "open", "1")
    return "1" == abValue
}

fun isUseChangeRatio(): Boolean {
    val abValue = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("useChangeRatio", "open", "1")
    return "1" == abValue
}

fun isUseSyncMeasureRich(): Boolean {
    val abValue = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("isUseSyncMeasureRich", "open", "1")
    return "1" == abValue
}

fun isUseJDImageLoad(): Boolean {
    val abValue = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("useJDImageLoad", "open", "2")
    return "1" == abValue
}

fun isSyncNotifyEnabled(): Boolean {
    val abValue = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("syncNotify", "open", "1")
    return "1" == abValue
}

fun isLazyDestroy(): Boolean {
    val lazyDestroy = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("lazyDestroy", "open", "1")
    return "1" == lazyDestroy
}

fun isLazyEventDestroy(): Boolean {
    val lazyEventDestroy = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("lazyEventDestroy", "open", "1")
    return "1" == lazyEventDestroy
}

fun isTraceLogEnabled(): Boolean {
    val enable = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("traceLog", "open", "0") ?: "0"
    return "1" == enable
}

fun isReportLogOpen(): Boolean {
    val enable = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("reportLog", "open", "0") ?: "0"
    return "1" == enable
}

fun isUseMsgpackToC(): Boolean {
    val enable = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("useMsgpack", "open", "0") ?: "0"
    return "1" == enable
}

fun isLogVerboseReportEnabled(): Boolean {
    val enable = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("enableLogVerboseReport", "open", "2") ?: "2"
    return "1" == enable
}

fun isApmLabelEnabled(): Boolean {
    val open: String? = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("apm", "apmLabel", "1")
    return "1" == open
}

fun isVisibilityTrackerOpen(): Boolean {
    val open = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("openVisibilityTracker", "open", "1")
    return "1" == open
}

fun isFoldNeedDegrade(): Boolean {
    val open = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("newArchitecture", "foldNeedDegrade", "2") ?: "2"
    return "1" == open
}

fun isNeedDegrade(): Boolean {
    val open = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("newArchitecture", "needDegrade", "1")
    return "1" == open
}

/**
 * Returns the whole data map stored under enableLogReport, or null without a controller or config.
 */
fun getLogReportAbData(): Map<String, String>? {
    return TaroNative.controller?.basicConfig?.abConfig?.getABData("enableLogReport")
}

/**
 * Compares the current thread's id with that of the main looper's thread.
 */
fun isMainThread(): Boolean {
    return Thread.currentThread().id == Looper.getMainLooper().thread.id
}

/**
 * Runs inline when already on the main thread, so the job finishes before this returns. Otherwise
 * it posts the job to the main looper through a new Handler and returns at once.
 */
fun runOnMainThread(job: Runnable) {
    if (isMainThread()) {
        job.run()
    } else {
        Handler(Looper.getMainLooper()).post(job)
    }
}

fun isBlockLoadDataOpen(): Boolean {
    val open = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("openBlockLoadData", "open", "1")
    return "1" == open
}

fun isCheckValidity(): Boolean {
    val open = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("checkValidity", "open", "1")
    return "1" == open
}

/**
 * Expects a JSON object with eventId, buryingPointPageId and an optional params object. params is
 * passed on as its JSON text, or "" when absent. Empty input returns after the verbose log;
 * malformed JSON is printed and dropped.
 */
fun reportMtaClick(info: String) {
    TNLogger.verbose(" tracking is : ", info)
    if (TextUtils.isEmpty(info)) return

    try {
        val json = JSONObject(info)
        var attrsString = ""
        val attrs: JSONObject? = json.optJSONObject("params")
        if (null != attrs) {
            attrsString = attrs.toString()
        }
        TaroNative.controller?.mtaReporter?.click(json.optString("eventId"), null, json.optString("buryingPointPageId"),
            null, null, null, attrsString, null)
    }
    catch (e: Exception) {
        e.printStackTrace()
    }
}
fun isNewMtaReport(): Boolean {
    val open = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("useNewMtaReport", "open", "2") ?: "2"
    return "1" == open
}

fun hasMtaReporter(): Boolean {
    val reporter = TaroNative.controller?.mtaReporter
    return reporter != null
}

fun isNewRichGetText(): Boolean {
    val open = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("useNewRichGetText", "open", "1")
    return "1" == open
}

/**
 * Does nothing when type is empty or no reporter is registered. params must be a JSON object
 * string; if it fails to parse, the event is dropped without any log.
 */
fun reportMtaEvent(type: String, event: String, params: String) {
    TNLogger.verbose(" tn reporter type is : " + type + ", event is : " + event + ", params is : " + params)
    if (TextUtils.isEmpty(type)) {
        TNLogger.trace("reporter type is null.")
        return
    }
    val reporter = TaroNative.controller?.mtaReporter
    if (reporter != null) {
        val json = try {
            JSONObject(params)
        } catch (e: Exception) {
            return
        }
        val pageId = json.optString("pageId")
        val pageName = json.optString("pageName")
        val pageParam = json.optString("pageParam")
        val param = json.optString("jsonParam")
        val eprops = json.optString("eventParam")
        val toPage = json.optString("nextPageName")

        val spm = json.optString("spm")
        val bizType = json.optString("bizType")
        // The nested params field is itself JSON text, parsed separately into paramsData.
        val paramsString = json.optString("params")
        var paramsData: JSONObject? = null
        try {
            if (!TextUtils.isEmpty(paramsString)) {
                paramsData = JSONObject(paramsString)
            }
            // When spm or bizType is present, five tracing fields are copied from the top level
            // into paramsData, creating it if needed. If the nested params text is not valid JSON,
            // the exception also skips this step and paramsData stays null.
            if (!TextUtils.isEmpty(spm) || !TextUtils.isEmpty(bizType)) {
                if (paramsData == null) paramsData = JSONObject()
                paramsData!!.put("bizType", bizType)
                paramsData!!.put("spm", spm)
                paramsData!!.put("skuId", json.optString("skuId"))
                paramsData!!.put("skuTag", json.optString("skuTag"))
                paramsData!!.put("scm", json.optString("scm"))
            }
        }
        catch (e: Exception) {
        }

        // Page views take only pageName, pageParam, pageId and paramsData. eventParam, jsonParam
        // and nextPageName reach the reporter only for clicks and exposures.
        when (type) {
            "0" -> {
                // 点击
                reporter.click(event, eprops, pageId, pageName, pageParam, toPage, param, paramsData)
            }

            "1" -> {
                // 曝光
                reporter.exposure(event, eprops, pageId, pageName, pageParam, toPage, param, paramsData)
            }

            "2" -> {
                // 页面
                reporter.pv(pageName, pageParam, pageId, paramsData)
            }
            else -> {
                TNLogger.trace("Unknown type: $type")
            }
        }
    }
}


/**
 * Exact, case-sensitive match, unlike parseSizeValue, which accepts "auto" in any case. A
 * non-String value never matches.
 */
fun isAutoSize(dimension: Any?): Boolean {
    return "auto" == dimension
}

/**
 * 解析尺寸值，返回 Pair<数值, 是否为百分比>
 */
fun parseSizeValue(context: TNContext?, value: Any?, source: String): Pair<Float, Boolean> {
    // Returns (-1, false) for null and for "auto". Suffix order matters: "rpx" is tested before
    // "px" because "20rpx" also ends with "px". For example, "20rpx" with rpxProportion 0.5 gives
    // 10, and "50%" goes through parsePercent with the flag set.
    if (value == null) {
        return Pair.create(-1f, false)
    }
    var num = -1f
    var isPercent = false
    // Non-string values such as numbers are converted by toFloat with no unit scaling.
    if (value is String) {
        if (!"auto".equals(value, true)) {
            if (value.endsWith("%")) {
                num = TaroParseUtils.parsePercent(context, value, source)
                isPercent = true
            } else if (value.endsWith("vp")) {
                // "vp" and "px" values are returned as written, with no proportion applied.
                num = TaroParseUtils.parseFloatValue(context, value.substring(0, value.length - 2), 0f, source)
            } else if (value.endsWith("rpx")) {
                num = TaroParseUtils.parseFloatValue(context, value.substring(0, value.length - 3), 0f, source)
                if (context != null) {
                    val rpxProportion = context.rpxProportion
                    if (rpxProportion != 1f) {
                        num *= rpxProportion
                    }
                }
            } else if (value.endsWith("px")) {
                num = TaroParseUtils.parseFloatValue(context, value.substring(0, value.length - 2), 0f, source)
            } else if (value.endsWith("tp")) {
                num = TaroParseUtils.parseFloatValue(context, value.substring(0, value.length - 2), 0f, source)
                if (context != null) {
                    val tpProportion = context.tpProportion
                    if (tpProportion != 1f) {
                        num *= tpProportion
                    }
                }
            } else if (value.endsWith("fp")) {
                num = TaroParseUtils.parseFloatValue(context, value.substring(0, value.length - 2), 0f, source)
                // fp values scale only when the context enables font-scale adaptation; a null
                // context leaves them unscaled.
                if (context != null && context.enableFontScaleAdapt()) {
                    num *= context.fpProportion
                }
            } else {
                // Bare numbers pass -1 as the fallback argument, while the suffixed forms above
                // pass 0.
                num = TaroParseUtils.parseFloatValue(context, value, -1f, source)
            }
        }
    } else {
        num = TaroParseUtils.toFloat(value)
    }
    return Pair.create(num, isPercent)
}

/**
 * 将 assets:// 开头的地址转换为模板资源目录下的 file:// 地址
 */
fun resolveAssetsUrl(context: TNContext, url: String?): String? {
    // Null, empty and non-asset URLs pass through unchanged. Asset URLs also pass through when the
    // template has no existing assets directory and no liveAssets.
    if (url.isNullOrEmpty()) {
        return url
    }
    if (!url.startsWith("assets://")) {
        return url
    }
    val assetsDirMissing = context.templateInfo()?.templateAssetsDir?.exists() != true
    if (assetsDirMissing && context.liveAssets == null) {
        return url
    }
    val path = url.substring(9, url.length)
    return "file://" + context.templateInfo()?.templateAssetsDir?.absolutePath + File.separator + path
}

// ====== px dp相关计算====== //
fun Number.pxToDpNumber(): Float {
    // These extensions share the lazily loaded scale and the rounding mode of pxToDp and dpToPx.
    return pxToDp(this.toFloat())
}

fun Number.dpToPxNumber(): Float {
    return dpToPx(this.toFloat())
}

// ====== 尺寸测量相关 ======
fun measureWithAspectRatio(widthSpec: Int, heightSpec: Int, aspectRatio: Float, outputSize: Size, intrinsicWidth: Int, intrinsicHeight: Int) {
    // Fills outputSize from Litho size specs so that width / height follows aspectRatio. A
    // negative ratio returns and leaves outputSize untouched. The width-based height and
    // height-based width are both rounded up.
    if (aspectRatio < 0f) {
        return
    }
    val widthMode = SizeSpec.getMode(widthSpec)
    val widthSize = SizeSpec.getSize(widthSpec)
    val heightMode = SizeSpec.getMode(heightSpec)
    val heightSize = SizeSpec.getSize(heightSpec)
    val widthBasedHeight = Math.ceil((widthSize / aspectRatio).toDouble()).toInt()
    val heightBasedWidth = Math.ceil((heightSize * aspectRatio).toDouble()).toInt()
    // Both specs unspecified yields 0 x 0.
    if (widthMode == SizeSpec.UNSPECIFIED && heightMode == SizeSpec.UNSPECIFIED) {
        outputSize.width = 0
        outputSize.height = 0
    } else if (widthMode == SizeSpec.AT_MOST && heightMode == SizeSpec.AT_MOST) {
        if (widthBasedHeight > heightSize) {
            outputSize.width = heightBasedWidth
            outputSize.height = heightSize
        } else {
            outputSize.width = widthSize
            outputSize.height = widthBasedHeight
        }
    } else if (widthMode == SizeSpec.EXACTLY) {
        outputSize.width = widthSize
        if (heightMode == SizeSpec.AT_MOST) {
            if (widthSize > intrinsicWidth) {
                outputSize.height = max(widthBasedHeight, heightSize)
            } else {
                outputSize.height = Math.min(widthBasedHeight, heightSize)
            }
        } else if (heightMode == SizeSpec.EXACTLY) {
            outputSize.height = heightSize
        } else {
            outputSize.height = widthBasedHeight
        }
    } else if (heightMode == SizeSpec.EXACTLY) {
        outputSize.height = heightSize
        if (widthMode == SizeSpec.AT_MOST) {
            if (heightSize > intrinsicHeight) {
                outputSize.width = max(heightBasedWidth, widthSize)
            } else {
                outputSize.width = Math.min(heightBasedWidth, widthSize)
            }
        } else if (widthMode == SizeSpec.EXACTLY) {
            outputSize.width = widthSize
        } else {
            outputSize.width = heightBasedWidth
        }
    } else if (widthMode == SizeSpec.AT_MOST) {
        outputSize.width = widthSize
        outputSize.height = widthBasedHeight
    } else if (heightMode == SizeSpec.AT_MOST) {
        outputSize.width = heightBasedWidth
        outputSize.height = heightSize
    }
}

/**
 * AT_MOST 的尺寸超过固有尺寸时，先收紧到固有尺寸再按宽高比测量
 */
fun measureWithIntrinsicSize(widthSpec: Int, heightSpec: Int, intrinsicWidth: Int, intrinsicHeight: Int, aspectRatio: Float, outputSize: Size) {
    // For example, width AT_MOST 500 with intrinsic width 200 becomes AT_MOST 200 before
    // measuring. EXACTLY and UNSPECIFIED specs pass through unchanged.
    measureWithAspectRatio(
        if (SizeSpec.getMode(widthSpec) == SizeSpec.AT_MOST && SizeSpec.getSize(widthSpec) > intrinsicWidth) SizeSpec.makeSizeSpec(intrinsicWidth, SizeSpec.AT_MOST) else widthSpec,
        if (SizeSpec.getMode(heightSpec) == SizeSpec.AT_MOST && SizeSpec.getSize(heightSpec) > intrinsicHeight) SizeSpec.makeSizeSpec(intrinsicHeight, SizeSpec.AT_MOST) else heightSpec,
        aspectRatio, outputSize, intrinsicWidth, intrinsicHeight)
}

// ====== 文本自适应字号 ======
fun calculateAutoTextSize(context: TNContext?, textAttrs: TextAttrs) {
    // Auto-sizing needs needAutoSize, positive width and height, a controller context, non-empty
    // text and a textSize above minFontSize. Every other path sets scaledTextSize to textSize. A
    // finite positive maxLines selects the line-count fit; otherwise the height fit is used.
    if (textAttrs.needAutoSize && !(textAttrs.width <= 0f) && !(textAttrs.height <= 0f)) {
        if (TaroNative.controller?.context != null) {
            val text = textAttrs.text
            if (text.isNotEmpty() && !(textAttrs.textSize <= textAttrs.minFontSize)) {
                val maxLines = textAttrs.maxLines
                if (maxLines > 0 && maxLines != Int.MAX_VALUE) {
                    measureAutoSizeByLines(context, textAttrs)
                } else {
                    measureAutoSizeByHeight(context, textAttrs)
                }
                return
            }
        }
    }
    textAttrs.scaledTextSize = textAttrs.textSize
}

/**
 * Shrinks the size by 1 per step, starting from textSize. It stops once the text, laid out at the
 * box width, is no taller than the box, or once the size reaches minFontSize. For example, 14 with
 * min 10 and text that fits at 12: 13 is too tall, 12 fits, and the result is 12.
 */
private fun measureAutoSizeByHeight(context: TNContext?, attrs: TextAttrs) {
    try {
        // width and height are given in dp and converted so they compare with measured pixels.
        val width = dpToPx(attrs.width)
        val height = dpToPx(attrs.height)
        var textSize = attrs.textSize
        val text = attrs.text
        var textView: TextView? = null
        // Prefers the controller's context; if that throws (for example, with no controller), the
        // TNContext's context is used instead. With neither, the method returns and leaves
        // scaledTextSize unset.
        try {
            val appContext = TaroNative.controller!!.context
            textView = TextView(appContext)
        } catch (e: Throwable) {
            if (context?.context != null) {
                textView = TextView(context.context)
            }
        }
        if (textView == null) {
            return
        }
        textView.text = text
        // TextView.setTextSize(float) takes scaled-pixel units, so font sizes stay in sp while the
        // height limit is in px.
        textView.textSize = textSize
        textView.includeFontPadding = false
        val typeface = attrs.typeface
        if (typeface != null) {
            textView.typeface = typeface
        }
        val widthSize = width.toInt()
        // A height spec of 0 is UNSPECIFIED, so the text grows to its natural height at the fixed
        // width.
        textView.measure(View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY), 0)
        val measuredWidth = textView.measuredWidth
        var measuredHeight = textView.measuredHeight
        if (measuredWidth > 0 && measuredHeight > 0) {
            // 逐步缩小字号直到高度不超出
            while (measuredHeight > height) {
                textSize -= 1f
                // Reaching the minimum stops without measuring that size; max() then clamps the
                // result to minFontSize.
                if (textSize <= attrs.minFontSize) {
                    break
                }
                textView.textSize = textSize
                textView.measure(View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY), 0)
                measuredHeight = textView.measuredHeight
            }
            attrs.scaledTextSize = max(attrs.minFontSize, textSize)
            return
        }
        // A zero measured width or height keeps the original size.
        attrs.scaledTextSize = attrs.textSize
    } catch (e: Exception) {
        // Any exception is reported, and scaledTextSize keeps the value it held before the call.
        TNErrorReporter.reportSubStateThrowable(context, 100, "createTextView2", "measureTextError", e)
    }
}

/**
 * Same shrinking loop as measureAutoSizeByHeight, but it keeps shrinking while either the wrapped
 * line count exceeds maxLines or the height overflows.
 */
private fun measureAutoSizeByLines(context: TNContext?, attrs: TextAttrs) {
    try {
        val width = dpToPx(attrs.width)
        val height = dpToPx(attrs.height)
        var textSize = attrs.textSize
        val maxLines = attrs.maxLines
        val text = attrs.text
        var textView: TextView? = null
        try {
            val appContext = TaroNative.controller!!.context
            textView = TextView(appContext)
        } catch (e: Throwable) {
            if (context?.context != null) {
                textView = TextView(context.context)
            }
        }
        if (textView == null) {
            return
        }
        textView.text = text
        textView.textSize = textSize
        textView.includeFontPadding = false
        val typeface = attrs.typeface
        if (typeface != null) {
            textView.typeface = typeface
        }
        val widthSize = width.toInt()
        textView.measure(View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY), 0)
        // lineCount comes from the layout built by the measure just above, so it is read again
        // after each measure.
        var lineCount = textView.lineCount
        val measuredWidth = textView.measuredWidth
        var measuredHeight = textView.measuredHeight
        if (measuredWidth > 0 && measuredHeight > 0) {
            // 逐步缩小字号直到行数和高度都不超出
            while (lineCount > maxLines || measuredHeight > height) {
                textSize -= 1f
                if (textSize <= attrs.minFontSize) {
                    break
                }
                textView.textSize = textSize
                textView.measure(View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY), 0)
                lineCount = textView.lineCount
                measuredHeight = textView.measuredHeight
            }
            attrs.scaledTextSize = max(attrs.minFontSize, textSize)
            return
        }
        attrs.scaledTextSize = attrs.textSize
    } catch (e: Exception) {
        TNErrorReporter.reportSubStateThrowable(context, 100, "createTextView2", "measureTextError", e)
    }
}

// ====== 图片缩放 ======
fun scaleBitmapByHeight(context: TNContext?, height: Float, bitmap: Bitmap): Bitmap {
    // Scales the whole bitmap uniformly so its height becomes height. Ratios below 1 are first
    // rounded to two decimals: 150 over 400 gives 0.375, formatted as "0.38". Ratios of 1 or more
    // (upscaling) are used as they are.
    var ratio = height / bitmap.height
    val matrix = Matrix()
    if (ratio < 1f) {
        // DecimalFormat follows the default locale. If its text cannot be read back as a float,
        // the error is reported and the unrounded ratio is used.
        val s = DecimalFormat("0.00").format(ratio)
        try {
            ratio = s.toFloat()
        } catch (e: Exception) {
            TNErrorReporter.reportSubStateThrowable(context, 11, "parseData", "attributeParserError", e)
        }
    }
    matrix.postScale(ratio, ratio)
    // The true argument enables bilinear filtering; the source bitmap is not recycled here.
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

/**
 * Width counterpart of scaleBitmapByHeight, with the same rounding and fallback.
 */
fun scaleBitmapByWidth(context: TNContext?, width: Float, bitmap: Bitmap): Bitmap {
    var ratio = width / bitmap.width
    val matrix = Matrix()
    if (ratio < 1f) {
        val s = DecimalFormat("0.00").format(ratio)
        try {
            ratio = s.toFloat()
        } catch (e: Exception) {
            TNErrorReporter.reportSubStateThrowable(context, 11, "parseData", "attributeParserError", e)
        }
    }
    matrix.postScale(ratio, ratio)
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
}

/**
 * 字体类型映射
 */
fun getTypefaceByType(type: String): Typeface {
    // Any key other than "normal" or "bold" is looked up by name in the UI config. It falls back
    // to Typeface.DEFAULT when the controller, UI config or lookup yields null.
    return when (type) {
        "normal" -> {
            getNormalTypeface()
        }

        "bold" -> {
            getBoldTypeface()
        }

        else -> {
            val customTypeface = TaroNative.controller?.uiConfig?.typeface(type) ?: Typeface.DEFAULT
            customTypeface
        }
    }
}

/**
 * Returns the configured normal face, or Typeface.DEFAULT when none is set.
 */
fun getNormalTypeface(): Typeface {
    val uiConfig = TaroNative.controller?.uiConfig
    if (uiConfig != null) {
        val normalTypeface: Typeface? = uiConfig.normalTypeface()
        if (normalTypeface != null) {
            return normalTypeface
        }
    }
    return Typeface.DEFAULT
}

/**
 * Returns the configured bold face, or Typeface.DEFAULT_BOLD when none is set.
 */
fun getBoldTypeface(): Typeface {
    val uiConfig = TaroNative.controller?.uiConfig
    if (uiConfig != null) {
        val boldTypeface: Typeface? = uiConfig.normalBoldTypeface()
        if (boldTypeface != null) {
            return boldTypeface
        }
    }
    return Typeface.DEFAULT_BOLD
}

/**
 * Case-insensitive: medium, bold and semibold count as bold, while numeric weights such as "700"
 * do not.
 */
private fun isBoldWeight(weight: String?): Boolean {
    return weight?.lowercase() == "medium"||weight?.lowercase() == "bold"||weight?.lowercase() == "semibold"
}

/**
 * 字体类型映射，结合系统字体和用户设置的字体weight
 */
fun resolveFontFamily(fontFamily: String?, fontWeight: String?): String {
    // Produces the keys that getTypefaceByType consumes; each of the four known families maps to a
    // fixed key per weight. Any other non-empty family except "normal" becomes "family#weight":
    // ("myFont", "700") gives "myFont#700", and a null weight gives "myFont#null". With no family,
    // bold-like weights give "bold", and everything else gives "normal".
    return when {
        "jd-v2_3".equals(fontFamily, true) -> {
            when {
                isBoldWeight(fontWeight) -> "JDBoldV2.3"
                "lighter".equals(fontWeight, true) -> "JDLightV2.3"
                "heavy".equals(fontWeight, true) -> "JDHeavyV2.3"
                else -> "JDNormalV2.3"
            }
        }

        "jd".equals(fontFamily, true) -> {
            when {
                isBoldWeight(fontWeight) -> "JDBold"
                "lighter".equals(fontWeight, true) -> "JDLight"
                "heavy".equals(fontWeight, true) -> "JDHeavy"
                else -> "JDNormal"
            }
        }

        "jd-zh1".equals(fontFamily, true) -> {
            when {
                isBoldWeight(fontWeight) -> "JD-ZH1Bold"
                "lighter".equals(fontWeight, true) -> "JD-ZH1Light"
                else -> "JD-ZH1Normal"
            }
        }

        "sans-serif".equals(fontFamily, true) -> {
            when {
                isBoldWeight(fontWeight) -> "sans-serifBold"
                else -> "sans-serifNormal"
            }
        }

        // This check is case-sensitive, so "Normal" takes this branch while "normal" falls through
        // to the weight checks.
        !TextUtils.isEmpty(fontFamily) && !TextUtils.equals(fontFamily, "normal") ->
            "$fontFamily#$fontWeight"
        isBoldWeight(fontWeight) -> "bold"
        else -> "normal"
    }
}


/**
 * The two-letter codes name the start and end sides; null or unknown codes give LEFT_RIGHT.
 */
fun parseGradientOrientation(orientation: String?): GradientDrawable.Orientation {
    return when (orientation?:"") {
        "l_r" -> GradientDrawable.Orientation.LEFT_RIGHT
        "lt_rb" -> GradientDrawable.Orientation.TL_BR
        "lb_rt" -> GradientDrawable.Orientation.BL_TR
        "rt_lb" -> GradientDrawable.Orientation.TR_BL
        "r_l" -> GradientDrawable.Orientation.RIGHT_LEFT
        "rb_lt" -> GradientDrawable.Orientation.BR_TL
        "b_t" -> GradientDrawable.Orientation.BOTTOM_TOP
        "t_b" -> GradientDrawable.Orientation.TOP_BOTTOM
        else -> GradientDrawable.Orientation.LEFT_RIGHT
    }
}

// ====== 数据格式属性相关 ======

fun applyDataOp(origin: JSONObject, rawOp: JSONArray?) {
    // rawOp is [action, path, value]. Fewer than two entries are ignored, and a missing value
    // reads as null.
    rawOp ?: return
    if (rawOp.length() < 2) {
        return
    }
    val opAction = rawOp.opt(0)
    val path = rawOp.opt(1)
    val value = rawOp.opt(2)

    // 如果是 splice 操作（opAction 为 3），直接处理整个 JSONObject
    if (opAction == 3) {
        if (value is JSONObject) {
            // 处理整个 JSONObject
            val existingKeys = origin.keys().asSequence().toList()
            for (key in existingKeys) {
                origin.remove(key)
            }
            val newJsonObject = value
            val keys = newJsonObject.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                origin.put(key, newJsonObject.get(key))
            }
        }
        return
    }

    applyJsonOp(origin, opAction, path, value)
}


/**
 * 对 JSONObject 执行指定的操作
 * @param jsonObject 要操作的 JSONObject
 * @param opAction 操作类型（0：set, 1：add, 2：delete）
 * @param path 操作路径（如 info.name 或 info.colors.[0]）
 * @param value 操作值（如 newValue）
 */
private fun applyJsonOp(jsonObject: JSONObject?, opAction: Any?, path: Any?, value: Any?) {
    // Only String paths are handled. Actions 0 and 1 both store the value and 2 deletes it. Any
    // other action, or a path that does not resolve, changes nothing.
    jsonObject ?: return
    if(path !is String){
        return
    }
    val pair = resolveJsonPath(jsonObject, path)
    val parent = pair.first
    val key = pair.second
    if (parent == null) {
        return
    }

    when (opAction) {
        0, 1 -> {
            when (parent) {
                is JSONObject -> {
                    parent.put(key, value)
                }
                is JSONArray -> {
                    // Array slots are addressed as "[n]", and n may equal the array length, in
                    // which case put appends. A path without a dot always resolves to the root
                    // object, so "[0]" alone is stored as a literal field name.
                    if (key.startsWith("[") && key.length>=3) {
                        val indexStr = key.substring(1, key.length - 1)
                        val index = indexStr.toIntOrNull()
                        if (index == null || index < 0 || index > parent.length()){
                            return
                        }
                        parent.put(index, value) // JSONArray 支持通过 put 设置值
                    }else{
                        return
                    }
                }
            }
        }
        2 -> {
            when (parent) {
                is JSONObject -> {
                    parent.remove(key) // 删除指定字段
                }
                is JSONArray -> {
                    if (key.startsWith("[") && key.length>=3) {
                        val indexStr = key.substring(1, key.length - 1)
                        val index = indexStr.toIntOrNull()
                        if (index == null || index < 0 || index > parent.length()){
                            return
                        }else{
                            // Below KitKat the slot is overwritten with JSONObject.NULL, so later
                            // indices keep their positions; from KitKat on, removal shifts them
                            // down. An index equal to the length removes nothing, because remove
                            // returns null out of range.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                                parent.remove(index)
                            } else {
                                parent.put(index, JSONObject.NULL)
                            }
                        }
                    }
                }
            }
        }
        else -> {}
    }
}

/**
 * 解析路径，获取父对象和最终字段名或索引
 * @param jsonObject 根 JSONObject
 * @param path 路径字符串
 * @return Pair<父对象, 最终字段名或索引>
 */
private fun resolveJsonPath(jsonObject: JSONObject, path: String): Pair<Any?, String> {
    // Walks every segment except the last, and the first segment is always read from the root
    // because current starts null. For example, "info.colors.[0]" on {"info":{"colors":["a","b"]}}
    // ends with parent ["a","b"] and key "[0]".
    val keys = path.split(".")
    if (keys.size == 1){
        return Pair(jsonObject, path)
    }
    var current: Any? = null
    for ((index, keyWithIndex) in keys.withIndex()) {
        if (index == keys.size-1) {
            return Pair(current,keyWithIndex)
        }
        when (current) {
            is JSONObject -> {
                // A missing middle key ends resolution with the null-parent pair.
                current = current.opt(keyWithIndex) ?: return Pair(null, "")
            }
            is JSONArray -> {
                // A middle array segment must be "[n]" with 0 ≤ n < length; unlike the final key,
                // the length itself is out of range here.
                if (keyWithIndex.startsWith("[") && keyWithIndex.length>=3) {
                    val indexStr = keyWithIndex.substring(1, keyWithIndex.length - 1)
                    val index = indexStr.toIntOrNull()
                    if (index == null || index < 0 || index >= current.length()){
                        return Pair(null, "")
                    }else{
                        current = current.get(index)
                    }
                }else{
                    return Pair(null, "")
                }
            }
            else -> {
                // A primitive or JSONObject.NULL in the middle of the path cannot be descended, so
                // resolution fails.
                if(current!=null){
                    return Pair(null, "")
                }
                current = jsonObject.opt(keyWithIndex)?:return Pair(null, "")
            }
        }
    }
    return Pair(null, "")
}


/**
 * Returns false for a missing or short op, and for a whole-object replace, which is handed to the
 * wrapper's updateData. Any other op is applied to the wrapper's origin and returns true, even
 * when the path did not resolve or nothing changed.
 */
fun applyDataWrapperOp(dataWrapper: TNDataWrapper, rawOp: JSONArray?): Boolean {
    if (rawOp==null) {
        return false
    }
    if (rawOp.length() < 2) {
        return false
    }
    val opAction = rawOp.opt(0)
    val path = rawOp.opt(1)
    val value = rawOp.opt(2)
    if (opAction is Int && 3 == opAction && value is JSONObject) {
        dataWrapper.updateData(value)
        return false
    }
    applyJsonOp(dataWrapper.getOrigin(), opAction, path, value)
    return true
}

// ----------------------------------------------------------------
// ====== 时间戳相关 ======
fun formatDuration(duration: Long): String {
    // Integer division truncates; for example, 2,499,999 gives "2".
    val TIME_LOG_FACTOR = 1000 * 1000
    return (duration / TIME_LOG_FACTOR).toString()
}

// ====== 文件读取 ======
fun readFileText(file: File): String {
    // A missing file or any read error yields "". Lines are joined with no separators, so line
    // breaks are lost. Bytes are decoded with the platform default charset.
    if (!file.exists()) {
        return ""
    }
    var buffReader: BufferedReader? = null
    return try {
        val inputStream = FileInputStream(file)
        val streamReader = InputStreamReader(inputStream)
        val reader = BufferedReader(streamReader)
        buffReader = reader
        val strBuilder = StringBuilder()
        var line: String?
        while (reader.readLine().also { line = it } != null) {
            strBuilder.append(line)
        }
        strBuilder.toString()
    } catch (e: Exception) {
        ""
    } finally {
        // Closing the BufferedReader also closes the InputStreamReader and file stream it wraps.
        buffReader?.close()
    }
}

fun readFileTextByPath(filePath: String?): String {
    if (filePath.isNullOrEmpty()) return ""
    val file = File(filePath)
    return readFileText(file)
}

/**
 * Ensures an extras map exists and stamps the SDK version into it, then hands the event to the
 * reporter. The stamp is written even when no controller or reporter exists.
 */
fun sendReport(data: ReportEvent) {
    if (data.extras == null) {
        data.extras = HashMap<String, String>()
    }
    data.extras["tnVersion"] = TaroNative.sdkVersion
    TaroNative.controller?.mtaReporter?.dragon(data)
}

/**
 * The stage reports share one pattern. Each records its stage name in bean.currentState, for
 * reportRenderResult to read later, and sends an event with module, template and version. It then
 * writes a trace log when the traceLog switch is on.
 */
fun reportCreate(ctx: TNContext, bean: TNReportBean, isSuccess: Boolean) {
    bean.currentState = "TaroNativeCreate"
    val reportData = ReportEvent.of(2)
    reportData.setModule(bean.module)
    val params = buildBaseParams(bean)
    // extras is assigned before the remaining keys are put; since it is the same map, those keys
    // are still sent.
    reportData.extras = params
    params["success"] = if (isSuccess) "1" else "0"
    params["duration"] = formatDuration(bean.createTimestamp)
    params["traceId"] = bean.traceId
    params["analysisFlag"] = "taro_native_tacking_info"
    sendReport(reportData)
    if (isTraceLogEnabled()) {
        val logBean = TNTrackingLogBean.create(ctx.templateInfo()).message("is use cache: ${bean.isCreateUseCache}").state("render").subState("create")
        logPositive(logBean)
    }
}

/**
 * Unlike reportCreate, this accepts a null bean and ignores it, and sends no duration.
 */
fun reportEnter(ctx: TNContext, bean: TNReportBean?) {
    bean ?: return
    bean.currentState = "TaroNativeEnter"
    val reportData = ReportEvent.of(3)
    reportData.setModule(bean.module)
    val params = buildEnterParams(bean)
    reportData.extras = params
    params["success"] = "1"
    params["traceId"] = bean.traceId
    params["analysisFlag"] = "taro_native_tacking_info"
    sendReport(reportData)
    if (isTraceLogEnabled()) {
        val logBean = TNTrackingLogBean.create(ctx.templateInfo()).state("render").subState("enter")
        logPositive(logBean)
    }
}

/**
 * Duration comes from the bean's dealData timestamp, via buildDealDataParams.
 */
fun reportDealData(ctx: TNContext, bean: TNReportBean?, isSuccess: Boolean) {
    bean ?: return
    bean.currentState = "TaroNativeDealData"
    val reportData = ReportEvent.of(4)
    reportData.setModule(bean.module)
    val params = buildDealDataParams(bean)
    reportData.extras = params
    params["traceId"] = bean.traceId
    params["success"] = if (isSuccess) "1" else "0"
    params["analysisFlag"] = "taro_native_tacking_info"
    sendReport(reportData)
    if (isTraceLogEnabled()) {
        val logBean = TNTrackingLogBean.create(ctx.templateInfo()).state("render").subState("dealData")
        logPositive(logBean)
    }
}

fun reportTreeBuild(ctx: TNContext, bean: TNReportBean?, isSuccess: Boolean) {
    bean ?: return
    bean.currentState = "TaroNativeTreeBuild"
    val reportData = ReportEvent.of(5)
    reportData.setModule(bean.module)
    val params = buildBuildTreeParams(bean)
    reportData.extras = params
    params["traceId"] = bean.traceId
    params["success"] = if (isSuccess) "1" else "0"
    params["analysisFlag"] = "taro_native_tacking_info"
    sendReport(reportData)
    if (isTraceLogEnabled()) {
        val logBean = TNTrackingLogBean.create(ctx.templateInfo()).state("render").subState("buildTree")
        logPositive(logBean)
    }
}

/**
 * Uses asyncEventTraceId rather than traceId, unlike the other stage reports.
 */
fun reportDisplay(ctx: TNContext, bean: TNReportBean?) {
    bean ?: return
    bean.currentState = "TaroNativeDisplay"
    val reportData = ReportEvent.of(6)
    reportData.setModule(bean.module)
    val params = buildBaseParams(bean)
    reportData.extras = params
    params["traceId"] = bean.asyncEventTraceId
    params["success"] = "1"
    params["analysisFlag"] = "taro_native_tacking_info"
    sendReport(reportData)
    if (isTraceLogEnabled()) {
        val logBean = TNTrackingLogBean.create(ctx.templateInfo()).state("render").subState("display")
        logPositive(logBean)
    }
}

/**
 * currentState names the last stage whose report ran, so a failure summary shows where rendering
 * stopped. Total duration comes from allTimestamp.
 */
fun reportRenderResult(data: TNReportBean?, isSuccess: Boolean) {
    data ?: return
    val reportData = ReportEvent.of(7)
    reportData.setModule(data.module)
    val params: HashMap<String, String> = HashMap<String, String>()
    params["module"] = data.module
    params["templateId"] = data.templateId
    params["targetVersion"] = data.targetVersion
    params["version"] = data.version
    // isSame is "1" only when a non-empty targetVersion equals version.
    if (data.targetVersion.isNullOrEmpty()) {
        params["isSame"] = "0"
    } else {
        params["isSame"] = if (data.targetVersion == data.version) "1" else "0"
    }
    params["state"] = data.currentState
    params["traceId"] = data.traceId
    params["success"] = if (isSuccess) "1" else "0"
    params["duration"] = formatDuration(data.allTimestamp)
    params["analysisFlag"] = "taro_native_render_result"
    val extParams = data.extParamsStr
    if (!extParams.isNullOrEmpty()) {
        params["extra"] = extParams
    }
    reportData.extras = params
    TNLogger.trace("renderResult", reportData.toString())
    sendReport(reportData)
    // Runs after sending, so this report carries the trace id from before the update.
    data.updateTraceId()
}

/**
 * The caller's map is sent as the extras, so sendReport adds tnVersion to that same map. A null
 * bean sends nothing.
 */
fun reportCustomData(map: HashMap<String, String>, reportBean: TNReportBean?) {
    reportBean ?: return
    val reportData = ReportEvent.of(102)
    reportData.setModule(reportBean.module)
    reportData.extras = map
    sendReport(reportData)
}

/**
 * Same flow as reportCustomData, differing only in the event code.
 */
fun reportTrackingData(map: HashMap<String, String>, reportBean: TNReportBean?) {
    reportBean ?: return
    val reportData = ReportEvent.of(101)
    reportData.setModule(reportBean.module)
    reportData.extras = map
    sendReport(reportData)
}

/**
 * buildBaseParams and buildEnterParams produce the same three keys; the other builders add a stage
 * duration.
 */
private fun buildBaseParams(data: TNReportBean): HashMap<String, String> {
    val params: HashMap<String, String> = HashMap<String, String>()
    params["module"] = data.module
    params["templateId"] = data.templateId
    params["version"] = data.version
    return params
}

private fun buildEnterParams(data: TNReportBean): HashMap<String, String> {
    val params: HashMap<String, String> = HashMap<String, String>()
    params["module"] = data.module
    params["templateId"] = data.templateId
    params["version"] = data.version
    return params
}

private fun buildDealDataParams(data: TNReportBean): HashMap<String, String> {
    val params: HashMap<String, String> = HashMap<String, String>()
    params["module"] = data.module
    params["templateId"] = data.templateId
    params["version"] = data.version
    params["duration"] = formatDuration(data.dealDataTimestamp)
    return params
}

private fun buildBuildTreeParams(data: TNReportBean): HashMap<String, String> {
    val params: HashMap<String, String> = HashMap<String, String>()
    params["module"] = data.module
    params["templateId"] = data.templateId
    params["version"] = data.version
    params["duration"] = formatDuration(data.buildTimestamp)
    return params
}

/**
 * Positive, negative and custom-tag entries all go through the tracking logger from basic config.
 * Each is skipped when the controller, config or logger is null.
 */
fun logPositive(bean: TNTrackingLogBean) {
    TaroNative.controller?.basicConfig?.trackingLogger?.log("tn_positive", bean.toString())
}

fun logNegative(bean: TNTrackingLogBean, e: Throwable?) {
    TaroNative.controller?.basicConfig?.trackingLogger?.log("tn_negative", bean.toString(), e)
}

fun logTracking(tag: String, bean: TNTrackingLogBean) {
    TaroNative.controller?.basicConfig?.trackingLogger?.log(tag, bean.toString())
}

/**
 * Does nothing unless traceLog is on; with checkBuildConfig, the verbose-report switch must also
 * be on. Template info comes from the context, or else from originalContainer. For example, msg
 * "load", elapsed 12 on thread "main" logs "[==TNSilk==] load ,duration: 12 ,threadName: main"
 * under tag "TN_<module>_<templateId>".
 */
fun logMessage(tnCtx: TNContext?, msg: String, state: String, subState:String, msgPrefix:String="[==TNSilk==] ", elapsed:Long=0, level: String = "info", checkBuildConfig: Boolean = false, originalContainer: TNContainerConfig? = null) {
    if (isTraceLogEnabled()) {
        if (checkBuildConfig) {
            if (!isLogVerboseReportEnabled()) {
                return
            }
        }
        val templateInfo = tnCtx?.templateInfo() ?: TNTemplateInfo.create(originalContainer?.module,originalContainer?.page, originalContainer?.templateId, originalContainer?.version)
        val tag = "TN_${templateInfo?.module}_${templateInfo?.templateId}"
        val bean = TNTrackingLogBean.create(templateInfo).state(state).subState(subState).level(level).message(msgPrefix + msg + " ,duration: " + elapsed + " ,threadName: " + Thread.currentThread().name)
        logTracking(tag, bean)
    }
}



/**
 * Treats content as JSON object text and splices common fields right after its first character.
 * For example, {"a":1} becomes {"module":...,"upperThread":"main","a":1}. Strings shorter than two
 * characters are dropped.
 */
fun logPositiveTemplate(content:String?, templateInfo: TNTemplateInfo?){
    if (content == null){
        return
    }
    if (content.length<2){
        return
    }
    val tempStr = if (templateInfo != null) {
            "\"module\":\"${templateInfo.module}\",\"templateId\":\"${templateInfo.templateId}\",\"sdkVersion\":\"${TaroNative.sdkVersion}\",\"currentTime\":\"${System.currentTimeMillis()}\",\"version\":\"${templateInfo.version}\",\"upperThread\":\"${Thread.currentThread().name}\","
        } else {
            "\"sdkVersion\":\"${TaroNative.sdkVersion}\",\"currentTime\":\"${System.currentTimeMillis()}\",\"upperThread\":\"${Thread.currentThread().name}\","
        }
    val finalStr = content.substring(0,1) + tempStr + content.substring(1)
    TaroNative.controller?.basicConfig?.trackingLogger?.log("tn_positive", finalStr)
}


//-------------------start--------------------实时调试弹窗处理---
// ====== 调试弹窗相关 ===== //
fun renderTemplate(tnCtx: TNContext?, view: ViewGroup?, templateInfo: TNTemplateInfo?, templateId: String, isNewArch: Boolean = false) {
    // Badge work touches views, so it is routed through runOnMainThread; templateId is passed on
    // as the md5 parameter.
    val action = Runnable {
        applyTemplateBadge(view, tnCtx, isNewArch, templateId, templateInfo)
    }
    runOnMainThread(action)
}

// ====== 边框相关 ===== //
private fun applyForegroundBorder(view: ViewGroup?) {
    // View.foreground exists from API 23 (M), so earlier devices get no border.
    view ?: return
    val foregroundDrawable: Drawable? = ContextCompat.getDrawable(view.context, R.drawable.bg_draw_tn_border_purple)
    if (foregroundDrawable != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        view.foreground = foregroundDrawable
    }
}

/**
 * isAddTag() is tri-state: null leaves the view untouched, false removes an existing badge, and
 * true keeps one badge as the last child. A badge that is not last is removed and re-added so it
 * draws after its siblings. The foreground border follows the same null/false/true rule.
 */
private fun applyTemplateBadge(view: ViewGroup?, tnCtx: TNContext?, isNewArch: Boolean, md5: String, templateInfo: TNTemplateInfo?) {
    val taroNative = TaroNative
    if (taroNative.isAddTag() != null && null!=view?.context && tnCtx!=null) {
        var tagView: TextView? = view.findViewById<TextView>(R.id.tag_tn_render)
        var isLast = false
        if (view.childCount > 0) {
            isLast = view.getChildAt(view.childCount - 1)?.id == R.id.tag_tn_render
        }
        if (tagView!=null){
            if (taroNative.isAddTag() != true || !isLast){
                view.removeView(tagView)
                tagView = null
            }
        }
        if (taroNative.isAddTag() == true){

            // 若不存在则新建平台标签并添加到当前安全容器末尾
            val needAddView = tagView == null
            if (tagView == null) {
                tagView = TextView(view.context).apply {
                    id = R.id.tag_tn_render
                    setBackgroundColor(Color.parseColor("#809932CC"))
                    setTextColor(Color.parseColor("#FFFFFF"))
                    setPadding(10, 5, 10, 5)
                    textSize = 8F
                }
            }
            val tagText = if (isNewArch) "TN楼层N" else "TN楼层"
            if (tagText != tagView?.text) {
                tagView?.text = tagText
            }
            // A stored preview URL whose preview template id matches reconnects an
            // old-architecture badge on each render. connectPreView returns early when the context
            // is already connected.
            var preViewTemplateId = PreviewManager.getPreviewData(md5,"preViewTemplateId")
            val preViewUrl = PreviewManager.getPreviewData(md5,"preViewUrl")
            if (!isNewArch && null!=preViewUrl && preViewTemplateId==md5){
                connectPreView(tnCtx,preViewUrl.toString(),md5,isNewArch)
            }
            // Listeners are set again on each call, replacing earlier ones. The long press returns
            // true, which consumes it so the click does not also fire.
            tagView?.setOnLongClickListener {
                return@setOnLongClickListener showTemplateIdToast(templateInfo,view,md5,it)
            }
            tagView?.setOnClickListener{
               showDebugDialog(templateInfo,md5,tnCtx, view,isNewArch,it)
            }
            if (needAddView){
                val flParams = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                // The badge is centred vertically on the left edge through FrameLayout params.
                flParams.gravity=Gravity.CENTER_VERTICAL or Gravity.LEFT
                view.addView(tagView, flParams)
            }
        }
    }
    // The foreground is cleared first, so switching to false removes a border set earlier.
    if (taroNative.isAddForegroundBorder() != null && null!=view?.context && tnCtx!=null) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.foreground = null
        }
        if (taroNative.isAddForegroundBorder() == true){
            applyForegroundBorder(view)
        }
    }
}

/**
 * A null templateInfo shows nothing but still consumes the long press.
 */
private fun showTemplateIdToast(templateInfo: TNTemplateInfo?, view: ViewGroup, md5: String, v: View?): Boolean {
    if(templateInfo == null){
        return true
    }
    Toast.makeText(view.context, "模版ID： $md5, 版本: ${templateInfo.version}", Toast.LENGTH_LONG).show()
    return true
}

/**
 * Builds a new bottom-aligned, full-width dialog on each tap. It shows facts about the floor and
 * page templates, plus controls to toggle preview template and data and to start or stop socket
 * debugging. tnCtx must hold a non-null Android context.
 */
private fun showDebugDialog(templateInfo: TNTemplateInfo?, md5: String, tnCtx:
TNContext, view: ViewGroup, isNewArch: Boolean, v: View?) {
    if(templateInfo == null){
        return
    }
    val forceBackup = TaroNative.isForceBackup()
    val backupTemplateId = TaroNative.controller?.basicConfig?.templateCacheManager?.getBackupTemplateId(md5)
    val dialog = Dialog(tnCtx.context!!, R.style.soar_tn_template_debug_content)
    dialog.setCancelable(true)
    val dialogWindow = dialog.window
    dialogWindow?.setGravity(Gravity.BOTTOM)
    dialogWindow?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)

    val contentView = LayoutInflater.from(view.context).inflate(R.layout.soar_tn_dialog_template_base_info, null)

    contentView.findViewById<View>(R.id.btnClose).setOnClickListener { v -> dismissDialog(dialog, v) }
    val sb = StringBuilder()
    sb.append("是否开启强制兜底：").append(forceBackup).append("\n")
    // The source counts as preview when the context is connected, or when either live-reload flag
    // is set.
    sb.append("模版是否来源预览：").append(tnCtx.isConnectedPreView || (tnCtx.tnContainer?.containerConfig?.liveReload == true) || (tnCtx.config.liveReload)).append("\n")
    // A template counts as backup only when it is not connected to preview and its id equals the
    // backup id from the cache manager.
    sb.append("是否是兜底模版：").append(!tnCtx.isConnectedPreView && TextUtils.equals(md5, backupTemplateId)).append("\n")
    sb.append("模版ID：").append(templateInfo.templateId).append('@').append(templateInfo.version)

    val tvBaseDesc = contentView.findViewById<TextView>(R.id.soar_tn_tv_base_desc)
    tvBaseDesc.text = sb.toString()

    // Page entries are keyed "pageTemplateId@pageVersion", both for the backup lookup and for
    // reading the stored page URL.
    val pageKey = String.format("%s@%s", tnCtx.pageTemplateId, tnCtx.pageVersion)
    val backupPageTemplateId = TaroNative.controller?.basicConfig?.templateCacheManager?.getBackupTemplateId(pageKey)
    val pageSb = StringBuilder()
    pageSb.append("页面名称: ").append(tnCtx.pageContainer?.get()?.config?.pageName).append("\n")
    pageSb.append("页面ID: ").append(pageKey).append(" \n")
    pageSb.append("是否是兜底模版：").append(tnCtx.pageContainer?.get()?.tnCtx?.isConnectedPreView != true && TextUtils.equals(pageKey, backupPageTemplateId))

    val tvPageBaseDesc = contentView.findViewById<TextView>(R.id.soar_tn_tv_page_base_desc)
    tvPageBaseDesc.text = pageSb.toString()

    val ckMock = contentView.findViewById<CheckBox>(R.id.ck_mock_data)
    val preViewMockDataChecked = PreviewManager.getPreviewData(md5,"isUsePreViewTemplate")
    // No stored choice counts as checked, so preview template and data start on.
    ckMock.isChecked = preViewMockDataChecked == null || preViewMockDataChecked == true
    ckMock.setOnCheckedChangeListener { buttonView, isChecked ->
        onUsePreViewTemplateChanged(md5, tnCtx,isNewArch, buttonView, isChecked)
    }

    val ckData = contentView.findViewById<CheckBox>(R.id.ck_data)
    val preViewDataChecked = PreviewManager.getPreviewData(md5,"isUsePreViewData")
    ckData.isChecked = preViewDataChecked == null || preViewDataChecked == true
    ckData.setOnCheckedChangeListener { buttonView, isChecked ->
        onUsePreViewDataChanged(md5, tnCtx,isNewArch, buttonView, isChecked)
    }

    val tvPreviewConfirm = contentView.findViewById<TextView>(R.id.tv_preview_confirm)
    if (tnCtx.isConnectedPreView){
        tvPreviewConfirm.text = "关闭预览调试"
    }
    val tvWebSocketUrl = contentView.findViewById<EditText>(R.id.et_web_socket_url)
    // The URL field shows the stored preview URL, or else a fixed default socket URL.
    val preViewUrl = PreviewManager.getPreviewData(md5,"preViewUrl")

    val pageUrl = "ws://127.0.0.1:8082/inspect?page=pages/search_list_header/index"
    tvWebSocketUrl.setText(((preViewUrl ?: pageUrl).toString()))

    tvPreviewConfirm.setOnClickListener(DialogConfirmListener(dialog, tnCtx, md5, isNewArch, tvWebSocketUrl, view))

    val pageWebSocketUrl = contentView.findViewById<EditText>(R.id.et_web_socket_page_url)
    val tv_page_preview_confirm = contentView.findViewById<TextView>(R.id.tv_page_preview_confirm)


    val preViewPageDataUrl = PreviewManager.getPreviewData(pageKey,"preViewPageUrl")
    if (preViewPageDataUrl!=null){
        pageWebSocketUrl.setText(preViewPageDataUrl.toString())
    }
    if (tnCtx.pageContainer?.get()?.tnCtx != null && tnCtx.pageContainer?.get()?.tnCtx!!.isConnectedPreView){
        tv_page_preview_confirm.text = "关闭页面调试"
    }
    tv_page_preview_confirm.setOnClickListener {
        onPageDebugClick(tnCtx,view,isNewArch,tv_page_preview_confirm,pageWebSocketUrl,it)
    }

    dialog.setContentView(contentView)
    dialog.show()
}

private fun dismissDialog(dialog: Dialog, v: View?) {
    dialog.dismiss()
}

/**
 * Stores the choice under the container id. Only a live preview connection reloads at once; an
 * unconnected context just records it.
 */
private fun onUsePreViewTemplateChanged(tnContainerId: String, tnCtx:TNContext, isNewArch:Boolean, buttonView: CompoundButton?, isChecked: Boolean) {
    PreviewManager.putPreviewData(tnContainerId,"isUsePreViewTemplate",isChecked)
    if (tnCtx.isConnectedPreView){
        tnCtx.loadPreView(isNewArch)
    }
}

/**
 * Data counterpart of onUsePreViewTemplateChanged, with the same store-then-reload rule.
 */
private fun onUsePreViewDataChanged(tnContainerId: String, tnCtx:TNContext, isNewArch:Boolean, buttonView: CompoundButton?, isChecked: Boolean) {
    PreviewManager.putPreviewData(tnContainerId,"isUsePreViewData",isChecked)
    if (tnCtx.isConnectedPreView){
        tnCtx.loadPreView(isNewArch)
    }
}

/**
 * Dismisses first, so the dialog closes even when the URL is empty. When connected, it cancels the
 * shared socket and clears the stored preview template id, which stops applyTemplateBadge from
 * reconnecting on later renders, then reloads. Otherwise it connects with the trimmed URL.
 */
fun handlePreViewConfirm(dialog: Dialog, tnCtx:TNContext, md5: String, isNewArch:Boolean, tvWebSocketUrl: EditText, view: ViewGroup, it: View?) {
    dialog.dismiss()
    if (tnCtx.isConnectedPreView){
        //断开，重连
        PreviewManager.socket?.cancel()
        tnCtx.isConnectedPreView = false
        PreviewManager.putPreviewData(md5,"preViewTemplateId",null)
        tnCtx.loadPreView(isNewArch)
    }else{
        val websocketUrl: String = tvWebSocketUrl.getText().toString().trim()
        if (TextUtils.isEmpty(websocketUrl)) {
            Toast.makeText(view.context, "websocket url is empty", Toast.LENGTH_LONG).show()
            return
        }
        connectPreView(tnCtx, websocketUrl, md5, isNewArch)
    }
}

/**
 * Does nothing if already connected. PreviewManager holds a single socket, so each connection
 * replaces the one stored before, whether template or page. Without a networkRequest the socket
 * becomes null and no callback fires. The URL gets "&loadAll=true" appended, so it must already
 * carry a query part.
 */
fun connectPreView(tnContext:TNContext, url: String, templateId: String, isNewArch:Boolean = false, textView: TextView? = null) {
    if (tnContext.isConnectedPreView){
        return
    }
    // 消息处理中可能被 debugJson 更新，并影响后续的刷新
    var isNew = isNewArch
    val networkRequest = PreviewManager.networkRequest
    PreviewManager.socket = networkRequest?.webSocketConnect(
        "$url&loadAll=true",
        object : PreviewSocketListener {
            // Stores the URL and template id so the badge can reconnect on later renders, and
            // marks the context connected before connect() runs.
            override fun onOpen() {
                tnContext.tnContainer?.containerConfig?.liveReload = true
                PreviewManager.putPreviewData(templateId, "preViewUrl", url)
                PreviewManager.putPreviewData(templateId, "preViewTemplateId", templateId)
                tnContext.isConnectedPreView = true
                // The label change goes through runOnMainThread because it updates a view.
                runOnMainThread {
                    textView?.let {
                        textView.text = "关闭页面调试"
                    }
                }
                tnContext.connect()
            }

            override fun onMessage(text: String?) {
                try {
                    if (TextUtils.isEmpty(text)) {
                        return
                    }
                    val jObject = JSONObject(text!!)
                    val command = jObject.optString("command")
                    TNLogger.trace("Preview", "command:$command")

                    // Stores template product, mock data, assets, JS code, source map and optional
                    // debug data under templateId, then runs a full preview load on the main
                    // thread. A missing payload or detail ends the message without any log.
                    if (TextUtils.equals(command, "TemplateInfosUpdate")) {
                        // 处理模版更新
                        val payload = jObject.optJSONObject("payload") ?: return
                        val page = payload.optString("page")
                        val detail = payload.optJSONObject("detail") ?: return
                        val product = detail.optString("product") ?: return
                        val mockData = detail.optJSONObject("mockData") ?: JSONObject("{}")

                        // Mock data uses the entry for the system language, then "zh_CN", then an
                        // empty object. Each entry is JSON text parsed into an object.
                        val systemLanguage = TaroNative.controller?.env?.systemLanguage ?: "zh_CN"
                        val locale = mockData.optString(systemLanguage)
                        val locale2 = mockData.optString("zh_CN")

                        var defaultMock = if (TextUtils.isEmpty(locale)) locale2 else locale
                        if (TextUtils.isEmpty(defaultMock)) {
                            defaultMock = "{}"
                        }
                        val mMockData = JSONObject(defaultMock)

                        val assets = detail.optJSONObject("assets") // 可能为空
                        val debugJson = detail.optString("debugJson") //json串
                        val jsCode = detail.optString("js_code")
                        val jsonSourcemap = detail.optString("jsonSourcemap")

                        if (!TextUtils.isEmpty(debugJson)) {
                            try {
                                val debugData = JSONObject(debugJson)
                                // useNewArch in debugJson overrides isNew for this message and
                                // later ones; bad debug JSON is ignored here.
                                if (debugData.has("useNewArch")) {
                                    isNew = debugData.optBoolean("useNewArch")
                                }
                            } catch (_: Exception) {

                            }
                        }
                        // 保存数据
                        PreviewManager.putPreviewData(templateId, "preViewTemplate", product)
                        PreviewManager.putPreviewData(templateId, "preViewMockData", mMockData)
                        PreviewManager.putPreviewData(templateId, "preViewAssets", assets)
                        PreviewManager.putPreviewData(templateId, "preViewJSCode", jsCode)
                        PreviewManager.putPreviewData(templateId, "preViewSourceMap", jsonSourcemap)

                        if (!TextUtils.isEmpty(debugJson)) {
                            // debugJson is parsed again here. Invalid JSON now throws to the outer
                            // handler after the other fields are stored, so no load runs.
                            PreviewManager.putPreviewData(templateId, "preViewDebugData", JSONObject(debugJson))
                        }

                        runOnMainThread {
                            tnContext.loadPreView(isNew)
                        }
                    } else if (TextUtils.equals(command, "DataUpdate")) {
                        // 处理模拟数据更新
                        val payload = jObject.optString("payload")
                        // The remaining commands each replace one kind of stored data and call
                        // refreshPreView straight from the callback instead of posting it to the
                        // main thread. Parse errors are caught below.
                        val o = JSONObject(payload)
                        PreviewManager.putPreviewData(templateId, "preViewMockData", o)
                        tnContext.refreshPreView(isNew)
                    } else if ("MockDataUpdate" == command) {
                        val payload = jObject.optString("payload")
                        val o = JSONObject(payload)
                        val systemLanguage = TaroNative.controller?.env?.systemLanguage ?: "zh_CN"
                        // Same language fallback as above, but an empty result ends the message
                        // without a refresh.
                        var mockData = o.optString(systemLanguage)
                        if (TextUtils.isEmpty(mockData)) {
                            mockData = o.optString("zh_CN")
                        }
                        if (mockData.isNullOrEmpty()) {
                            return
                        }
                        val mMockData = JSONObject(mockData)
                        PreviewManager.putPreviewData(templateId, "preViewMockData", mMockData)
                        tnContext.refreshPreView(isNew)
                    } else if (TextUtils.equals(command, "AssetsUpdate")) {
                        val payload = jObject.optString("payload")
                        val o = JSONObject(payload)
                        PreviewManager.putPreviewData(templateId, "preViewAssets", o)
                        tnContext.refreshPreView(isNew)
                    } else if (TextUtils.equals(command, "DebugUpdate") && jObject.has("payload")) {
                        val payload = jObject.optString("payload")
                        val o = JSONObject(payload)
                        PreviewManager.putPreviewData(templateId, "preViewDebugData", o)
                        tnContext.refreshPreView(isNew)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    TNLogger.verbose("loadPreview onMessage e:$e")
                }
            }

            override fun onBytesMessage(bytes: ByteString?) {
            }

            // Failure and close only clear the connected flag. Stored preview data stay, so the
            // badge can reconnect on a later render.
            override fun onFailure(t: Throwable?) {
                TNLogger.verbose("loadPreview onMessage onFail e:$t")
                tnContext.isConnectedPreView = false
            }

            override fun onClosed() {
                TNLogger.verbose("loadPreview onClosed")
                tnContext.isConnectedPreView = false
            }
        })
    // The socket is bound to the context's config only when one exists.
    val config = tnContext.config
    if (null != config) {
        PreviewManager.bindSocket(config, PreviewManager.socket)
    }
}

/**
 * Debugs the page container's own context, and only under the new architecture. It toggles that
 * context's connection, setting the button label here when stopping and in onOpen when starting.
 * Stopping cancels the shared socket, whichever connection it currently holds.
 */
private fun onPageDebugClick(tnCtx: TNContext, view:ViewGroup, isNewArch: Boolean, tv_page_preview_confirm:TextView, pageWebSocketUrl:EditText, it:View?) {
    var reactPageContext = tnCtx.pageContainer?.get()?.tnCtx
    if(reactPageContext == null){
        Toast.makeText(view.context, "tnCtx: ${tnCtx.pageContainer?.get()?.tnCtx}", Toast.LENGTH_LONG).show()
        return
    }
    if (!isNewArch){
        Toast.makeText(view.context, "页面调试仅支持新架构，请打点击开新架构标签调试", Toast.LENGTH_LONG).show()
        return
    }
    reactPageContext = tnCtx.pageContainer!!.get()!!.tnCtx!!
    if (reactPageContext.isConnectedPreView){
        PreviewManager.socket?.cancel()
        reactPageContext.isConnectedPreView = false
        tv_page_preview_confirm.text = "开启页面调试"
    }else{
        val websocketUrl: String = pageWebSocketUrl.text.toString().trim()
        if (TextUtils.isEmpty(websocketUrl)) {
            Toast.makeText(view.context, "websocket page url is empty", Toast.LENGTH_LONG).show()
            return
        }
        // The page URL is stored under the page context's templateId before connecting.
        PreviewManager.putPreviewData(reactPageContext.templateId, "preViewPageUrl", websocketUrl)
        connectPreView(reactPageContext, websocketUrl, reactPageContext.templateId, isNewArch, tv_page_preview_confirm)
    }

    return
}
//--------end---------------实时调试弹窗处理---

fun isSupportFilter(): Boolean{
    val abConfig = TaroNative.controller?.basicConfig?.abConfig
    val enable: String? = abConfig?.getAbValue("isSupportFilter", "open", "1")
    return "1" == enable
}

fun isSupportReloadView(): Boolean{
    val abConfig = TaroNative.controller?.basicConfig?.abConfig
    val enable: String? = abConfig?.getAbValue("isSupportReloadView", "open", "1")
    return "1" == enable
}


/**
 * As with isViewPoolSwitchEnabled, elvis binds first, so a null value is compared as "2" and gives
 * false.
 */
fun isCloseConfigCreate(): Boolean {
    val abConfig = TaroNative.controller?.basicConfig?.abConfig
    val closeGetRoot: String? = abConfig?.getAbValue("isCloseConfigCreate", "open", "2")
    return "1" == closeGetRoot ?: "2"
}

fun isCloseGetRootEnabled(): Boolean {
    val abConfig = TaroNative.controller?.basicConfig?.abConfig
    val enable: String? = abConfig?.getAbValue("closeGetRoot", "open", "1")
    return "1" == enable
}

fun isRefreshWindowEnabled(): Boolean {
    val abConfig = TaroNative.controller?.basicConfig?.abConfig
    val enable: String? = abConfig?.getAbValue("refreshWindow", "refreshWindowSwitch", "1")
    return "1" == enable
}

fun isViewPagerSyncNotify(): Boolean {
    val abConfig = TaroNative.controller?.basicConfig?.abConfig
    val enable: String? = abConfig?.getAbValue("viewPagerSyncNotify", "open", "1")
    return "1" == enable
}

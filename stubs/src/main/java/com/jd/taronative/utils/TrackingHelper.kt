/*
 * Stand-in for the Taro Native engine's tracking helper (the project's utils/TrackingHelper.kt stays held: it
 * reports the Litho renderer's work on the engine core that the tree lacks; see com.jd.taronative.api.TaroNative
 * here). Only the members that built code calls: a report goes, with the engine's version, to the reporter the host
 * handed to the engine (app.preload.PreloadManager2); the tracking log (the error reporter, the template download
 * tracker, a template load's steps) goes to the host's tracking logger while the host's AB config turns it on; the template's px/dp and
 * gradient direction for the background style; a template font's typeface; the APM label switch and the image size cache switch; an image's assets://
 * address in the template's assets folder; a size value of the template (dp, rpx, tp, fp, px or percent).
 */
package com.jd.taronative.utils

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import com.jd.taronative.api.TaroNative
import com.jd.taronative.base.TNContext
import com.jd.taronative.litho.beans.TNTrackingLogBean
import taro.report.ReportEvent

object TrackingHelper {
    @JvmStatic
    fun sendReport(data: ReportEvent) {
        if (data.extras == null) {
            data.extras = HashMap<String, String>()
        }
        data.extras["tnVersion"] = TaroNative.sdkVersion
        TaroNative.controller?.mtaReporter?.dragon(data)
    }

    /** Whether the host handed the engine a reporter (the batch download reports only then). */
    @JvmStatic
    fun hasMtaReporter(): Boolean = TaroNative.controller?.mtaReporter != null

    /** Whether views are marked for APM as valid or invalid (the host's AB config "apm"/"apmLabel", on by default). */
    @JvmStatic
    fun isApmLabelEnabled(): Boolean {
        val open: String? = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("apm", "apmLabel", "1")
        return "1" == open
    }

    private val isFixedPx2Dp: Boolean by lazy {
        (TaroNative.controller?.basicConfig?.abConfig?.getAbValue("Px2DpToggle", "isFixedPx2Dp", "1") ?: "1") == "1"
    }

    /** The template's dp as pixels at the engine's scale (3 without one): rounded on the fixed switch, else 0.5 added. */
    @JvmStatic
    fun dpToPx(dp: Float): Float {
        if (dp == 0f) {
            return 0f
        }
        val scale = TaroNative.controller?.scale ?: 3f
        return if (isFixedPx2Dp) kotlin.math.round(dp * scale) else dp * scale + .5f
    }

    /** Pixels as the template's dp at the engine's scale (3 without one); off the fixed switch 0.5 is added. */
    @JvmStatic
    fun pxToDp(px: Float): Float {
        if (px == 0f) {
            return 0f
        }
        val scale = TaroNative.controller?.scale ?: 3f
        return if (isFixedPx2Dp) px / scale else px / scale + .5f
    }

    /** A template's gradient direction ("l_r", "lt_rb", ..., "t_b"); anything else is left to right. */
    @JvmStatic
    fun parseGradientOrientation(orientation: String?): GradientDrawable.Orientation = when (orientation ?: "") {
        "lt_rb" -> GradientDrawable.Orientation.TL_BR
        "lb_rt" -> GradientDrawable.Orientation.BL_TR
        "rt_lb" -> GradientDrawable.Orientation.TR_BL
        "r_l" -> GradientDrawable.Orientation.RIGHT_LEFT
        "rb_lt" -> GradientDrawable.Orientation.BR_TL
        "b_t" -> GradientDrawable.Orientation.BOTTOM_TOP
        "t_b" -> GradientDrawable.Orientation.TOP_BOTTOM
        else -> GradientDrawable.Orientation.LEFT_RIGHT
    }

    /** A duration in nanoseconds as whole milliseconds, the unit the reports take. */
    @JvmStatic
    fun formatDuration(duration: Long): String = (duration / (1000 * 1000)).toString()

    /** The tracking log is on when the host's AB config opens "traceLog". */
    @JvmStatic
    fun isTraceLogEnabled(): Boolean =
        "1" == (TaroNative.controller?.basicConfig?.abConfig?.getAbValue("traceLog", "open", "0") ?: "0")

    /** A template's font family and weight as the name of a typeface (the JD families' weights, else "family#weight", bold or normal). */
    @JvmStatic
    fun resolveFontFamily(fontFamily: String?, fontWeight: String?): String {
        val bold = fontWeight?.lowercase() in setOf("medium", "bold", "semibold")
        val lighter = "lighter".equals(fontWeight, true)
        val heavy = "heavy".equals(fontWeight, true)
        return when {
            "jd-v2_3".equals(fontFamily, true) ->
                if (bold) "JDBoldV2.3" else if (lighter) "JDLightV2.3" else if (heavy) "JDHeavyV2.3" else "JDNormalV2.3"
            "jd".equals(fontFamily, true) ->
                if (bold) "JDBold" else if (lighter) "JDLight" else if (heavy) "JDHeavy" else "JDNormal"
            "jd-zh1".equals(fontFamily, true) -> if (bold) "JD-ZH1Bold" else if (lighter) "JD-ZH1Light" else "JD-ZH1Normal"
            "sans-serif".equals(fontFamily, true) -> if (bold) "sans-serifBold" else "sans-serifNormal"
            !fontFamily.isNullOrEmpty() && fontFamily != "normal" -> "$fontFamily#$fontWeight"
            bold -> "bold"
            else -> "normal"
        }
    }

    /** The typeface of a resolved name: the system's normal or bold, else the host's for the name (the system's without one). */
    @JvmStatic
    fun getTypefaceByType(type: String): Typeface = when (type) {
        "normal" -> Typeface.DEFAULT
        "bold" -> Typeface.DEFAULT_BOLD
        else -> TaroNative.controller?.uiConfig?.typeface(type) ?: Typeface.DEFAULT
    }

    private fun abOn(key: String, name: String, def: String): Boolean =
        "1" == (TaroNative.controller?.basicConfig?.abConfig?.getAbValue(key, name, def) ?: def)

    /** The bridge's image size answers a size cached from an earlier image only when the host's AB config opens "imageInfoMeasure". */
    @JvmStatic
    fun isImageInfoMeasure(): Boolean = abOn("imageInfoMeasure", "open", "2")

    /** Rich texts are measured from their measure file only when the host's AB config opens "useMeasureFile". */
    @JvmStatic
    fun isMeasureFileEnabled(): Boolean = abOn("useMeasureFile", "open", "2")

    /** A rich text's text for the script is its shown text unless the host's AB config closes "useNewRichGetText". */
    @JvmStatic
    fun isNewRichGetText(): Boolean = abOn("useNewRichGetText", "open", "1")

    /** Loaded drawables are cached by address unless the host's AB config closes "drawableCache". */
    @JvmStatic
    fun isDrawableCacheEnabled(): Boolean = abOn("drawableCache", "drawableCacheSwitch", "1")

    /** An image view keeps its loader's callback weakly only when the host's AB config opens "openTNImageWeek". */
    @JvmStatic
    fun isImageWeekOpen(): Boolean = abOn("openTNImageWeek", "open", "2")

    /** The views' appear trackers run unless the host's AB config closes "openVisibilityTracker". */
    @JvmStatic
    fun isVisibilityTrackerOpen(): Boolean =
        "1" == (TaroNative.controller?.basicConfig?.abConfig?.getAbValue("openVisibilityTracker", "open", "1") ?: "1")

    /** The Litho pager's switches in the host's AB config ("viewpager"): a negative scroll offset taken as invalid (off by default). */
    @JvmStatic
    fun isInvalidValueCheck(): Boolean =
        "1" == (TaroNative.controller?.basicConfig?.abConfig?.getAbValue("viewpager", "invalidValue", "2") ?: "2")

    /** A pager that stops between two pages is scrolled on to the next one (off by default). */
    @JvmStatic
    fun isPageAlignEnabled(): Boolean =
        "1" == (TaroNative.controller?.basicConfig?.abConfig?.getAbValue("viewpager", "pageAlign", "2") ?: "2")

    /** How long (ms, as text) the pager waits before that check; null without the host's AB config. */
    @JvmStatic
    fun getDelayCheckTime(): String? =
        TaroNative.controller?.basicConfig?.abConfig?.getAbValue("viewpager", "delayCheckTime", "260")

    @JvmStatic
    fun logPositive(bean: TNTrackingLogBean) {
        TaroNative.controller?.basicConfig?.trackingLogger?.log(0, "tn_positive", bean.toString(), null)
    }

    @JvmStatic
    fun logNegative(bean: TNTrackingLogBean, e: Throwable?) {
        TaroNative.controller?.basicConfig?.trackingLogger?.log(0, "tn_negative", bean.toString(), e)
    }

    /**
     * A step of a template's load for the tracking log, while the host's AB config turns trace logging on (and, with
     * checkBuildConfig, verbose reporting): tagged with the template's module and id, from the page context or else
     * the container's settings.
     */
    @JvmStatic
    fun logMessage(
        tnCtx: TNContext?, msg: String, state: String, subState: String, msgPrefix: String = "[==TNSilk==] ",
        elapsed: Long = 0, level: String = "info", checkBuildConfig: Boolean = false,
        originalContainer: com.jd.taronative.api.TNContainerConfig? = null
    ) {
        if (!isTraceLogEnabled()) {
            return
        }
        if (checkBuildConfig && !abOn("enableLogVerboseReport", "open", "2")) {
            return
        }
        val templateInfo = tnCtx?.templateInfo() ?: com.jd.taronative.litho.beans.TNTemplateInfo.create(
            originalContainer?.module, originalContainer?.page, originalContainer?.loadInfo?.templateId, null
        )
        val tag = "TN_${templateInfo?.module}_${templateInfo?.templateId}"
        val bean = TNTrackingLogBean.create(templateInfo).state(state).subState(subState).level(level)
            .message(msgPrefix + msg + " ,duration: " + elapsed + " ,threadName: " + Thread.currentThread().name)
        TaroNative.controller?.basicConfig?.trackingLogger?.log(0, tag, bean.toString(), null)
    }

    /** An assets:// address as a file:// address under the template's assets folder. */
    @JvmStatic
    fun resolveAssetsUrl(context: TNContext, url: String?): String? {
        if (url.isNullOrEmpty() || !url.startsWith("assets://")) {
            return url
        }
        val assetsDir = context.templateInfo()?.templateAssetsDir
        if (assetsDir?.exists() == false && context.liveAssets == null) {
            return url
        }
        return "file://" + assetsDir?.absolutePath + java.io.File.separator + url.substring(9)
    }

    /** A template's size value as (number, is a percent); -1 when there is none or it is "auto". */
    @JvmStatic
    fun parseSizeValue(context: TNContext?, value: Any?, source: String): android.util.Pair<Float, Boolean> {
        if (value == null) {
            return android.util.Pair.create(-1f, false)
        }
        if (value !is String) {
            return android.util.Pair.create(TaroParseUtils.toFloat(value), false)
        }
        if ("auto".equals(value, true)) {
            return android.util.Pair.create(-1f, false)
        }
        if (value.endsWith("%")) {
            return android.util.Pair.create(TaroParseUtils.parsePercent(context, value, source), true)
        }
        val unit = listOf("rpx", "vp", "px", "tp", "fp").firstOrNull { value.endsWith(it) }
        if (unit == null) {
            return android.util.Pair.create(TaroParseUtils.parseFloatValue(context, value, -1f, source), false)
        }
        var num = TaroParseUtils.parseFloatValue(context, value.substring(0, value.length - unit.length), 0f, source)
        if (context != null) {
            when (unit) {
                "rpx" -> num *= context.rpxProportion
                "tp" -> num *= context.tpProportion
                "fp" -> if (context.enableFontScaleAdapt()) num *= context.fpProportion
            }
        }
        return android.util.Pair.create(num, false)
    }

    /** The renderer's switches in the host's AB config: its view pool (off by default) and the pool's size per kind. */
    @JvmStatic
    fun isViewPoolSwitchEnabled(): Boolean = abOn("viewPoolSwitch", "open", "0")

    @JvmStatic
    fun getViewPoolSize(): Int =
        TaroNative.controller?.basicConfig?.abConfig?.getAbValue("getViewPoolSize", "open", "50")?.toIntOrNull() ?: 50

    /** A text's font set as a span on its text rather than as the view's typeface (off by default). */
    @JvmStatic
    fun isUseTextSpan(): Boolean = abOn("isUseTextSpan", "open", "2")

    /** The list's switches: nested scrolling (off), the page bound check (off), the kept offset of a snapping list (on). */
    @JvmStatic
    fun isListScrollEnabled(): Boolean = abOn("listScroll", "nestedScroll", "2")

    @JvmStatic
    fun isListBoundCheck(): Boolean = abOn("list", "listBoundCheck", "2")

    @JvmStatic
    fun isListOffsetEnabled(): Boolean = abOn("listOffset", "open", "1")

    /** A list's data change told to its adapter at once when on the main thread (on by default). */
    @JvmStatic
    fun isSyncNotifyEnabled(): Boolean = abOn("syncNotify", "open", "1")

    /** Runs the job at once on the main thread, else posts it there. */
    @JvmStatic
    fun runOnMainThread(job: Runnable) {
        if (isMainThread()) {
            job.run()
        } else {
            android.os.Handler(android.os.Looper.getMainLooper()).post(job)
        }
    }

    @JvmStatic
    fun execOnMainThread(job: () -> Unit) {
        runOnMainThread(Runnable { job() })
    }

    /** The host's AB switches of the templates' log report (per template, per module and "enable"). */
    @JvmStatic
    fun getLogReportAbData(): Map<String, String>? =
        TaroNative.controller?.basicConfig?.abConfig?.getABData("enableLogReport")

    /** A template's log line for the host's tracking logger. */
    @JvmStatic
    fun logTracking(tag: String, bean: TNTrackingLogBean) {
        TaroNative.controller?.basicConfig?.trackingLogger?.log(0, tag, bean.toString(), null)
    }

    @JvmStatic
    fun isMainThread(): Boolean = Thread.currentThread().id == android.os.Looper.getMainLooper().thread.id

    @JvmStatic
    fun dpToPxNumber(value: Number): Float = dpToPx(value.toFloat())

    /** A view's click tracking ({"eventId", "buryingPointPageId", "params"}) to the host's reporter. */
    @JvmStatic
    fun reportMtaClick(info: String) {
        if (info.isEmpty()) return
        try {
            val json = org.json.JSONObject(info)
            val attrs = json.optJSONObject("params")?.toString() ?: ""
            TaroNative.controller?.mtaReporter?.click(
                json.optString("eventId"), null, json.optString("buryingPointPageId"), null, null, null, attrs, null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** A view updated again is put back in its page's tables (on by default). */
    @JvmStatic
    fun isUseAddTagsOfUpdate(): Boolean = abOn("isUseAddTagsOfUpdate", "open", "1")

    /**
     * The template badge on a card's root while the host turns it on (TaroNative.setAddTag(true)): "TN楼层N" on the
     * view renderer, "TN楼层" else, kept the last child; turned off, it is removed. On the main thread.
     */
    @JvmStatic
    fun renderTemplate(
        tnCtx: TNContext?, view: android.view.ViewGroup?, templateInfo: com.jd.taronative.litho.beans.TNTemplateInfo?,
        templateId: String?, isNewArch: Boolean
    ) {
        val addTag = TaroNative.isAddTag() ?: return
        if (view == null || tnCtx == null) return
        val job = Runnable {
            var badge = view.findViewWithTag<android.widget.TextView>(TEMPLATE_BADGE)
            if (badge != null && (!addTag || view.indexOfChild(badge) != view.childCount - 1)) {
                view.removeView(badge)
                badge = null
            }
            if (addTag && badge == null) {
                badge = android.widget.TextView(view.context).apply {
                    tag = TEMPLATE_BADGE
                    setBackgroundColor(android.graphics.Color.parseColor("#809932CC"))
                    setTextColor(android.graphics.Color.WHITE)
                    setPadding(10, 5, 10, 5)
                    textSize = 8f
                    text = if (isNewArch) "TN楼层N" else "TN楼层"
                }
                view.addView(badge, android.widget.FrameLayout.LayoutParams(-2, -2,
                    android.view.Gravity.CENTER_VERTICAL or android.view.Gravity.LEFT))
            }
        }
        if (isMainThread()) job.run() else android.os.Handler(android.os.Looper.getMainLooper()).post(job)
    }

    private const val TEMPLATE_BADGE = "tag_tn_render"

    /** A container's load step (start, end) to the host's reporter under the template's module; none without a report bean. */
    @JvmStatic
    fun reportTrackingData(map: HashMap<String, String>, reportBean: com.jd.taronative.litho.beans.TNReportBean?) {
        reportBean ?: return
        val reportData = ReportEvent.of(101)
        reportData.setModule(reportBean.module)
        reportData.extras = map
        sendReport(reportData)
    }

    /** The view renderer's AB switches: the page's queues shared on low-level devices, views' changed attributes cleared, the page card's root not asked for at once. */
    @JvmStatic
    fun isLessThreadsLowLevelDevice(): Boolean = abOn("useLessThreadsInLowLevelDevice", "open", "2")

    @JvmStatic
    fun isClearChangeViewAttribute(): Boolean = abOn("useClearChangeViewAttribute", "open", "2")

    @JvmStatic
    fun isCloseGetRootEnabled(): Boolean = abOn("closeGetRoot", "open", "1")

    /** Whether the module's template must move to the view renderer (the AB "needUpgrade" list of the module, matched in the id). */
    @JvmStatic
    fun needUpgrade(module: String?, templateId: String): Boolean {
        if (module == null) return false
        val config = TaroNative.controller?.basicConfig?.abConfig?.getAbValue("needUpgrade", module, "")
        if (config.isNullOrEmpty()) return false
        try {
            val ary = org.json.JSONArray(config)
            for (i in 0 until ary.length()) {
                if (templateId.contains(ary.optString(i))) {
                    return true
                }
            }
        } catch (ignored: Exception) {
        }
        return false
    }

    /** A card shown, to the host's reporter under the display's trace. */
    @JvmStatic
    fun reportDisplay(ctx: TNContext, bean: com.jd.taronative.litho.beans.TNReportBean?) {
        bean ?: return
        bean.currentState = "TaroNativeDisplay"
        val reportData = ReportEvent.of(6)
        reportData.setModule(bean.module)
        val params = HashMap<String, String>()
        params["module"] = bean.module
        params["templateId"] = bean.templateId
        params["version"] = bean.version
        params["traceId"] = bean.asyncEventTraceId
        params["success"] = "1"
        params["analysisFlag"] = "taro_native_tacking_info"
        reportData.extras = params
        sendReport(reportData)
    }

    /** A container's trace data to the host's reporter under the template's module; none without a report bean. */
    @JvmStatic
    fun reportCustomData(map: MutableMap<String, String>, reportBean: com.jd.taronative.litho.beans.TNReportBean?) {
        reportBean ?: return
        val reportData = ReportEvent.of(102)
        reportData.setModule(reportBean.module)
        reportData.extras = HashMap(map)
        sendReport(reportData)
    }
}

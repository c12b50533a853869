/*
 * Shows a multi-step first-run guide as a dimming overlay placed on top of an Activity's window.
 * Builder collects the steps and options into an immutable JmGuide. show() creates a
 * JmGuideMaskView, waits until the first step's anchors have a size, then attaches the mask and
 * hands it that step. Each known-button click, or an outside tap if enabled, calls
 * nextStepOrDismiss(), which advances currentStep until it runs past the last step and then calls
 * dismiss(). dismiss() detaches the mask and records the tag in MMKV, so a later show() with the
 * same tag returns false.
 */
package com.obdanor.view.guide

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.IdRes
import androidx.annotation.MainThread
import com.obdanor.R
import com.tencent.mmkv.MMKV

/**
 * 新手引导管理器
 *
 * 多步骤蒙层引导，在 Activity 的 DecorView 上叠加全屏半透明蒙层，
 * 镂空显示多个目标控件，每一步可设置形状、圆角和浮层位置。
 *
 * 基础用法：
 *
 * ```kotlin
 * JmGuide.Builder(activity)
 *     .addStep(step)                          // 第一步
 *     .addStep(...)                           // 下一步
 *     .setOnFinish { ... }                    // 全部完成回调
 *     .show()
 * ```
 */
class JmGuide private constructor(
    private val activity: Activity,
    private val steps: List<GuideStep>,
    private val maskColor: Int,
    private val dismissOnTouchOutside: Boolean,
    private val tag: String?,
    private val onFinish: (() -> Unit)?,
) {

    /**
     * Non-null from show() until dismiss(), even before the mask is attached, so dismiss() still
     * records the tag and calls onFinish in that window.
     */
    private var maskView: JmGuideMaskView? = null
    /**
     * Index into steps of the step on screen; reset to 0 on dismiss so the same instance can be
     * shown again from the start.
     */
    private var currentStep = 0

    // ================================================================
    //  Builder
    // ================================================================

    class Builder(private val activity: Activity) {

        private val steps = mutableListOf<GuideStep>()
        private var maskColor: Int = 0xB3000000.toInt()
        private var dismissOnTouchOutside: Boolean = false
        private var tag: String? = null
        private var onFinish: (() -> Unit)? = null

        /**
         * 添加一步引导
         */
        fun addStep(step: GuideStep): Builder = apply { steps.add(step) }

        /**
         * 批量添加引导步骤
         */
        fun addSteps(list: List<GuideStep>): Builder = apply { steps.addAll(list) }

        /**
         * 设置蒙层颜色（默认半透明黑色 #B3000000）
         */
        fun setMaskColor(c: Int): Builder = apply { maskColor = c }

        /**
         * 设置点击镂空区域外部时是否进入下一步（最后一步时关闭），默认 false
         */
        fun setDismissOnTouchOutside(d: Boolean): Builder = apply { dismissOnTouchOutside = d }

        /**
         * 设置 tag，关闭时自动写入 MMKV，之后 show() 会检查已展示则不再显示
         */
        fun setTag(tag: String): Builder = apply { this.tag = tag }

        /**
         * 设置全部引导完成后的回调
         */
        fun setOnFinish(callback: () -> Unit): Builder = apply { onFinish = callback }

        /**
         * toList() copies the steps, so addStep calls after build() do not change a guide that is
         * already built.
         */
        fun build(): JmGuide = JmGuide(
            activity, steps.toList(), maskColor,
            dismissOnTouchOutside, tag, onFinish
        )

        /**
         * 便捷方法：build + show
         */
        fun show(): Boolean = build().show()
    }

    // ================================================================
    //  操作
    // ================================================================

    /**
     * 启动引导（展示第一步）。
     *
     * @return true 表示成功创建蒙层并开始显示
     */
    @MainThread
    fun show(): Boolean {
        // An empty guide shows nothing, and no tag is recorded.
        if (steps.isEmpty()) return false

        // 已展示过则不再展示
        if (tag != null && isShown(activity, tag)) {
            return false
        }

        // Drops any pre-draw listener left by an earlier call, so two pending first steps cannot
        // both attach a mask.
        removePreDrawListener()

        val root = activity.window.decorView as? ViewGroup ?: return false

        // 创建蒙层
        val mask = JmGuideMaskView(activity)
        mask.maskColor = maskColor
        mask.setDismissOnTouchOutside(dismissOnTouchOutside)
        mask.layoutParams = android.widget.FrameLayout.LayoutParams(
            android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
            android.widget.FrameLayout.LayoutParams.MATCH_PARENT
        )
        // computeTopOffset always returns 0, so hole rectangles use the anchors' window
        // coordinates unchanged.
        mask.setWindowTopOffset(computeTopOffset(root))

        // The same callback serves the known button and outside taps, so both advance the guide
        // the same way.
        mask.onKnownClickListener = { nextStepOrDismiss() }
        maskView = mask

        // 展示第一步
        val firstStep = steps[0]
        // The mask is added only once the first step's anchors are measured, so isShowing() stays
        // false until then.
        showStepWhenLaidOut(firstStep) {
            root.addView(mask)
            mask.showStep(firstStep)
        }
        return true
    }

    /**
     * 关闭引导。
     *
     * 此方法可安全多次调用，不会重复移除蒙层。
     */
    @MainThread
    fun dismiss() {
        // Cancels a pending wait, so a step deferred by showStepWhenLaidOut cannot run after the
        // guide is closed.
        removePreDrawListener()
        // A second call finds maskView null and returns, so onFinish and markShown run only once
        // per show.
        val mask = maskView ?: return
        (mask.parent as? ViewGroup)?.removeView(mask)
        maskView = null
        currentStep = 0
        if (tag != null) {
            markShown(activity, tag)
        }
        onFinish?.invoke()
    }

    /**
     * 是否正在展示中
     */
    fun isShowing(): Boolean = maskView?.parent != null

    private fun nextStepOrDismiss() {
        // With 3 steps, clicks move currentStep 0→1→2; the third click makes it 3, which is >= 3,
        // so the guide closes.
        currentStep++
        if (currentStep >= steps.size) {
            dismiss()
            return
        }

        val nextStep = steps[currentStep]
        // After dismiss() maskView is null, so a late click cannot show a step on a detached mask.
        val mask = maskView ?: return
        showStepWhenLaidOut(nextStep) { mask.showStep(nextStep) }
    }

    // ================================================================
    //  内部工具
    // ================================================================

    /**
     * 计算蒙层顶部偏移。
     *
     * 读取窗口可见区域后固定返回 0，锚点直接使用窗口坐标。
     */
    private fun computeTopOffset(root: ViewGroup): Int {
        root.getWindowVisibleDisplayFrame(Rect())
        return 0
    }

    private class LayoutWaiter(
        private val step: GuideStep,
        private val guide: JmGuide,
        private val function: () -> Unit
    ) : ViewTreeObserver.OnPreDrawListener {
        /**
         * Runs before each frame until every anchor of the step has a positive width and height;
         * it never cancels the frame because it returns true.
         */
        override fun onPreDraw(): Boolean {
            // 确保所有锚点都已布局
            val ready = step.anchors.all { it.width > 0 && it.height > 0 }
            if (!ready) return true

            // Removed before running the action, so the step is shown once and not on every later
            // frame.
            guide.removePreDrawListener()
            function.invoke()
            return true
        }

    }

    /**
     * The view whose ViewTreeObserver holds the pending listener, kept so the same observer can
     * remove it later.
     */
    private var anchorView: View? = null
    private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null

    private fun showStepWhenLaidOut(step: GuideStep, function: () -> Unit) {
        // 所有锚点都已布局 → 直接展示
        val ready = step.anchors.all { it.width > 0 && it.height > 0 }
        if (ready) {
            removePreDrawListener()
            function.invoke()
            return
        }
        // Only the first anchor is observed, but the readiness check in LayoutWaiter still covers
        // every anchor.
        val observed = step.anchors.firstOrNull()
        // A step with no anchors is shown at once; the mask then has no holes and centres the
        // content's reference box.
        if (observed == null) {
            removePreDrawListener()
            function.invoke()
            return
        }
        // Only one wait is pending at a time; starting a new one cancels the one before it.
        removePreDrawListener()
        val listener = LayoutWaiter(step, this, function)

        this.anchorView = observed
        this.preDrawListener = listener
        observed.viewTreeObserver.addOnPreDrawListener(listener)
    }

    private fun removePreDrawListener() {
        val anchor = anchorView
        val listener = preDrawListener
        // isAlive is checked because removing a listener from a dead ViewTreeObserver throws.
        if (anchor != null && listener != null && anchor.viewTreeObserver.isAlive) {
            anchor.viewTreeObserver.removeOnPreDrawListener(listener)
        }
        anchorView = null
        preDrawListener = null
    }

    companion object {

        /**
         * All guide tags share this one MMKV instance and are keyed by tag.
         */
        private const val SHOWN_KEY = "jm_guide_shown"

        /**
         * 引导内容布局中可点击 View 的 ID。
         *
         * 内容布局中带有此 id 的 View 会被自动设置点击监听，点击时触发
         * [JmGuideMaskView.onKnownClickListener] 回调（跳转下一步或关闭）。
         *
         * @see JmGuideMaskView.onKnownClickListener
         */
        @IdRes
        val CLICK_TARGET_ID: Int = R.id.tvGuideNav

        // ---- 已展示记录 (MMKV) ----

        @JvmStatic
        fun isShown(context: Context, tag: String): Boolean =
            MMKV.mmkvWithID(SHOWN_KEY).decodeBool(tag, false)

        /**
         * Once written, a tag stays true, so the guide with that tag never shows again through
         * show().
         */
        @JvmStatic
        fun markShown(context: Context, tag: String) {
            MMKV.mmkvWithID(SHOWN_KEY).encode(tag, true)
        }
    }
}

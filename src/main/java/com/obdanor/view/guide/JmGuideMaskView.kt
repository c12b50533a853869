/*
 * Draws the guide overlay: a full-window layer in maskColor with transparent holes cut over each
 * anchor of the current step. showStep() computes the hole rectangles, inflates the step's content
 * layout as the only child, and wires the known-button click. onLayout then measures that child
 * and places it next to the union of the holes, keeping it inside the mask. dispatchDraw paints
 * the layer and holes before the children, and onTouchEvent consumes every touch, reporting taps
 * outside the holes. holeRects, holeShapes and holeRadii hold the current step's holes and are
 * rebuilt on each showStep.
 */
package com.obdanor.view.guide

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * 新手引导蒙层视图。
 *
 * **多目标支持**：每个 [GuideStep] 可携带多个 [android.view.View] 锚点，蒙层对每个锚点
 * 独立镂空显示（形状由步骤决定）。蒙层自动计算一个包含所有锚点的包围盒，并将引导内容布局
 * 在该包围盒与 [GuideStep.gravity] 的组合位置。
 *
 * **视图层级**：由 [JmGuide] 作为 DecorView 的子视图放置，z-order 高于所有 content View，
 * 因此 overlay 在所有可点击视图之上捕获所有触摸事件。
 */
@SuppressLint("ViewConstructor")
class JmGuideMaskView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    // ---- 可配置属性 ----

    /** 蒙层颜色（包含 alpha 通道），默认 #B3000000 */
    var maskColor: Int = 0xB3000000.toInt()
        set(value) { field = value; invalidate() }

    /** 点击镂空区域外部时是否触发 onKnownClickListener 回调 */
    private var dismissOnTouchOutside: Boolean = false

    // ---- 状态 ----

    private var step: GuideStep? = null
    /**
     * The content view of the current step; onLayout only positions it while it is still this
     * view's child, and the fade-in compares against it.
     */
    private var inflatedView: View? = null

    // ---- 坐标修正 ----

    /**
     * 窗口顶部偏移（单位：像素），锚点窗口坐标减去该值后作为蒙层坐标。
     *
     * 由 [JmGuide.show] 设置。
     */
    private var windowTopOffset: Int = 0

    /** 点击蒙层（非镂空区域）时的回调，默认为空 */
    var onOutsideClick: (() -> Unit)? = null

    /**
     * 点击内容区域（[JmGuide.CLICK_TARGET_ID] 对应的 View）时的回调；
     * 开启 dismissOnTouchOutside 时点击镂空区域外部也会触发
     */
    internal var onKnownClickListener: (() -> Unit)? = null

    // ---- 当前镂空信息 ----

    private val holeRects = mutableListOf<RectF>()
    /**
     * holeShapes and holeRadii run parallel to holeRects, one entry per anchor that has a size, at
     * the same index.
     */
    private val holeShapes = mutableListOf<GuideStep.Shape>()
    private val holeRadii = mutableListOf<Float>()

    // ---- 绘制 ----

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
    }
    /**
     * CLEAR makes the painted pixels fully transparent in the offscreen layer, which is what turns
     * the shapes into holes.
     */
    private val clearMode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    /**
     * setWillNotDraw(false) keeps drawing enabled for this ViewGroup, and setClickable(true) keeps
     * it receiving the whole touch stream.
     */
    init {
        // 允许绘制，蒙层在 dispatchDraw 中绘制
        setWillNotDraw(false)
        // 消费所有触摸事件
        setClickable(true)
    }

    fun setDismissOnTouchOutside(dismiss: Boolean) {
        dismissOnTouchOutside = dismiss
    }

    fun setWindowTopOffset(offset: Int) {
        windowTopOffset = offset
    }

    // ================================================================
    //  展示单个步骤
    // ================================================================

    /**
     * 展示一个引导步骤。
     *
     * 渲染流程：
     * 1. 计算所有锚点的信息（位置 + 尺寸 + 形状 + 圆角）
     * 2. 布局内容视图（content layout），[GuideStep.gravity] 控制相对锚点包围盒的放置位置
     * 3. 设置点击绑定
     *
     * **关键约束**：锚点必须已完成布局（width > 0, height > 0），
     * 调用方应使用 [android.view.ViewTreeObserver.OnPreDrawListener] 确保布局完成。
     */
    fun showStep(step: GuideStep) {

        // onLayout reads step, so it is set before the requestLayout below.
        this.step = step

        // 计算镂空信息
        computeHoles(step)

        // 清空旧布局
        removeAllViews()

        // 膨胀并布局内容视图
        val inflated = LayoutInflater.from(context).inflate(step.contentLayoutRes, this, false)
        // The view is inflated against this parent without attaching, so the root params from the
        // XML are kept. Those params are what onLayout reads.
        inflatedView = inflated
        // 初始透明，待 measure 并定位后淡入
        inflated.alpha = 0f
        // The view is added with alpha 0, so it is not seen at its default position before
        // onLayout moves it.
        addView(inflated)

        // 绑定内容回调
        step.onContentBind?.invoke(inflated)

        // 绑定已知按钮点击
        val knownBtn = inflated.findViewById<View>(JmGuide.CLICK_TARGET_ID)
        // Set after onContentBind runs, so a click listener that callback puts on this id is
        // replaced here.
        knownBtn?.setOnClickListener { onKnownClickListener?.invoke() }

        // 触发重新布局 + 绘制
        requestLayout()
        invalidate()

        // 定位完成后淡入
        inflated.post {
            // The check skips the fade when another showStep has already replaced this view before
            // the post ran.
            if (inflatedView === inflated) {
                inflated.animate().alpha(1f).setDuration(120).start()
            }
        }

        // onShow runs before the new layout pass and before the fade-in finishes.
        step.onShow?.invoke()
    }

    // ================================================================
    //  镂空计算
    // ================================================================

    private fun computeHoles(step: GuideStep) {
        // All three lists are cleared together to keep their indexes aligned.
        holeRects.clear()
        holeShapes.clear()
        holeRadii.clear()

        // dpToPx truncates, so a padding of 4.5 px becomes 4 px.
        val pad = dpToPx(step.paddingDp)
        val radius = dpToPx(step.cornerRadius).toFloat()

        val iv = IntArray(2)
        for (anchor in step.anchors) {
            if (anchor.width <= 0 || anchor.height <= 0) continue

            anchor.getLocationInWindow(iv)

            // Example: anchor at window (100,200), size 50×40, pad 8, offset 0 gives the hole
            // (92,192,158,248).
            val left = iv[0] - pad
            val top = iv[1] - windowTopOffset - pad
            val right = iv[0] + anchor.width + pad
            val bottom = iv[1] + anchor.height - windowTopOffset + pad

            holeRects.add(RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat()))
            holeShapes.add(step.shape)
            holeRadii.add(radius)
        }
    }

    /**
     * 将 dp 值转为像素
     */
    private fun dpToPx(dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        ).toInt()
    }

    /**
     * 计算所有镂空矩形的包围盒。
     */
    private fun computeHoleBounds(): RectF {
        // With no holes, the box is a zero-size point at the mask's centre, so centred gravity
        // centres the content on screen.
        if (holeRects.isEmpty()) return RectF(
            width / 2f, height / 2f, width / 2f, height / 2f,
        )
        // The copy keeps union() from growing the first hole itself.
        val bounds = RectF(holeRects[0])
        for (i in 1 until holeRects.size) {
            bounds.union(holeRects[i])
        }
        return bounds
    }

    // ================================================================
    //  绘制蒙层 + 镂空
    // ================================================================

    override fun dispatchDraw(canvas: Canvas) {
        // 使用 saveLayer 隔离 PorterDuff.Mode.CLEAR 的影响，避免污染子 View
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)

        // 1. 画满蒙层颜色
        canvas.drawColor(maskColor)

        // 2. 用 CLEAR 混合模式在蒙层上挖所有镂空区域
        if (holeRects.isNotEmpty()) {
            // The xfermode is set only while the holes are drawn and reset afterwards, so paint is
            // left in its normal mode.
            paint.xfermode = clearMode

            for (i in holeRects.indices) {
                val rect = holeRects[i]
                // getOrNull falls back to a rectangle with radius 0 if the parallel lists are ever
                // shorter than holeRects.
                val shape = holeShapes.getOrNull(i) ?: GuideStep.Shape.ROUND_RECT
                val radius = holeRadii.getOrNull(i) ?: 0f

                when (shape) {
                    GuideStep.Shape.OVAL -> canvas.drawOval(rect, paint)
                    GuideStep.Shape.ROUND_RECT -> canvas.drawRoundRect(
                        rect, radius, radius, paint
                    )
                }
            }

            paint.xfermode = null
        }

        // 3. 恢复 Layer，蒙层以 SrcOver 模式叠加到底层内容上
        canvas.restoreToCount(saveCount)

        // 4. 绘制子 View（inflated 内容视图）
        super.dispatchDraw(canvas)
    }

    // ================================================================
    //  生命周期
    // ================================================================

    override fun onDetachedFromWindow() {
        // The mask is emptied on detach: its callbacks are cleared, and attaching it again shows
        // no holes or click handling until showStep and a new listener are set.
        super.onDetachedFromWindow()
        // 清理引用，防止内存泄漏
        // 取消动画，防止动画中的 View 持有已移除的蒙层引用导致泄漏
        inflatedView?.animate()?.cancel()
        inflatedView = null
        step = null
        onKnownClickListener = null
        onOutsideClick = null
        holeRects.clear()
        holeShapes.clear()
        holeRadii.clear()
    }


    // ================================================================
    //  内容布局
    // ================================================================

    /**
     * 内容视图的布局行为。
     *
     * 如果内容视图测量后占满整个蒙层，则铺满显示；否则以锚点包围盒为参照，
     * 按 [GuideStep.gravity] 和偏移放置，并限制在蒙层范围内。
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val s = step
        val bubble = inflatedView
        // Without a step or a content child, default FrameLayout layout is used.
        if (s == null || bubble == null || bubble.parent !== this) {
            super.onLayout(changed, left, top, right, bottom)
            return
        }

        val w = right - left
        val h = bottom - top

        // 测量内容视图：MATCH_PARENT 取精确尺寸，否则最多为蒙层尺寸
        val bubbleLp = bubble.layoutParams
        // A content root sized MATCH_PARENT gets the mask's exact size; any other size may be at
        // most the mask's size.
        val widthSpec = if (bubbleLp.width == LayoutParams.MATCH_PARENT) {
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY)
        } else {
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST)
        }
        val heightSpec = if (bubbleLp.height == LayoutParams.MATCH_PARENT) {
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
        } else {
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST)
        }

        bubble.measure(widthSpec, heightSpec)

        val bw = bubble.measuredWidth
        val bh = bubble.measuredHeight

        // 内容占满整个蒙层时直接铺满
        val bounds = computeHoleBounds()
        // Content as big as the mask in both directions fills it; gravity and offsets are then
        // ignored.
        if (bw >= w && bh >= h) {
            bubble.layout(0, 0, w, h)
            return
        }

        // 放置：以锚点包围盒为参照，应用对齐和偏移
        val hGravity = s.gravity and Gravity.HORIZONTAL_GRAVITY_MASK
        // Gravity values outside the listed cases add nothing, so on that axis the position is
        // just the offset from the mask's edge.
        val vGravity = s.gravity and Gravity.VERTICAL_GRAVITY_MASK
        // Offsets are added to the gravity position, and the sum is clamped after.
        var xPos = dpToPx(s.offsetXDp)
        var yPos = dpToPx(s.offsetYDp)

        // LEFT puts the content's right edge on the box's left edge, and RIGHT puts its left edge
        // on the box's right edge; the content sits beside the holes, not over them.
        when (hGravity) {
            Gravity.CENTER_HORIZONTAL, Gravity.CENTER -> {
                xPos += (bounds.centerX() - bw / 2f).toInt()
            }
            Gravity.START, Gravity.LEFT -> {
                xPos += bounds.left.toInt() - bw
            }
            Gravity.END, Gravity.RIGHT -> {
                xPos += bounds.right.toInt()
            }
        }

        // Example: box bottom 248 with BOTTOM places the content's top at y=248; TOP with height
        // 80 places it at 192-80=112.
        when (vGravity) {
            Gravity.CENTER_VERTICAL, Gravity.CENTER -> {
                yPos += (bounds.centerY() - bh / 2f).toInt()
            }
            Gravity.TOP -> {
                yPos += bounds.top.toInt() - bh
            }
            Gravity.BOTTOM -> {
                yPos += bounds.bottom.toInt()
            }
        }

        // 确保内容始终显示在屏幕内
        xPos = xPos.coerceIn(0, (w - bw).coerceAtLeast(0))
        // Clamping keeps the content inside the mask; when the content is larger than the mask,
        // the upper bound is 0 and it is pinned to the edge.
        yPos = yPos.coerceIn(0, (h - bh).coerceAtLeast(0))

        // Example: box centre x 125, content 200×80, CENTER_HORIZONTAL|BOTTOM, mask width 1080:
        // x=25, y=248, layout (25,248,225,328).
        bubble.layout(xPos, yPos, xPos + bw, yPos + bh)
    }

    // ================================================================
    //  触摸处理
    // ================================================================

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Only ACTION_UP counts as a tap, and the hole test uses the lift point; taps inside a
        // hole are still consumed and do not reach the anchor.
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x
            val y = event.y

            val insideAnyHole = holeRects.any { rect ->
                rect.contains(x, y)
            }

            // Child views such as the known button get touches first, so a click on a clickable
            // content view does not reach this branch.
            if (!insideAnyHole) {
                onOutsideClick?.invoke()
                if (dismissOnTouchOutside) {
                    onKnownClickListener?.invoke()
                }
            }
        }
        // 始终消费事件，确保蒙层下方不会穿透
        return true
    }

    companion object {

        /**
         * 安全地将视图从其父 ViewGroup 移除。
         *
         * @param view 需要移除的视图
         */
        fun removeFromParent(view: ViewGroup?) {
            // A view with no parent, or a null view, is left as it is.
            val parent = view?.parent as? ViewGroup ?: return
            parent.removeView(view)
        }
    }
}

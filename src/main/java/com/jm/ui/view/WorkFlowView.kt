/*
 * Draws a horizontal workflow of steps as a row of circles joined by lines, with a label under
 * each circle, styled by each step's state (normal, current, done, error). Measuring drives
 * everything: onMeasure calls measureHeight, which builds one StaticLayout per step, then
 * updateLayout uses those layouts and the measured size to fill circleY, textY, circlePositions
 * and the connector arrays. onDraw only reads that cached geometry, drawing every step through
 * drawStep and its per-state helper, then each connector through drawConnector. Circle x positions
 * mirror when the layout direction is right-to-left.
 */
package com.jm.ui.view

import android.annotation.TargetApi
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.core.view.ViewCompat
import com.jd.jmworkstation.R
import kotlin.math.max
import kotlin.math.min

/**
 * 流程view
 */
class WorkFlowView : View {
    //圆点y坐标
    private var circleY = 0

    //文字行y坐标
    private var textY = 0

    //圆点x坐标的集合
    private var circlePositions: IntArray? = null

    //连线起始x位置集合
    private var lineStarts: IntArray? = null

    //连线结束x位置集合
    private var lineEnds: IntArray? = null
    /**
     * Built once in initPaints from the colours read in readAttributes, so attribute values must
     * be set before initPaints runs.
     */
    private lateinit var paintLine: Paint
    private lateinit var paintLineError: Paint
    private lateinit var paintLineDashed: Paint
    private lateinit var paintLineNormal: Paint
    private lateinit var paintCircle: Paint
    private lateinit var paintNormal: Paint
    private lateinit var paintError: Paint
    private lateinit var paintCircleLite: Paint
    private lateinit var paintText: TextPaint
    private var strokeWidth = 1
    private var lineColor = 0
    private var errorColor = 0
    private var normalColor = 0
    private var textColor = 0
    private var doneTextColor = 0
    private var textSize = 12
    /**
     * Circle radius in pixels; also offsets connector ends and sets the minimum half-width
     * reserved for the first and last circle.
     */
    private var circleRadius = 50
    private var currentColor = 0
    private var circleLiteColor = 0
    private var labelSpacing = 4
    /**
     * Each step's state picks its circle and text colour, and the state of the step after a
     * connector picks that connector's paint.
     */
    private var steps: List<Step>? = null
    private var textMaxLines = 2
    private var stepMaxLines = 4
    /**
     * Extra gap between a circle's edge and its connector ends; nothing here assigns it, so
     * connectors stay at 0 unless it is set.
     */
    private var lineGap = 0
    /**
     * One layout per step, by step index; rebuilt on every height measurement, and read when
     * placing the end circles and when drawing labels.
     */
    private var layouts: ArrayList<StaticLayout>? = null
    private var startMargin: Int = 10
    private var endMargin: Int = 10


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Attributes are read only when an AttributeSet is given; otherwise the field defaults above
     * feed initPaints.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        if (attrs != null) {
            readAttributes(attrs, context)
        }
        initPaints()
    }

    /**
     * Current step: a filled circle in currentColor with a smaller dot of a third of the radius on
     * top. The label needs a layout, a step, a non-null name and a position at this index, or only
     * the circles are drawn.
     */
    private fun drawCurrentStep(canvas: Canvas, cx: Int, cy: Int, index: Int) {
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), circleRadius.toFloat(), paintCircle)
        canvas.drawCircle(
            cx.toFloat(), cy.toFloat(),
            circleRadius.toFloat() / 3, paintCircleLite
        )
        val staticLayout = layouts?.getOrNull(index) ?: return
        val step = steps?.getOrNull(index) ?: return
        val name = step.name ?: return
        val x = circlePositions?.getOrNull(index) ?: return
        // The label layout shares paintText, so setting its colour here changes the colour for
        // whichever label is drawn next. Each state helper sets its own colour before drawing.
        staticLayout.paint.color = currentColor
        drawStepText(canvas, name, staticLayout, x, textY)
    }

    /**
     * Done step: the same filled circle as the current step, with a white check mark instead of
     * the inner dot, and its label in doneTextColor.
     */
    private fun drawDoneStep(canvas: Canvas, cx: Int, cy: Int, index: Int) {
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), circleRadius.toFloat(), paintCircle)
        drawCheckIcon(canvas, cx, cy)
        val staticLayout = layouts?.getOrNull(index) ?: return
        val step = steps?.getOrNull(index) ?: return
        val name = step.name ?: return
        val x = circlePositions?.getOrNull(index) ?: return
        staticLayout.paint.color = doneTextColor
        drawStepText(canvas, name, staticLayout, x, textY)
    }

    /**
     * Draws the connector that runs from step index to step index + 1; its paint is chosen by the
     * state of step index + 1, not step index.
     */
    private fun drawConnector(index: Int, from: Float, canvas: Canvas) {
        val steps = steps ?: return
        val lineStarts = lineStarts ?: return
        val lineEnds = lineEnds ?: return
        // lineEnds has stepCount - 1 entries, so an index past the last connector is ignored.
        if (index >= lineEnds.size) {
            return
        }
        val step = steps.getOrNull(index + 1) ?: return
        val currentState = step.state
        val paintToEGame = when (currentState) {
            // Only the last connector can be dashed, and only if the final step is normal and has
            // isDash set. Other connectors into normal steps use the solid normal paint.
            Stat.STAT_NORMAL -> if (index == lineStarts.size - 1 && step.isDash) paintLineDashed else paintLineNormal
            Stat.STAT_ERROR -> paintLineError
            Stat.STAT_DONE -> paintLine
            Stat.STAT_CURRENT -> paintLine
        }
        canvas.drawLine(
            from,
            circleY.toFloat(),
            lineEnds[index].toFloat(),
            circleY.toFloat(),
            paintToEGame
        )
    }

    /**
     * Error step: a circle in the error-line paint's colour with the small lite dot in the middle,
     * and the label in errorColor.
     */
    private fun drawErrorStep(canvas: Canvas, cx: Int, cy: Int, index: Int) {
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), circleRadius.toFloat(), paintLineError)
        canvas.drawCircle(
            cx.toFloat(), cy.toFloat(),
            circleRadius.toFloat() / 3, paintCircleLite
        )
        val staticLayout = layouts?.getOrNull(index) ?: return
        val step = steps?.getOrNull(index) ?: return
        val name = step.name ?: return
        val x = circlePositions?.getOrNull(index) ?: return
        staticLayout.paint.color = errorColor
        drawStepText(canvas, name, staticLayout, x, textY)
    }

    /**
     * Normal step: a plain circle in normalColor, with no inner mark.
     */
    private fun drawNormalStep(canvas: Canvas, cx: Int, cy: Int, index: Int) {
        canvas.drawCircle(cx.toFloat(), cy.toFloat(), circleRadius.toFloat(), paintNormal)
        val staticLayout = layouts?.getOrNull(index) ?: return
        val step = steps?.getOrNull(index) ?: return
        val name = step.name?:return
        val x = circlePositions?.getOrNull(index) ?: return
        staticLayout.paint.color = normalColor
        drawStepText(canvas, name, staticLayout, x, textY)
    }

    /**
     * Draws two white strokes making a check mark inside a box centred on (cx, cy). With unit 2.3,
     * the half-width is 10.35 and the half-height 8.05, so the box is about 20 by 16 pixels after
     * truncation to int. The strokes' end points are fixed offsets from the box edges.
     */
    private fun drawCheckIcon(canvas: Canvas, cx: Int, cy: Int) {
        val paint = Paint() // 创建画笔
        paint.color = Color.WHITE
        paint.isAntiAlias = true
        paint.strokeWidth = 3f
        val unit = 2.3f.toDouble()
        val halfWidth = 4.5 * unit
        val halfHeight = unit * 3.5
        val rect = Rect(
            (cx - halfWidth).toInt(), (cy - halfHeight).toInt(),
            (cx + halfWidth).toInt(), (cy + halfHeight).toInt()
        )
        canvas.save() // 保存当前状态
        canvas.drawLine(
            rect.left.toFloat() + 1.15f,
            rect.bottom.toFloat() - 7.475f,
            rect.left.toFloat() + 7.475f,
            rect.bottom.toFloat() - 1.7249999f,
            paint
        )
        canvas.drawLine(
            rect.left.toFloat() + 6.325f,
            rect.bottom.toFloat() - 1.7249999f,
            rect.right.toFloat() - 1.7249999f,
            rect.top.toFloat() + 1.7249999f,
            paint
        )
        canvas.restore() // 恢复之前保存的状态
    }

    /**
     * Replaces the list and schedules a redraw only. Layouts, circle positions and connector
     * points are recomputed only when onMeasure runs again.
     */
    fun setSteps(steps: List<Step>) {
        this.steps = steps
        invalidate()
    }

    /**
     * Height is padding plus the circle diameter plus labelSpacing plus the tallest label. For
     * example, 0 padding, radius 50, spacing 4 and a 40 px label give 144. AT_MOST clamps this to
     * the spec size, EXACTLY uses the spec size, and UNSPECIFIED keeps 144.
     */
    private fun measureHeight(measureSpec: Int): Int {
        val specSize = getSpecSize(measureSpec)
        val specMode = MeasureSpec.getMode(measureSpec)
        var result = paddingTop + paddingBottom + circleRadius * 2 + labelSpacing
        if (steps?.isNotEmpty() == true) {
            // buildLayouts also refreshes the layouts field as a side effect, which updateLayout
            // depends on when it runs after this.
            result += buildLayouts()
        }
        var pendingIntent = when (specMode) {
            MeasureSpec.AT_MOST -> min(result.toDouble(), specSize.toDouble()).toInt()
            MeasureSpec.UNSPECIFIED -> result
            MeasureSpec.EXACTLY -> specSize
            else -> 0
        }
        return pendingIntent
    }

    /**
     * Order matters: textY depends on circleY, and connector points depend on circlePositions, so
     * the steps must run in this sequence.
     */
    private fun updateLayout() {
        circleY = getCircleY()
        circlePositions = getCirclePositions()
        textY = circleY + circleRadius + labelSpacing
        computeConnectorPoints()
    }

    private fun getSpecSize(measureSpec: Int): Int {
        return MeasureSpec.getSize(measureSpec)
    }

    /**
     * Centres the circle-plus-label block vertically inside the padding. Example: measuredHeight
     * 200, no padding, tallest label 40, radius 50, spacing 4 give block 94, extra 53 and circleY
     * 103.
     */
    private fun getCircleY(): Int {
        val contentHeight = measuredHeight - paddingTop - paddingBottom
        val blockHeight = getMaxTextHeight() + circleRadius + labelSpacing
        val extra = (contentHeight - blockHeight) / 2
        return paddingTop + extra + circleRadius
    }

    /**
     * 计算所有圆点的X坐标
     */
    private fun getCirclePositions(): IntArray {
        // The local copy reads the stepCount property once, so the array size and the branches
        // below agree.
        val stepCount = stepCount
        val positions = IntArray(stepCount)
        if (stepCount == 0) {
            return positions
        }
        when (stepCount) {
            1 -> {
                // A single step is centred horizontally, ignoring padding and margins.
                positions[0] = measuredWidth / 2
                return positions
            }

            2 -> {
                // Two steps sit at a third and two thirds of the width; for width 300 that is 100
                // and 200.
                positions[0] = (measuredWidth / 3)
                positions[1] = measuredWidth / 3 * 2
                return positions
            }

            else -> {
                // With three or more steps, the ends come from the label-aware end positions and
                // the inner steps are spaced evenly between them. Example, LTR: ends at 60 and 540
                // with 3 steps give spacing 240 and positions 60, 300, 540. The spacing is
                // truncated to int, so the last inner step can fall slightly short of even.
                positions[0] = startCirclePosition
                positions[stepCount - 1] = endCirclePosition
                val rawWidth = if (isRtl) {
                    positions[0] - positions[stepCount - 1]
                } else {
                    positions[stepCount - 1] - positions[0]
                }
                val spacing = (rawWidth / (stepCount - 1).toFloat()).toInt()
                if (isRtl) {
                    for (index in 1 until stepCount - 1) {
                        positions[index] = positions[index - 1] - spacing
                    }
                } else {
                    for (index in 1 until stepCount - 1) {
                        positions[index] = positions[index - 1] + spacing
                    }
                }
                return positions
            }
        }
    }

    private val stepCount: Int
        get() = steps?.size ?: 0

    /**
     * Each connector starts and ends offset inward from the two circle centres by radius plus
     * lineGap; in RTL the signs flip. Example: centres 60 and 300 with radius 50 and gap 0 give a
     * line from 110 to 250. With one step or none, the arrays keep their previous values.
     */
    private fun computeConnectorPoints() {
        val count = stepCount
        if (count <= 1) {
            return
        }
        val starts = IntArray(count - 1)
        val ends = IntArray(count - 1)
        val points = circlePositions?:return
        val offset = lineGap + circleRadius
        for (index in 1 until count) {
            if (isRtl) {
                starts[index - 1] = points[index - 1] - offset
                ends[index - 1] = points[index] + offset
            } else {
                starts[index - 1] = points[index - 1] + offset
                ends[index - 1] = points[index] - offset
            }
        }
        lineStarts = starts
        lineEnds = ends
    }

    /**
     * Returns 0 before buildLayouts has run or when there are no steps, which puts the circle
     * block centre slightly higher.
     */
    private fun getMaxTextHeight(): Int {
        val currentLayouts = layouts
        if (currentLayouts.isNullOrEmpty()) {
            return 0
        }
        var maxHeight = 0
        for (layout in currentLayouts) {
            maxHeight = max(layout.height, maxHeight)
        }
        return maxHeight
    }

    /**
     * 起始圆点的X坐标
     */
    private val startCirclePosition: Int
        get() {
            val staticLayout = layouts?.getOrNull(0) ?:
            return if (isRtl) {
                measuredWidth - paddingRight - startMargin - circleRadius
            } else {
                paddingLeft + circleRadius + startMargin
            }
            return if (isRtl) {
                measuredWidth - paddingRight - startMargin - max(getMaxLineWidth(staticLayout) / 2, circleRadius)
            } else {
                val lineWidth = getMaxLineWidth(staticLayout)
                return paddingLeft + max(lineWidth / 2, circleRadius) + startMargin
            }
        }

    /**
     * 结束圆点的X坐标
     */
    private val endCirclePosition: Int
        get() {
            // Mirror of startCirclePosition for the last step. It uses endMargin and the last
            // layout, anchored to the right edge in LTR and to the left edge in RTL.
            val staticLayout = layouts?.lastOrNull()
                ?: return if (isRtl) {
                    paddingLeft + endMargin + circleRadius
                } else {
                    measuredWidth - paddingRight - endMargin - circleRadius
                }
            if (isRtl) {
                return paddingLeft + endMargin + max(getMaxLineWidth(staticLayout) / 2, circleRadius)
            } else {
                val lineWidth = getMaxLineWidth(staticLayout)
                return measuredWidth - paddingRight - endMargin - max(lineWidth / 2, circleRadius)
            }
        }

    /**
     * Draws nothing until a non-zero height and at least one step exist. Circles and labels are
     * drawn first, then connectors; the connectors stop short of each circle, so the two do not
     * overlap.
     */
    override fun onDraw(canvas: Canvas) {
        if (height == 0) {
            return
        }
        if (stepCount == 0) {
            return
        }
        circlePositions?.let { positions ->
            for (index in 0 until minOf(stepCount, positions.size)) {
                drawStep(canvas, index, positions[index], circleY)
            }
        }
        lineStarts?.let { starts ->
            for (index in starts.indices) {
                drawConnector(index, starts[index].toFloat(), canvas)
            }
        }
    }

    /**
     * Width is always taken from the spec size. With no steps or zero width, the view collapses to
     * height 0 and the cached geometry is left unchanged.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val specSize = getSpecSize(widthMeasureSpec)
        if(stepCount ==0){
            setMeasuredDimension(specSize, 0)
            return
        }
        if (specSize == 0) {
            setMeasuredDimension(specSize, 0)
            return
        }
        val measureHeight = measureHeight(heightMeasureSpec)
        setMeasuredDimension(specSize, measureHeight)
        // Runs after setMeasuredDimension because the position getters read measuredWidth and
        // measuredHeight.
        updateLayout()
    }

    /**
     * 绘制单个节点（连线+状态点/文字），按状态绘制
     *
     * @param canvas
     * @param index
     * @param cx
     * @param cy
     */
    private fun drawStep(
        canvas: Canvas,
        index: Int,
        cx: Int,
        cy: Int
    ) {
        val step = steps?.getOrNull(index) ?: return
        // When the first step is not the start, a lead-in line is drawn from the left edge of the
        // view to just before its circle, in red if that step is in error.
        if (index == 0 && !step.isStart) {
            //首个节点不是起点时，在其左侧画线
            canvas.drawLine(
                0f, circleY.toFloat(), (cx - circleRadius - lineGap).toFloat(), circleY.toFloat(),
                if (step.state == Stat.STAT_ERROR) paintLineError else paintLine
            )
        }
        when (step.state) {
            Stat.STAT_NORMAL ->                 //普通状态
                drawNormalStep(canvas, cx, cy, index)

            Stat.STAT_CURRENT ->                 //当前状态
                drawCurrentStep(canvas, cx, cy, index)

            Stat.STAT_DONE ->                 //已完成状态
                drawDoneStep(canvas, cx, cy, index)

            Stat.STAT_ERROR ->                 //异常状态
                drawErrorStep(canvas, cx, cy, index)
        }
    }

    /**
     * 绘制文本
     *
     * @param canvas
     * @param text
     * @param staticLayout
     * @param x           段落展示中心的X坐标
     * @param y           文字起始Y
     */
    private fun drawStepText(
        canvas: Canvas,
        text: String,
        staticLayout: StaticLayout,
        x: Int,
        y: Int
    ) {
        // The layout is translated so its origin is at the circle's x; paintText is
        // centre-aligned, so each line is drawn centred on that x.
        if(text.isEmpty()) return
        canvas.save()
        canvas.translate(x.toFloat(), y.toFloat())
        staticLayout.draw(canvas)
        canvas.restore()
    }

    private fun buildLayouts(): Int {
        val steps = steps
        // 清除原有数据
        val newLayoutsList = ArrayList<StaticLayout>()
        var height = 0
        if (steps != null) {
            val stepCount = steps.size
            for (i in 0 until stepCount) {
                val step = steps[i]
                val pendingName = step.name
                // Every label is wrapped to the same fixed width, measured from a sample string in
                // the current text size, and is limited to two lines with an end ellipsis. Step
                // name is passed as a non-null CharSequence here.
                val supposedWidth = paintText.measureText("资料审核").toInt()
                var staticLayout = StaticLayout.Builder.obtain(pendingName, 0, pendingName.length, paintText,supposedWidth)
                    .setMaxLines(2)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .build()
                newLayoutsList.add(staticLayout)
                // The returned value is the tallest layout height, which measureHeight adds to the
                // view height.
                height = max(newLayoutsList[i].height, height)
            }
        }
        layouts = newLayoutsList
        return height
    }

    /**
     * Widest line of a wrapped label, truncated to int after each comparison; used to keep end
     * labels inside the view.
     */
    private fun getMaxLineWidth(layout: StaticLayout): Int {
        val lines = layout.lineCount
        var result = 0
        for (i in 0 until lines) {
            result = max(layout.getLineWidth(i), result.toFloat()).toInt()
        }
        return result
    }

    /**
     * 画笔初始化
     */
    private fun initPaints() {
        paintLine = Paint()
        paintLine.strokeWidth = strokeWidth.toFloat()
        paintLine.color = lineColor
        paintLine.isAntiAlias = true
        paintLineError = Paint()
        paintLineError.strokeWidth = strokeWidth.toFloat()
        paintLineError.color = errorColor
        paintLineError.isAntiAlias = true
        paintLineNormal = Paint()
        paintLineNormal.strokeWidth = strokeWidth.toFloat()
        paintLineNormal.color = normalColor
        paintLineNormal.isAntiAlias = true
        paintLineDashed = Paint()
        // The whole view is switched to a software layer, given together with the dashed paint.
        setLayerType(LAYER_TYPE_SOFTWARE, paintLineDashed)
        paintLineDashed.color = normalColor
        paintLineDashed.isAntiAlias = true
        paintLineDashed.strokeWidth = strokeWidth.toFloat()
        // Dash pattern of 16 px on and 4 px off, starting at phase 0.
        paintLineDashed.pathEffect = DashPathEffect(floatArrayOf(16f, 4f), 0f)
        paintCircle = Paint()
        paintCircle.isAntiAlias = true
        paintCircle.color = currentColor
        paintError = Paint()
        paintError.isAntiAlias = true
        paintError.color = errorColor
        paintNormal = Paint()
        paintNormal.isAntiAlias = true
        paintNormal.color = normalColor
        paintCircleLite = Paint()
        paintCircleLite.isAntiAlias = true
        paintCircleLite.color = circleLiteColor
        // Centre alignment here is what lets drawStepText centre labels on the circle x.
        paintText = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paintText.textAlign = Paint.Align.CENTER
        paintText.color = textColor
        paintText.isAntiAlias = true
        paintText.textSize = textSize.toFloat()
    }

    /**
     * True when the view's resolved layout direction is right-to-left; all position and connector
     * maths branch on it.
     */
    @get:TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private val isRtl: Boolean get() = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL

    /**
     * 读取属性
     */
    private fun readAttributes(attrs: AttributeSet, context: Context) {
        // Values are read by position in the styleable array; each call gives a fallback colour or
        // size used when the attribute is absent.
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.WorkFlowView)
        strokeWidth =
            attributes.getDimensionPixelSize(5, 1)
        lineColor = attributes.getColor(
            3,
            resources.getColor(android.R.color.holo_blue_bright)
        )
        errorColor = attributes.getColor(
            0,
            resources.getColor(android.R.color.holo_red_light)
        )
        normalColor = attributes.getColor(
            1,
            resources.getColor(android.R.color.darker_gray)
        )
        textColor = attributes.getColor(
            13,
            resources.getColor(android.R.color.black)
        )
        doneTextColor = attributes.getColor(
            14,
            resources.getColor(android.R.color.black)
        )
        textSize = attributes.getDimensionPixelSize(
            16, 12
        )
        circleRadius = attributes.getDimensionPixelSize(
            12, 50
        )
        currentColor = attributes.getColor(
            9,
            resources.getColor(android.R.color.holo_orange_light)
        )
        circleLiteColor = attributes.getColor(
            10,
            resources.getColor(android.R.color.holo_orange_dark)
        )
        labelSpacing = attributes.getDimensionPixelSize(
            15, 4
        )
        // The line limits are read and stored here, but buildLayouts uses its own fixed two-line
        // limit.
        textMaxLines = attributes.getInt(7, 2)
        stepMaxLines = attributes.getInt(6, 4)
        startMargin = attributes.getDimensionPixelSize(8, 10)
        endMargin = attributes.getDimensionPixelSize(2, 10)
        // Recycle must come after the last read, because the array cannot be used once it is
        // recycled.
        attributes.recycle()
    }

    companion object {
        /**
         * 默认 padding的距离
         */
        const val DEFAULT_PADDING = 8
    }
}

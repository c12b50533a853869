/*
 * Draws a horizontal row of step markers joined by connector lines, with a wrapped label under
 * each marker and, optionally, each step's stage number inside normal and current markers. Steps
 * arrive through setSteps, which requests a new layout. onMeasure then builds one StaticLayout per
 * label, picks the height, and computes the marker row's y, each marker's x and each connector's
 * span, all kept in fields that onDraw reads. Drawing paints every connector first and then every
 * marker, choosing icons and colours by each step's state. Right-to-left layout mirrors the marker
 * order and the connector insets.
 */
package com.jm.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.jd.jmworkstation.R
import kotlin.math.max
import kotlin.math.min

/**
 * Styling comes only from XML attributes read once in init; without an AttributeSet the colours
 * and icon resources stay 0 and only the numeric defaults below apply.
 */
class CStepView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    companion object {
        const val MAX_STEPS = 8
    }

    /**
     * Connector colours, chosen in drawConnector by the state of the step that a connector leads
     * into.
     */
    @ColorInt
    private var colorError: Int = 0
    @ColorInt
    private var colorNormal: Int = 0
    @ColorInt
    private var colorDone: Int = 0
    @ColorInt
    private var colorCurrent: Int = 0

    /**
     * Label colours per state, assigned to the shared label paint just before each label is drawn.
     */
    @ColorInt
    private var errorTextColor: Int = 0
    @ColorInt
    private var normalTextColor: Int = 0
    @ColorInt
    private var doneTextColor: Int = 0
    @ColorInt
    private var currentTextColor: Int = 0

    /**
     * Normal and current steps draw one icon each; done and error steps draw their circle resource
     * first and their icon over it, both centred on the marker point.
     */
    @DrawableRes
    private var normalIconRes: Int = 0
    @DrawableRes
    private var errorCircleRes: Int = 0
    @DrawableRes
    private var currentIconRes: Int = 0
    @DrawableRes
    private var doneCircleRes: Int = 0
    @DrawableRes
    private var errorIconRes: Int = 0
    @DrawableRes
    private var doneIconRes: Int = 0

    /**
     * Added to circleRadius to set how far a connector end sits from a marker centre; nothing here
     * assigns it, so it stays 0.
     */
    private var lineGap: Int = 0
    private var strokeWidth = 1
    private var textSize = 12
    /**
     * Reserved twice in the height, used as the minimum half-width at both row ends, and used as
     * the side length basis for bitmaps made from non-bitmap drawables.
     */
    private var circleRadius = 50
    private var labelSpacing = 4
    private var startMargin = 10
    private var endMargin = 10
    /**
     * Pulled in from both ends of every connector, with the sign mirrored in RTL.
     */
    private var lineInset = 0

    // Paints
    private lateinit var paintLine: Paint
    /**
     * Used for connectors whose target step has isDash set.
     */
    private lateinit var paintLineDashed: Paint
    private lateinit var paintImg: Paint
    /**
     * Shared by every label StaticLayout, so its colour is whatever the most recently drawn label
     * set.
     */
    private lateinit var paintText: TextPaint
    private lateinit var paintNumber: TextPaint

    // Computed layout data
    private var labelLayouts = ArrayList<StaticLayout>()
    /**
     * Vertical centre of every marker; textY is the top of the label row.
     */
    private var circleY = 0
    private var textY = 0
    /**
     * One marker centre per step; lineStarts and lineEnds hold one entry per gap between
     * neighbours, so stepCount - 1 entries.
     */
    private var circlePositions: IntArray? = null
    private var lineStarts: IntArray? = null
    private var lineEnds: IntArray? = null
    private var steps: List<Step> = ArrayList()

    /**
     * Label lines allowed before ellipsizing; measureCharCount sets the shared label wrap width
     * and is clamped to 1..10 in readAttributes.
     */
    private var maxLines = 2
    private var measureCharCount = 4
    private var numberTextSize = 10f

    private var showNumbers = true

    /**
     * Attributes must be read before initPaints, because the paints copy strokeWidth, textSize and
     * numberTextSize when they are created.
     */
    init {
        if (attrs != null) {
            readAttributes(attrs, context)
        }
        initPaints()
    }

    /**
     * 绘制当前步骤圆点
     */
    private fun drawCurrent(canvas: Canvas, x: Int, y: Int, position: Int) {
        drawIcon(currentIconRes, canvas, x, y)

        // The number paint centres text horizontally on x; adding half the text bounds height to y
        // roughly centres the glyphs vertically, e.g. bounds 14 high at y 78 gives baseline 85.
        if (showNumbers){
            paintNumber.apply {
                color = Color.WHITE
            }
            val rect = Rect()
            val stepStr = steps.getOrNull(position)?.stage.toString()
            paintNumber.getTextBounds(stepStr, 0, stepStr.length, rect)

            canvas.drawText(stepStr, x.toFloat(), y + rect.height() / 2f, paintNumber)
        }

        val label = labelLayouts.getOrNull(position)
        label?.let {
            it.paint.color = currentTextColor
            // This return leaves drawCurrent entirely when no marker position was computed,
            // skipping the label.
            val posX = circlePositions?.getOrNull(position) ?: return
            drawLabel(canvas, steps.getOrNull(position)?.name ?: "", it, posX, textY)
        }
    }

    private fun drawDone(canvas: Canvas, x: Int, y: Int, position: Int) {
        drawIcon(doneCircleRes, canvas, x, y)
        drawIcon(doneIconRes, canvas, x, y)

        val label = labelLayouts.getOrNull(position)
        label?.let {
            // A done step that is last in the list takes the current text colour instead of the
            // done colour.
            it.paint.color = if (position == steps.lastIndex) currentTextColor else doneTextColor
            val posX = circlePositions?.getOrNull(position) ?: return
            drawLabel(canvas, steps.getOrNull(position)?.name ?: "", it, posX, textY)
        }
    }

    private fun drawError(canvas: Canvas, x: Int, y: Int, position: Int) {

        // Circle first, then icon, so the icon lies on top.
        drawIcon(errorCircleRes, canvas, x, y)
        drawIcon(errorIconRes, canvas, x, y)

        val label = labelLayouts.getOrNull(position)
        label?.let {
            it.paint.color = errorTextColor
            val posX = circlePositions?.getOrNull(position) ?: return
            drawLabel(canvas, steps.getOrNull(position)?.name ?: "", it, posX, textY)
        }
    }

    /**
     * The bitmap keeps its own pixel size rather than being scaled to circleRadius, and is centred
     * on (x, y): a 40x40 bitmap at (500, 78) fills 480..520 by 58..98.
     */
    private fun drawIcon(id: Int, canvas: Canvas, x: Int, y: Int) {
        val bmp = loadBitmap(id)
        val w = bmp.width
        val h = bmp.height
        val drawX = x - (w / 2)
        val drawY = y - (h / 2)
        val dst = Rect(drawX, drawY, drawX + w, drawY + h)
        canvas.drawBitmap(bmp, null, dst, paintImg)
    }

    /**
     * Connector position spans from lineStarts[position], passed in as x, to lineEnds[position];
     * its dash style and colour come from step position + 1, the step the line leads into.
     */
    private fun drawConnector(position: Int, x: Float, canvas: Canvas) {

        val step = steps.getOrNull(position + 1)
        if (step != null) {
            val paint = if (step.isDash) {
                paintLineDashed
            } else {
                paintLine
            }
            paint.color = when (step.state) {
                Stat.STAT_ERROR -> {
                    colorError
                }
                Stat.STAT_NORMAL -> {
                    colorNormal
                }
                Stat.STAT_CURRENT -> {
                    colorCurrent
                }
                Stat.STAT_DONE -> {
                    colorDone
                }
            }
            lineEnds?.getOrNull(position)?.let {
                // Negating the inset in RTL still pulls both ends toward the middle, because RTL
                // starts lie to the right of their ends.
                val inset = if (isRtl) -lineInset else lineInset
                canvas.drawLine(
                    x + inset, circleY.toFloat(), it - inset.toFloat(),
                    circleY.toFloat(), paint
                )
            }
        }

    }

    private fun drawNormal(canvas: Canvas, x: Int, y: Int, position: Int) {

        drawIcon(normalIconRes, canvas, x, y)

        if (showNumbers){
            paintNumber.apply {
                // Normal steps draw the number in a fixed grey rather than a configurable colour.
                color = Color.parseColor("#8C8C8C")
            }
            val rect = Rect()
            val stepStr = steps.getOrNull(position)?.stage.toString()
            paintNumber.getTextBounds(stepStr, 0, stepStr.length, rect)

            canvas.drawText(stepStr, x.toFloat(), y + rect.height() / 2f, paintNumber)
        }

        val label = labelLayouts.getOrNull(position)
        label?.let {
            it.paint.color = normalTextColor
            val posX = circlePositions?.getOrNull(position) ?: return
            drawLabel(canvas, steps.getOrNull(position)?.name ?: "", it, posX, textY)
        }
    }

    /**
     * 绘制步骤圆点
     */
    private fun drawStep(canvas: Canvas, position: Int, x: Int, y: Int) {
        // Each state goes to one drawer, which also draws that step's number, if any, and its
        // label.
        val step = steps.getOrNull(position) ?: return
        when(step.state){

            Stat.STAT_NORMAL -> {
                drawNormal(canvas, x, y, position)
            }
            Stat.STAT_ERROR -> {
                drawError(canvas, x, y, position)
            }
            Stat.STAT_DONE -> {
                drawDone(canvas, x, y, position)
            }
            Stat.STAT_CURRENT -> {
                drawCurrent(canvas, x, y, position)
            }
        }
    }

    /**
     * LTR example: width 1000, no padding, startMargin and endMargin 10, radius 50 and labels
     * narrower than 100 give a first centre of 60 and a last of 940; with three steps the middle
     * centre is 500.
     */
    private fun computeCirclePositions(): IntArray {
        val stepCount = stepCount
        val circles = IntArray(stepCount)
        // Zero steps yields an empty array; a single step is centred on the full measured width,
        // ignoring padding and margins.
        if (stepCount == 0) {
            return circles
        }
        if (stepCount == 1) {
            circles[0] = measuredWidth / 2
            return circles
        }

        circles[0] = startCirclePosition
        circles[stepCount - 1] = endCirclePosition

        // 计算起点与终点之间间隔
        val internalWidth = if (isRtl)
            (circles[0] - circles[stepCount - 1]).toFloat()
        else
            (circles[stepCount - 1] - circles[0]).toFloat()
        // Integer truncation leaves the remainder in the last gap: from 60 to 940 with four steps,
        // space is 293, giving 60, 353, 646, 940 and a last gap of 294.
        val space = (internalWidth / (stepCount - 1)).toInt()


        // In RTL the inner centres step leftward, since the first centre lies at the right edge.
        if (isRtl) {
            for (i in 1..stepCount - 2) {
                circles[i] = circles[i - 1] - space
            }
        }else{
            for (i in 1..stepCount - 2) {
                circles[i] = circles[i - 1] + space
            }
        }
        return circles
    }

    /**
     * Example: height 200, no padding, tallest label 40, radius 50, spacing 4 give internalHeight
     * 56, frontSpace 28 and circleY 78; updateLayout then puts textY at 132.
     */
    private fun computeCircleY(): Int {
        // 计算用作内部内容的高度。这是总视图高度减去填充和标签的高度。
        // 然后进一步划分为使圆圈垂直居中
        // 可用于填充字符串的空间。
        // 计算圆圈的开头，偏移所有计算的填充和空间。
        val internalHeight =
            measuredHeight - paddingTop - paddingBottom - (maxTextHeight + circleRadius * 2 + labelSpacing)
        // If the view is shorter than its content, internalHeight is negative and the circles move
        // up past paddingTop.
        val frontSpace = internalHeight / 2
        return paddingTop + frontSpace + circleRadius
    }

    /**
     * The last centre sits endMargin plus the larger of half the last label's widest line and
     * circleRadius from the far edge. It reads labelLayouts.last(), so labels must already be laid
     * out by measureHeight.
     */
    private val endCirclePosition: Int
        get() = if (isRtl) {
            paddingLeft + endMargin + max(
                maxLineWidth(labelLayouts.last()) / 2,
                circleRadius
            )
        } else {
            measuredWidth - paddingRight - endMargin - max(
                maxLineWidth(labelLayouts.last()) / 2,
                circleRadius
            )
        }

    /**
     * Height of the tallest label, or 0 before any labels are laid out.
     */
    private val maxTextHeight: Int
        get() {
            if (labelLayouts.isEmpty()) {
                return 0
            }
            var height = 0
            for (layout in labelLayouts) {
                height = max(layout.height, height)
            }
            return height
        }

    private val startCirclePosition: Int
        get() {
            if (isRtl) {
                var width = circleRadius
                val startLabel = labelLayouts.getOrNull(0)
                if (startLabel != null) {
                    width = maxLineWidth(startLabel) / 2
                }
                return measuredWidth - paddingRight - startMargin - max(width, circleRadius)
            } else {
                var width = circleRadius
                val startLabel = labelLayouts.getOrNull(0)
                if (startLabel != null) {
                    width = maxLineWidth(startLabel) / 2
                }
                return paddingLeft + max(width, circleRadius) + startMargin
            }
        }

    private val stepCount: Int
        get() = steps.size

    /**
     * An empty name draws nothing. The restore sits in finally so the translation never carries
     * into later drawing, even if drawing the layout throws.
     */
    private fun drawLabel(canvas: Canvas, text: String, layout: StaticLayout, x: Int, y: Int) {

        if (text.isEmpty()) {
            return
        }
        val saveCount = canvas
            .save()
        canvas.translate(x.toFloat(), y.toFloat())
        try {
            layout.draw(canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * A BitmapDrawable supplies its own bitmap; a GradientDrawable is rasterised into a square of
     * side twice circleRadius; any other drawable, or none, yields a blank transparent square of
     * that size.
     */
    private fun loadBitmap(@DrawableRes id: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, id)
        return if (drawable is BitmapDrawable) {
            drawable.bitmap
        } else if (drawable is GradientDrawable) {
            val bitmap = Bitmap.createBitmap(
                circleRadius * 2,
                circleRadius * 2,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, canvas.width, canvas.height)
            drawable.draw(canvas)
            bitmap
        } else {
            Bitmap.createBitmap(
                circleRadius * 2,
                circleRadius * 2,
                Bitmap.Config.ARGB_8888
            )
        }
    }

    /**
     * Returns the widest line, truncated to pixels. The layout's own width is the fixed wrap
     * width, so a short label's actual lines are narrower than it.
     */
    private fun maxLineWidth(layout: StaticLayout): Int {
        var max = 0
        for (i in 0 until layout.lineCount) {
            max = max(layout.getLineWidth(i), max.toFloat()).toInt()
        }
        return max
    }

    private fun initPaints() {
        paintLine = Paint()
        paintLine.strokeWidth = strokeWidth.toFloat()
        paintLine.isAntiAlias = true

        paintLineDashed = Paint()
        // Puts the whole view on a software layer drawn with this paint, so the dash effect is
        // rendered in software.
        setLayerType(LAYER_TYPE_SOFTWARE, paintLineDashed)
        paintLineDashed.isAntiAlias = true
        paintLineDashed.strokeWidth = strokeWidth.toFloat()
        // Dashes of 16 px with 4 px gaps, starting on a dash.
        paintLineDashed.pathEffect = DashPathEffect(floatArrayOf(16f, 4f), 0f)

        paintImg = Paint()

        paintText = TextPaint(Paint.ANTI_ALIAS_FLAG)
        // With centre alignment, each label line that StaticLayout draws from x 0, after
        // drawLabel's translate, is centred on the marker's x.
        paintText.textAlign = Paint.Align.CENTER
        paintText.isAntiAlias = true
        paintText.textSize = textSize.toFloat()

        paintNumber = TextPaint(Paint.ANTI_ALIAS_FLAG)
        paintNumber.textAlign = Paint.Align.CENTER
        paintNumber.isAntiAlias = true
        paintNumber.textSize = numberTextSize
    }

    private val isRtl: Boolean
        get() = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL

    /**
     * Order matters: textY depends on circleY, and the connector spans read circlePositions. All
     * of it relies on labelLayouts built earlier in the same measure pass.
     */
    private fun updateLayout() {
        circleY = computeCircleY()
        circlePositions = computeCirclePositions()
        textY = circleY + circleRadius + labelSpacing
        computeLinePositions()
    }

    private fun measureHeight(measureSpec: Int): Int {
        var specSize = MeasureSpec.getSize(measureSpec)
        val mode = MeasureSpec.getMode(measureSpec)
        // Height needs the full circle diameter, the spacing and the tallest label; computeCircleY
        // later subtracts the same diameter, so the whole circle lies inside the centred block.
        var desired = (paddingTop + paddingBottom + circleRadius * 2 + labelSpacing)
        if (steps.isNotEmpty()) {
            // The labels are built before the mode is checked, so they are rebuilt in every mode,
            // even EXACTLY, which updateLayout needs. Example: no padding, radius 50, spacing 4
            // and tallest label 40 give 144.
            desired += layoutLabels()
        }
        when (mode) {
            MeasureSpec.EXACTLY -> {
                // nothing to do
            }
            // AT_MOST 120 with desired 144 gives 120, leaving computeCircleY a negative internal
            // height.
            MeasureSpec.AT_MOST -> specSize = min(desired, specSize)
            MeasureSpec.UNSPECIFIED -> specSize = desired
            else -> specSize = 0
        }
        return specSize
    }

    /**
     * LTR example: lineGap 0, radius 50 and centres 60 and 500 give a connector from 110 to 450;
     * RTL subtracts at the start and adds at the end instead.
     */
    private fun computeLinePositions() {
        val stepCount = stepCount
        if (stepCount == 0) {
            return
        }
        lineStarts = IntArray(stepCount - 1)
        lineEnds = IntArray(stepCount - 1)
        val growthCircle = lineGap + circleRadius

        for (i in 1 until  stepCount) {
            if (isRtl) {
                // The get(...)?.let wrappers only read the slot, which is 0 in the fresh array;
                // the set inside does the work.
                lineStarts?.get(i - 1)?.let { lineStarts?.set(i - 1, circlePositions?.get(i - 1)?.minus(growthCircle) ?: 0) }
                lineEnds?.get(i - 1)?.let { lineEnds?.set(i - 1, circlePositions?.get(i)?.plus(growthCircle) ?: 0) }
            } else {
                lineStarts?.get(i - 1)?.let { lineStarts?.set(i - 1, circlePositions?.get(i - 1)?.plus(growthCircle) ?: 0) }
                lineEnds?.get(i - 1)?.let { lineEnds?.set(i - 1, circlePositions?.get(i)?.minus(growthCircle) ?: 0) }
            }
        }
    }

    /**
     * Rebuilds labelLayouts from scratch, one per step in step order, and returns the tallest
     * layout height.
     */
    private fun layoutLabels(): Int {
        var maxHeight = 0
        labelLayouts = ArrayList()
        var i = 0
        val n = steps.size
        while (i < n) {
            val label = steps[i].name
            val paint = paintText
            // Every label wraps at the measured width of the first measureCharCount characters of
            // a fixed string, so all labels share one wrap width regardless of their own text; the
            // 1..10 clamp keeps subSequence inside the string.
            val lineWidth =
                paint.measureText(
                    ("资料审核中资料审核中资料审核中资料审核中资料审核中资料审核中" +
                            "资料审核中资料审核中资料审核中资料审核中资料审核中资料审核中")
                        .subSequence(0, measureCharCount)
                        .toString()
                ).toInt()
            // Text beyond maxLines is cut with an ellipsis at the end of the last kept line.
            val sl = StaticLayout.Builder.obtain(label, 0, label.length, paint, lineWidth)
                .setMaxLines(maxLines)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setEllipsize(TextUtils.TruncateAt.END)
                .build()
            labelLayouts.add(sl)
            maxHeight = max(labelLayouts[i].height, maxHeight)
            i++
        }
        return maxHeight
    }

    /**
     * Takes the spec's size whatever the mode, so an UNSPECIFIED spec with size 0 makes onMeasure
     * report zero height.
     */
    private fun measureWidth(measureSpec: Int): Int {
        return MeasureSpec.getSize(measureSpec)
    }

    private fun readAttributes(attrs: AttributeSet, context: Context) {
        val styleable = R.styleable.CStepView
        val attributes = context.obtainStyledAttributes(attrs, styleable, 0, 0)
        strokeWidth =
            attributes.getDimensionPixelSize(R.styleable.CStepView_csv_line_thick, 1)
        colorError = attributes.getColor(
            R.styleable.CStepView_csv_error_color,
            attributes.resources.getColor(android.R.color.holo_red_dark)
        )
        colorCurrent = attributes.getColor(
            R.styleable.CStepView_csv_current_color,
            attributes.resources.getColor(android.R.color.holo_blue_light)
        )
        colorDone = attributes.getColor(
            R.styleable.CStepView_csv_done_color,
            attributes.resources.getColor(android.R.color.holo_blue_light)
        )
        colorNormal = attributes.getColor(
            R.styleable.CStepView_csv_normal_color,
            attributes.resources.getColor(android.R.color.darker_gray)
        )

        errorTextColor = attributes.getColor(
            R.styleable.CStepView_csv_error_text_color,
            attributes.resources.getColor(android.R.color.holo_red_dark)
        )
        currentTextColor = attributes.getColor(
            R.styleable.CStepView_csv_current_text_color,
            attributes.resources.getColor(android.R.color.holo_blue_light)
        )
        doneTextColor = attributes.getColor(
            R.styleable.CStepView_csv_done_text_color,
            attributes.resources.getColor(android.R.color.holo_blue_light)
        )
        normalTextColor = attributes.getColor(
            R.styleable.CStepView_csv_normal_text_color,
            attributes.resources.getColor(android.R.color.darker_gray)
        )

        currentIconRes = attributes.getResourceId(R.styleable.CStepView_csv_current_icon, android.R.drawable.ic_menu_add)
        errorCircleRes = attributes.getResourceId(R.styleable.CStepView_csv_error_circle_icon, android.R.drawable.ic_menu_add)
        normalIconRes = attributes.getResourceId(R.styleable.CStepView_csv_normal_icon, android.R.drawable.ic_menu_add)
        doneCircleRes = attributes.getResourceId(R.styleable.CStepView_csv_done_circle_icon, android.R.drawable.ic_menu_add)
        errorIconRes = attributes.getResourceId(R.styleable.CStepView_csv_error_icon, android.R.drawable.ic_menu_add)
        doneIconRes = attributes.getResourceId(R.styleable.CStepView_csv_done_icon, android.R.drawable.ic_menu_add)

        textSize =
            attributes.getDimensionPixelSize(R.styleable.CStepView_csv_text_size, textSize)
        circleRadius =
            attributes.getDimensionPixelSize(R.styleable.CStepView_csv_circle_radius, circleRadius)
        lineInset =
            attributes.getDimensionPixelSize(R.styleable.CStepView_csv_circle_line_inset, lineInset)
        labelSpacing =
            attributes.getDimensionPixelSize(R.styleable.CStepView_csv_label_spacing, labelSpacing)
        maxLines =
            attributes.getInt(R.styleable.CStepView_csv_max_lines, maxLines)
        measureCharCount =
            attributes.getInt(R.styleable.CStepView_csv_auto_measure_char_use, measureCharCount)
        // The number size falls back to 20 px here, not to numberTextSize's initial value.
        numberTextSize =
            attributes.getDimensionPixelSize(R.styleable.CStepView_csv_number_text_size, 20).toFloat()
        showNumbers =
            attributes.getBoolean(R.styleable.CStepView_csv_show_number, showNumbers)

        // Bounds the character count used for the label wrap width.
        if (measureCharCount > 10){
            measureCharCount = 10
        }else if (measureCharCount < 1){
            measureCharCount = 1
        }
        startMargin =
            attributes.getDimensionPixelSize(R.styleable.CStepView_csv_start_margin, startMargin)
        endMargin =
            attributes.getDimensionPixelSize(R.styleable.CStepView_csv_end_margin, endMargin)

        // The TypedArray must be recycled once all values are read.
        attributes.recycle()
    }


    /**
     * Connectors are drawn before the markers, so each marker's icon paints over anything beneath
     * it.
     */
    override fun onDraw(canvas: Canvas) {
        // 如果无法确定高度，则退出。
        if (height == 0) {
            return
        }
        // 如果没有步骤要绘制，就退出。
        if (stepCount == 0) {
            return
        }
        // 绘制线段。
        lineStarts?.let {
            for (i in it.indices) {
                drawConnector(i, it[i].toFloat(), canvas)
            }
        }

        // 绘制圆圈。
        for (i in 0 until stepCount) {
            val circlePosition = circlePositions?.getOrNull(i)
            circlePosition?.let {
                drawStep(canvas, i, it, circleY)
            }
        }
    }

    /**
     * Zero steps or zero width gives height 0 and skips updateLayout, leaving earlier positions as
     * they were; onDraw then exits on height 0.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val measuredWidth = measureWidth(widthMeasureSpec)
        if (stepCount == 0) {
            setMeasuredDimension(measuredWidth, 0)
            return
        }
        if (measuredWidth == 0) {
            setMeasuredDimension(measuredWidth, 0)
            return
        }
        setMeasuredDimension(measuredWidth, measureHeight(heightMeasureSpec))
        // Runs after setMeasuredDimension because computeCircleY and computeCirclePositions read
        // measuredHeight and measuredWidth.
        updateLayout()
    }

    /**
     * requestLayout leads to onMeasure, which rebuilds the labels and positions for the new list;
     * invalidate alone would redraw with the old layout data.
     */
    fun setSteps(steps: List<Step>) {
        this.steps = steps
        invalidate()
        requestLayout()
    }
}

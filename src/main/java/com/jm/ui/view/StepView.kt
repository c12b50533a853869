/*
 * Draws a horizontal row of step icons joined by connector lines, with a wrapped, ellipsized name
 * label under each icon, and picks icon, line color and text color from each step's state. The
 * init block reads styled attributes before building the paints, so stroke width and text size
 * come from XML. setSteps stores the list and requests a layout. onMeasure builds the label
 * layouts to size the height, then updateLayout fills the shared position arrays and Y values that
 * onDraw reads. Right-to-left layout direction mirrors every X computation, so the first step sits
 * at the right edge.
 */
package com.jm.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.jd.jmworkstation.R
import kotlin.math.max
import kotlin.math.min

/**
 * A view to show a stepper with name of each step below its icon.
 *
 * The connector before a step is drawn as a dashed line if that step is dashed (define in [Step]).
 */
class StepView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attributeSet, defStyleAttr) {
    /**
     * Paints are lateinit and are created once in initPaints from the init block, so they exist
     * before any measure or draw.
     */
    private lateinit var paintLine: Paint
    private lateinit var paintLineDashed: Paint
    private lateinit var paintImg: Paint
    private lateinit var paintText: TextPaint
    /**
     * Line colors, chosen by the state of the step a connector leads into; they default to system
     * colors when the attribute is missing.
     */
    private var errorLineColor: Int = 0
    private var normalLineColor: Int = 0
    private var doneLineColor: Int = 0
    private var currentLineColor: Int = 0

    /**
     * Label colors, written into the shared text paint just before each label is drawn.
     */
    private var errorTextColor: Int = 0
    private var normalTextColor: Int = 0
    private var doneTextColor: Int = 0
    private var currentTextColor: Int = 0

    /**
     * Drawable resource ids for each state; loadBitmap resolves them again on every draw.
     */
    private var iconNormal: Int = 0
    private var iconError: Int = 0
    private var iconCurrent: Int = 0
    private var iconDone: Int = 0
    /**
     * Added to circleRadius to keep connectors clear of the icons; nothing here assigns it, so the
     * gap equals the radius.
     */
    private var lineGap: Int = 0
    /**
     * One layout per step, in step order; rebuilt by createLabelLayouts on each measure that has a
     * nonzero width and at least one step, and null until then.
     */
    private var labelLayouts: ArrayList<StaticLayout>? = null
    /**
     * Index i holds the X where the connector from step i to step i+1 starts; lineEnds holds where
     * it stops. Both have stepCount - 1 entries.
     */
    private var lineStarts: IntArray? = null
    private var lineEnds: IntArray? = null
    /**
     * X center of each step icon, filled in updateLayout; onDraw skips any step without an entry.
     */
    private var circlePositions: IntArray? = null
    /**
     * circleY is the icon center line, shared by icons and connectors; labelY is the top of every
     * label.
     */
    private var circleY: Int = 0
    private var labelY: Int = 0
    private var lineStrokeWidth: Int = 1
    private var textSize = 12
    /**
     * Half the fallback icon size and the minimum half-width reserved for the first and last
     * steps.
     */
    private var circleRadius = 50
    private var labelSpacing = 4
    private var startPadding = 10
    private var endPadding = 10
    private var steps: List<Step> = ArrayList()
    /**
     * Label wrap limits: maxLines caps the number of lines before ellipsizing, and maxTextLength
     * (clamped to 1..10) sets the wrap width in characters of a fixed sample string.
     */
    private var maxLines = 2
    private var maxTextLength = 4

    /**
     * Get number of steps
     */
    private val stepCount: Int
        get() = steps.size

    init {
        // Attributes must be read before initPaints, because the paints copy lineStrokeWidth and
        // textSize when they are created.
        attributeSet?.run { readAttributes(this, context) }
        initPaints()
    }

    /**
     * Set list of steps. A step could be a normal, current, done or error state
     */
    fun setSteps(value: List<Step>) {
        this.steps = value

        // Request re-draw
        invalidate()
        // Layout is required, not just a redraw, because label layouts and positions are computed
        // only in onMeasure.
        requestLayout()
    }

    override fun onDraw(canvas: Canvas) {
        // A zero height means onMeasure found no steps or no width, so no positions were computed.
        if (height == 0) {
            return
        }

        if (stepCount == 0) {
            return
        }

        // Connectors are drawn before the icons, so each icon paints over any line that reaches
        // its bounds.
        lineStarts?.forEachIndexed { index, iterator ->
            drawConnector(index, iterator.toFloat(), canvas)
        }

        for (i in 0 until stepCount) {
            val offset = circlePositions?.getOrNull(i) ?: continue
            drawStep(canvas, i, offset, circleY)
        }
    }

    /**
     * The width is always the spec size; the height is derived from circle size, spacing and the
     * tallest label.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = measureSize(widthMeasureSpec)
        // With no steps or no width, the height is measured as 0 and no labels or positions are
        // rebuilt, so onDraw returns early.
        if (stepCount == 0) {
            setMeasuredDimension(width, 0)
            return
        }
        if (width == 0) {
            setMeasuredDimension(width, 0)
            return
        }
        val height = measureHeight(heightMeasureSpec)
        // setMeasuredDimension must come before updateLayout, because the position math reads
        // measuredWidth and measuredHeight.
        setMeasuredDimension(width, height)
        updateLayout()
    }

    private fun updateLayout() {
        // Centers the icon-plus-label block vertically. For example, with height 200, no padding,
        // tallest label 30, radius 50 and spacing 4: (200 - 134) / 2 = 33, plus 50 gives circleY
        // 83.
        circleY = calculateCircleY()
        circlePositions = calculateCirclePositions()
        // Continuing that example, labelY = 83 + 50 + 4 = 137.
        labelY = circleY + circleRadius + labelSpacing
        // Must run after calculateCirclePositions, since the connector ends are offsets from
        // circlePositions.
        computeLinePositions()
    }

    /**
     * Calculate height of step view base on step size
     */
    private fun measureHeight(measureSpec: Int): Int {
        var height = measureSize(measureSpec)
        val mode = MeasureSpec.getMode(measureSpec)
        // Desired height is the vertical padding, one icon diameter and the label spacing; the
        // tallest label height is added next.
        var desiredSize = paddingTop + paddingBottom + (circleRadius * 2) + labelSpacing

        if (steps.isNotEmpty()) {
            // Besides returning the tallest label height, this call replaces labelLayouts, which
            // updateLayout then uses for Y centering and edge positions.
            desiredSize += createLabelLayouts()
        }

        // AT_MOST caps the desired size at the spec, UNSPECIFIED takes it as is, and EXACTLY keeps
        // the spec size even if labels would not fit.
        when (mode) {
            MeasureSpec.AT_MOST -> height = min(desiredSize, height)
            MeasureSpec.UNSPECIFIED -> height = desiredSize
            MeasureSpec.EXACTLY -> height = height
            else -> height = 0
        }

        return height
    }

    /**
     * Calculate the start and the end position for each connector between two steps
     */
    private fun computeLinePositions() {
        val stepsSize = stepCount
        if (stepsSize == 0) {
            return
        }
        // N steps give N - 1 connectors; both arrays are replaced on every layout.
        val lineCount = stepsSize - 1
        val lineStarts = IntArray(lineCount).also { this.lineStarts = it }
        val lineEnds = IntArray(lineCount).also { this.lineEnds = it }
        // Each end is pulled toward its neighbor by the radius plus lineGap. For example, with
        // icons at 100 and 300 and radius 50 in LTR, the line runs from 150 to 250.
        val gap = lineGap + circleRadius
        val isRtl = isRtl()
        circlePositions?.let {
            for (i in 1 until stepsSize) {
                val prev = it[i - 1]
                val next = it[i]
                // In RTL the next icon lies to the left, so the start moves left of prev and the
                // end moves right of next.
                lineStarts[i - 1] = if (isRtl) {
                    prev - gap
                } else {
                    prev + gap
                }
                lineEnds[i - 1] = if (isRtl) {
                    next + gap
                } else {
                    next - gap
                }
            }
        }
    }

    /**
     * Calculate the Y position of the step circle (icon)
     */
    private fun calculateCircleY() = paddingTop +
        ((measuredHeight - paddingTop - paddingBottom - (calculateMaxTextHeight() + circleRadius * 2 + labelSpacing)) / 2) +
        circleRadius

    /**
     * Calculate all steps X position
     */
    private fun calculateCirclePositions(): IntArray {
        val stepsCount = stepCount
        val circleXs = IntArray(stepsCount)
        if (stepsCount == 0) {
            return circleXs
        }
        // A single step is centered horizontally and has no connectors.
        if (stepsCount == 1) {
            circleXs[0] = measuredWidth / 2
            return circleXs
        }
        circleXs[0] = calculateStartCirclePosition()
        val lastCircleX = stepsCount - 1
        circleXs[lastCircleX] = calculateEndCirclePosition()
        val isRtl = isRtl()
        // Span between the outer icons, kept positive in both directions.
        val i = if (isRtl) circleXs[0] - circleXs[lastCircleX] else circleXs[lastCircleX] - circleXs[0]
        // Middle icons are spaced evenly by a truncated step. For example, a span of 301 over 3
        // gaps gives 100, so the middle icons sit 100 and 200 from the first, and the last keeps
        // its exact edge position.
        val interStep = (i.toFloat() / lastCircleX).toInt()
        if (isRtl) {
            for (currentStep in 1 until lastCircleX) {
                circleXs[currentStep] = circleXs[currentStep - 1] - interStep
            }
        } else {
            for (currentStep in 1 until lastCircleX) {
                circleXs[currentStep] = circleXs[currentStep - 1] + interStep
            }
        }
        return circleXs
    }

    /**
     * The first icon is inset by half its label's widest line, but at least the radius, so that
     * neither the icon nor the centered label starts past the padding. For example, a label 80
     * wide, radius 50, no padding and startPadding 10 in LTR gives X 60.
     */
    private fun calculateStartCirclePosition(): Int {
        val labelX = labelLayouts?.getOrNull(0)

        val labelWidth = if (labelX == null) {
            circleRadius
        } else {
            max(getMaxLineWidth(labelX) / 2, circleRadius)
        }
        return if (isRtl()) {
            measuredWidth - paddingRight - startPadding - labelWidth
        } else {
            paddingLeft + labelWidth + startPadding
        }
    }

    /**
     * Mirror of the start position for the last step, using endPadding and the far edge.
     */
    private fun calculateEndCirclePosition(): Int {
        val labelX = labelLayouts?.lastOrNull()

        val labelWidth = if (labelX == null) {
            circleRadius
        } else {
            max(getMaxLineWidth(labelX) / 2, circleRadius)
        }
        return if (isRtl()) {
            paddingLeft + endPadding + labelWidth
        } else {
            measuredWidth - paddingRight - endPadding - labelWidth
        }
    }

    /**
     * Calculate the height of the longest text
     */
    private fun calculateMaxTextHeight(): Int {
        // Text drawing starts from top, so we need to get max height of it to calculate the Y
        // position (of the center symbol image)
        var maxHeight = 0
        // Stays 0 until labelLayouts has been built by createLabelLayouts.
        labelLayouts?.run {
            for (nameLayout in this) {
                maxHeight = max(nameLayout.height, maxHeight)
            }
        }

        return maxHeight
    }

    private fun drawStep(canvas: Canvas, index: Int, offset: Int, y: Int) {
        // Steps beyond the list are skipped; the when covers every Stat value, so each step draws
        // exactly one icon.
        steps.getOrNull(index)?.run {
            when (state) {
                Stat.STAT_NORMAL -> drawNormalStep(canvas, offset, y, index)
                Stat.STAT_ERROR -> drawErrorStep(canvas, offset, y, index)
                Stat.STAT_DONE -> drawDoneStep(canvas, offset, y, index)
                Stat.STAT_CURRENT -> drawCurrentStep(canvas, offset, y, index)
            }
        }
    }

    private fun drawCurrentStep(canvas: Canvas, x: Int, y: Int, index: Int) {
        drawIcon(iconCurrent, canvas, x, y)

        // The text paint is shared by all label layouts, so its color must be set right before
        // each label is drawn.
        val layout = labelLayouts?.getOrNull(index)?.apply {
            paint.color = currentTextColor
        } ?: return
        val offset = circlePositions?.getOrNull(index) ?: return
        val symbol = steps.getOrNull(index)?.name ?: ""
        drawLabel(canvas, symbol, layout, offset, labelY)
    }

    /**
     * Draw the step is successfully finished
     *
     * @param canvas Canvas drawing
     * @param x      Position of the symbol
     * @param y      Position of the symbol
     * @param index  index of the step in the list display
     */
    private fun drawDoneStep(canvas: Canvas, x: Int, y: Int, index: Int) {
        drawIcon(iconDone, canvas, x, y)

        val layout = labelLayouts?.getOrNull(index)?.apply {
            val lastStepIndex = steps.lastIndex
            // A done step that is the last step uses the current-step text color instead of the
            // done color.
            paint.color = if (index != lastStepIndex) doneTextColor else currentTextColor
        } ?: return
        val offset = circlePositions?.getOrNull(index) ?: return
        val symbol = steps.getOrNull(index)?.name ?: ""
        drawLabel(canvas, symbol, layout, offset, labelY)
    }

    private fun drawErrorStep(canvas: Canvas, x: Int, y: Int, index: Int) {
        drawIcon(iconError, canvas, x, y)

        val stepLayout = labelLayouts?.getOrNull(index)?.apply {
            paint.color = errorTextColor
        } ?: return
        val offset = circlePositions?.getOrNull(index) ?: return
        val symbol = steps.getOrNull(index)?.name ?: ""
        drawLabel(canvas, symbol, stepLayout, offset, labelY)
    }

    private fun drawNormalStep(canvas: Canvas, x: Int, y: Int, index: Int) {
        drawIcon(iconNormal, canvas, x, y)

        val stepLayout = labelLayouts?.getOrNull(index)?.apply {
            paint.color = normalTextColor
        } ?: return
        val offset = circlePositions?.getOrNull(index) ?: return
        val symbol = steps.getOrNull(index)?.name ?: ""
        drawLabel(canvas, symbol, stepLayout, offset, labelY)
    }

    private fun drawConnector(index: Int, startX: Float, canvas: Canvas) {
        steps.getOrNull(index + 1)?.run {
            // Style and color both come from the step the connector leads into, i.e. steps[index +
            // 1].
            val paint = if (isDash) {
                paintLineDashed
            } else {
                paintLine
            }
            // Line color follows the state of the next step
            val color = when (state) {
                Stat.STAT_NORMAL -> normalLineColor
                Stat.STAT_ERROR -> errorLineColor
                Stat.STAT_DONE -> doneLineColor
                Stat.STAT_CURRENT -> currentLineColor
            }
            // paintLine and paintLineDashed are shared across connectors, so the color is reset on
            // each call.
            paint.color = color
            // The line is horizontal at circleY, from lineStarts[index] to lineEnds[index].
            lineEnds?.getOrNull(index)?.let {
                canvas.drawLine(startX, circleY.toFloat(), it.toFloat(), circleY.toFloat(), paint)
            }
        }
    }

    /**
     * Draw text label at the given position, below the circle
     *
     * @param canvas  Canvas to draw
     * @param label   Text to draw
     * @param offsetX Where the circle center is
     * @param offsetY Top of the label
     */
    private fun drawLabel(canvas: Canvas, label: String, layout: Layout, offsetX: Int, offsetY: Int) {
        // Empty names draw nothing, even though a layout exists for them.
        if (label.isEmpty()) {
            return
        }
        // The layout draws at its own origin, so the canvas is shifted to the icon's X and the
        // label top; restoreToCount undoes the shift even if drawing throws.
        val saveCount = canvas.save()
        canvas.translate(offsetX.toFloat(), offsetY.toFloat())
        try {
            layout.draw(canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * Draws the bitmap at its own pixel size, centered on (x, y); circleRadius sizes it only
     * through the fallback in loadBitmap.
     */
    private fun drawIcon(@DrawableRes iconRes: Int, canvas: Canvas, x: Int, y: Int) {
        loadBitmap(iconRes).let { bitmap ->
            val left = x - (bitmap.width / 2)
            val top = y - (bitmap.height / 2)
            val dstRect = Rect(left, top, left + bitmap.width, top + bitmap.height)
            canvas.drawBitmap(bitmap, null, dstRect, paintImg)
        }
    }

    /**
     * Ignores the mode; callers that need the mode read it themselves.
     */
    private fun measureSize(
        measureSpec: Int
    ) = MeasureSpec.getSize(measureSpec)

    /**
     * Read layout attributes
     */
    private fun readAttributes(
        attributeSet: AttributeSet,
        context: Context
    ) {
        // The typed array is recycled at the end of the block; no attribute may be read after
        // that.
        with(context.obtainStyledAttributes(attributeSet, R.styleable.StepView, 0, 0)) {
            lineStrokeWidth = getDimensionPixelSize(R.styleable.StepView_lineStrokeWidth, 1)
            errorLineColor = getColor(
                R.styleable.StepView_errorLineColor,
                resources.getColor(android.R.color.holo_red_dark)
            )
            currentLineColor = getColor(
                R.styleable.StepView_currentLineColor,
                resources.getColor(android.R.color.holo_blue_light)
            )
            doneLineColor = getColor(
                R.styleable.StepView_doneLineColor,
                resources.getColor(android.R.color.holo_blue_light)
            )
            normalLineColor = getColor(
                R.styleable.StepView_normalLineColor,
                resources.getColor(android.R.color.darker_gray)
            )
            errorTextColor = getColor(
                R.styleable.StepView_errorTextColor,
                resources.getColor(android.R.color.holo_red_dark)
            )
            currentTextColor = getColor(
                R.styleable.StepView_currentTextColor,
                resources.getColor(android.R.color.holo_blue_light)
            )
            doneTextColor = getColor(
                R.styleable.StepView_doneTextColor,
                resources.getColor(android.R.color.holo_blue_light)
            )
            normalTextColor = getColor(
                R.styleable.StepView_normalTextColor,
                resources.getColor(android.R.color.darker_gray)
            )
            // Each state falls back to the same system drawable when no icon is set.
            iconCurrent = getResourceId(R.styleable.StepView_iconCurrent, android.R.drawable.ic_menu_add)
            iconError = getResourceId(R.styleable.StepView_iconError, android.R.drawable.ic_menu_add)
            iconNormal = getResourceId(R.styleable.StepView_iconNormal, android.R.drawable.ic_menu_add)
            iconDone = getResourceId(R.styleable.StepView_iconDone, android.R.drawable.ic_menu_add)
            textSize = getDimensionPixelSize(R.styleable.StepView_textSize, 12)
            circleRadius = getDimensionPixelSize(R.styleable.StepView_circleRadius, 50)
            labelSpacing = getDimensionPixelSize(R.styleable.StepView_labelSpacing, 4)
            maxLines = getInt(R.styleable.StepView_nameMaxLines, 2)
            maxTextLength = getInt(R.styleable.StepView_nameMaxLength, 4)
            // Clamped to 1..10 so that the later subSequence stays within the sample string and
            // the wrap width is never 0.
            when {
                maxTextLength > 10 -> maxTextLength = 10
                maxTextLength < 1 -> maxTextLength = 1
            }
            startPadding = getDimensionPixelSize(R.styleable.StepView_startPadding, 10)
            endPadding = getDimensionPixelSize(R.styleable.StepView_endPadding, 10)
            recycle()
        }
    }

    /**
     * Only BitmapDrawable resources yield their bitmap; any other drawable type gives an empty,
     * transparent square of diameter size, so nothing visible is drawn.
     */
    private fun loadBitmap(@DrawableRes id: Int): Bitmap {
        val drawable = ContextCompat.getDrawable(context, id)
        return if (drawable is BitmapDrawable) {
            drawable.bitmap
        } else {
            Bitmap.createBitmap(circleRadius * 2, circleRadius * 2, Bitmap.Config.ARGB_8888)
        }
    }

    /**
     * Get width of the longest line in the text layout
     */
    private fun getMaxLineWidth(layout: StaticLayout): Int {
        // Lines can be narrower than the layout's wrap width, so the widest real line is measured
        // to position the outer steps.
        var maxWidth = 0f
        for (i in 0 until layout.lineCount) {
            maxWidth = max(layout.getLineWidth(i), maxWidth)
        }
        return maxWidth.toInt()
    }

    private fun initPaints() {
        paintLine = Paint().apply {
            strokeWidth = lineStrokeWidth.toFloat()
            isAntiAlias = true
        }
        paintLineDashed = Paint().apply {
            // setLayerType here is the view's method, with the paint as the layer paint, so the
            // whole view renders in a software layer.
            setLayerType(LAYER_TYPE_SOFTWARE, this)
            isAntiAlias = true
            strokeWidth = lineStrokeWidth.toFloat()
            // Dashes are 16 px drawn, 4 px gap, starting at phase 0.
            pathEffect = DashPathEffect(floatArrayOf(16f, 4f), 0f)
        }
        paintImg = Paint()
        // The text size is read from the field after readAttributes has run; the qualified this
        // separates it from TextPaint's own textSize.
        paintText = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
            textSize = this@StepView.textSize.toFloat()
        }
    }

    private fun isRtl() = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL

    /**
     * Create list of layout to display text
     */
    private fun createLabelLayouts(): Int {
        // Builds one layout per step, all with the same wrap width, and returns the tallest height
        // for measureHeight.
        var textHeight = 0
        val labels = arrayListOf<StaticLayout>()
        val lastStepIndex = steps.indices
        lastStepIndex.forEach {
            val name = steps[it].name
            // The wrap width is the pixel width of the first maxTextLength characters of a fixed
            // sample string, so every label wraps at about that many wide characters whatever its
            // own text.
            val symbolWidth = paintText.measureText(
                "资料审核中资料审核中资料审核中资料审核中资料审核中资料审核中资料审核中资料审核中资料审核中资料审核中资料审核中资料审核中".subSequence(
                    0,
                    maxTextLength
                ).toString()
            ).toInt()
            // Names that do not fit in maxLines lines are cut at the end with an ellipsis.
            val layout = StaticLayout.Builder.obtain(
                name, 0, name.length,
                paintText,
                symbolWidth
            ).apply {
                setMaxLines(maxLines)
                setAlignment(Layout.Alignment.ALIGN_NORMAL)
                setEllipsize(TextUtils.TruncateAt.END)
            }.build()
            labels.add(layout)
            textHeight = max(layout.height, textHeight)
        }
        // Replaces the previous list only after all layouts are built, keeping indices aligned
        // with steps.
        labelLayouts = labels
        return textHeight
    }
}

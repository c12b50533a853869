/*
 * A horizontally scrolling container whose box comes from outside: updateSize stores position,
 * size and padding, and onMeasure and the Yoga getters report those stored values instead of the
 * incoming measure specs. initialize wires scroll events to a ScrollEventDispatcher and then
 * applies styles. Styling creates a ViewBackgroundDrawable lazily. Its border widths and radii are
 * read back in dispatchDraw, so children are clipped inside the painted border. Scroll events
 * reach the dispatcher through the platform listener on API 23 and up, or through onScrollChanged
 * below that, so nothing is reported until initialize has run.
 */
package com.jd.silk.view.scrollview

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.View
import android.widget.HorizontalScrollView
import app.style.CssValueParser
import app.view.SizeUpdatable
import com.jd.silk.view.drawable.DrawableHelper
import com.jd.silk.view.drawable.ViewBackgroundDrawable
import com.jd.silk.view.interfaces.YogaLayoutInfo
import com.jd.silk.view.scrollview.attribute.ScrollViewProperty
import com.jd.taronative.base.TNContext
import listener.LayoutFinishable
import listener.ScrollChangeListener
import org.json.JSONArray
import kotlin.math.roundToInt

class BorderedHorizontalScrollView constructor(tnContext: TNContext) :
    HorizontalScrollView(tnContext.context), YogaLayoutInfo, LayoutFinishable, SizeUpdatable {

    /**
     * Kept for parsing gradient stops in applyStyles; the context passed to initialize is used
     * only for the scroll dispatcher.
     */
    private var mTNContext: TNContext? = tnContext
    /**
     * Set only below API 23, where the platform scroll listener is not used.
     */
    private var scrollChangeListener: ScrollChangeListener? = null

    /**
     * Box written only by updateSize and read by onMeasure, clipToBorders and the Yoga getters;
     * these private fields are separate from the View's own layout values.
     */
    private var top = 0
    private var left = 0
    private var width = 0
    private var height = 0

    /**
     * Created once on the first initialize and reused by later calls, while a fresh listener is
     * built on each call.
     */
    private var mScrollHelper: ScrollEventDispatcher? = null

    private var mBorderBackground: ViewBackgroundDrawable? = null
    /**
     * Written when the background drawable is created; setBorderRadius compares against the View's
     * layerType instead.
     */
    private var mLayerType: Int = 0
    // This path is used to draw the outline of the view
    private var mClippingPath: Path? = null

    /**
     * On API 23 and up the dispatcher's listener is installed with setOnScrollChangeListener, so
     * this path stays silent there and no event is delivered twice.
     */
    private fun notifyScrollChange(nowX: Int, nowY: Int, oldX: Int, oldY: Int) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            scrollChangeListener?.onScrollChange(this, nowX, nowY, oldX, oldY)
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        notifyScrollChange(l, t, oldl, oldt)
    }

    /**
     * The clip is set before the children draw, so they cannot paint over the border or past
     * rounded corners.
     */
    override fun dispatchDraw(canvas: Canvas) {
        clipToBorders(canvas)
        super.dispatchDraw(canvas)
    }

    // Take border insets and set the clipping path to respect them as well
    private fun clipToBorders(canvas: Canvas) {
        // The canvas here is in content coordinates, so the visible area starts at the scroll
        // offset; with scrollX 100 and a stored width of 300, the clip spans 100 to 400.
        val scrollX = scrollX.toFloat()
        val scrollY = scrollY.toFloat()

        var clipLeft = scrollX
        var clipTop = scrollY
        var clipRight = scrollX + width
        var clipBottom = scrollY + height

        var clipped = false

        mBorderBackground?.let {
            val insets = it.getBorderWidths()
            val borderTopWidth = insets.top

            // Shrink the clip area by the border insets
            if (borderTopWidth > 0 || insets.left > 0 || insets.bottom > 0 || insets.right > 0) {
                // Example: a 2 px border on every edge with the box above and height 200 shrinks
                // the clip to (102, 2, 398, 198).
                clipLeft += insets.left
                clipTop += borderTopWidth
                clipRight -= insets.right
                clipBottom -= insets.bottom
            }

            // Per-corner radii are resolved against the shared base radius, so a corner without
            // its own value can still come out nonzero.
            val fullBorderRadius = it.getBorderRadiusBase()
            val topLeftBorderRadius = it.getBorderRadius(fullBorderRadius, ViewBackgroundDrawable.BorderRadiusLocation.TOP_LEFT)
            val topRightBorderRadius = it.getBorderRadius(fullBorderRadius, ViewBackgroundDrawable.BorderRadiusLocation.TOP_RIGHT)
            val bottomLeftBorderRadius = it.getBorderRadius(fullBorderRadius, ViewBackgroundDrawable.BorderRadiusLocation.BOTTOM_LEFT)
            val bottomRightBorderRadius = it.getBorderRadius(fullBorderRadius, ViewBackgroundDrawable.BorderRadiusLocation.BOTTOM_RIGHT)

            if (topLeftBorderRadius > 0.0f ||
                topRightBorderRadius > 0.0f ||
                bottomLeftBorderRadius > 0.0f ||
                bottomRightBorderRadius > 0.0f
            ) {
                // One Path is kept and rewound on each draw, so no new path is allocated per
                // frame.
                if (mClippingPath == null) {
                    mClippingPath = Path()
                }
                val path = mClippingPath!!
                path.rewind()
                // Radii go in x,y pairs for top-left, top-right, bottom-right and bottom-left.
                // Each is the outer radius minus the adjacent border width, floored at 0. For
                // example, radius 10 with a 2 px border gives an inner radius of 8, and radius 1
                // gives 0.
                path.addRoundRect(
                    RectF(clipLeft, clipTop, clipRight, clipBottom),
                    floatArrayOf(
                        java.lang.Math.max(topLeftBorderRadius - insets.left, 0f),
                        java.lang.Math.max(topLeftBorderRadius - borderTopWidth, 0f),
                        java.lang.Math.max(topRightBorderRadius - insets.right, 0f),
                        java.lang.Math.max(topRightBorderRadius - borderTopWidth, 0f),
                        java.lang.Math.max(bottomRightBorderRadius - insets.right, 0f),
                        java.lang.Math.max(bottomRightBorderRadius - insets.bottom, 0f),
                        java.lang.Math.max(bottomLeftBorderRadius - insets.left, 0f),
                        java.lang.Math.max(bottomLeftBorderRadius - insets.bottom, 0f)
                    ),
                    Path.Direction.CW
                )
                canvas.clipPath(path)
                clipped = true
            }
        }

        // With no drawable, or with all four radii at 0, a plain rectangle clip is used, still
        // inset by any border.
        if (!clipped) {
            canvas.clipRect(RectF(clipLeft, clipTop, clipRight, clipBottom))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The parent's measure specs are ignored. Children are measured against the stored size
        // with EXACTLY specs, and the view reports that same size, so it stays 0 by 0 until
        // updateSize runs.
        super.measureChildren(
            MeasureSpec.makeMeasureSpec(
                width.toFloat().roundToInt(),
                MeasureSpec.EXACTLY,
            ),
            MeasureSpec.makeMeasureSpec(
                height.toFloat().roundToInt(),
                MeasureSpec.EXACTLY,
            )
        )
        super.setMeasuredDimension(
            Math.round(width.toFloat()),
            Math.round(height.toFloat())
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun getYogaLeft(): Int {
        return left
    }

    override fun getYogaTop(): Int {
        return top
    }

    /**
     * Right and bottom are derived edges: left 10 with width 300 gives 310.
     */
    override fun getYogaRight(): Int {
        return left + width
    }

    override fun getYogaBottom(): Int {
        return top + height
    }

    /**
     * Padding goes to the View, and measureChildren accounts for it when sizing children; nothing
     * here requests a new layout.
     */
    override fun updateSize(l: Int, t: Int, w: Int, h: Int, paddingL: Int, paddingT: Int, paddingR: Int, paddingB: Int) {
        width = w
        height = h

        left = l
        top = t

        setPadding(paddingL, paddingT, paddingR, paddingB)
    }

    override fun setBackgroundColor(color: Int) {
        // A transparent color with no drawable yet is skipped, so no drawable or layer change is
        // created for nothing. Once a drawable exists, transparent is forwarded so it can clear an
        // earlier color.
        if (color != Color.TRANSPARENT || mBorderBackground != null) {
            getOrCreateReactViewBackground().setColor(color)
        }
    }

    /*
     * Returns the view's background. Creates it if it does not already exist.
     */
    private fun getOrCreateReactViewBackground(): ViewBackgroundDrawable {
        // Runs its setup once. Every border, radius, color and gradient setter goes through here,
        // so the first styling call decides the layering.
        if (mBorderBackground == null) {
            mBorderBackground = ViewBackgroundDrawable(context)
            val backgroundDrawable = background
            if (backgroundDrawable == null) {
                setBackground(mBorderBackground)
            } else { // backgroundDrawable is not null
                // An existing background is kept: the border drawable is layer 0 and draws
                // underneath it.
                val layerDrawable = LayerDrawable(arrayOf(mBorderBackground, backgroundDrawable))
                setBackground(layerDrawable)
            }
            // DrawableHelper chooses between a software layer and no layer; the result is also
            // stored in mLayerType.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                val softwareLayerNeeded = DrawableHelper.getInstance().isSoftwareLayerNeeded(context)
                mLayerType = if (softwareLayerNeeded) LAYER_TYPE_SOFTWARE else LAYER_TYPE_NONE
                setLayerType(mLayerType, null)
            }
        }
        return mBorderBackground!!
    }

    /**
     * Set the width of the border at the given edge
     */
    private fun setBorderWidth(position: Int, width: Float) {
        getOrCreateReactViewBackground().setBorderWidth(position, width)
    }

    /**
     * Set a color of the border of the view
     *
     * @param position edge to set the color
     * @param color color to set
     * @param alpha computed opacity of border
     */
    private fun setBorderColor(position: Int, color: Float, alpha: Float) {
        // The color arrives as a Float, converted from the first value of CssValueParser.splitArgb
        // in applyStyles.
        getOrCreateReactViewBackground().setBorderColor(position, color, alpha)
    }

    /**
     * Set a border radius of the view
     *
     * @param borderRadius border radius
     * @param position ordinal of [ViewBackgroundDrawable.BorderRadiusLocation] for which
     * radius value must be set, or null to set the radius of all corners.
     */
    private fun setBorderRadius(borderRadius: Float, position: Int?) {
        val viewBackground = getOrCreateReactViewBackground()

        var computedBorderRadius = borderRadius

        // A null position applies the radius to all corners; otherwise it is a
        // BorderRadiusLocation ordinal.
        if (position == null) {
            viewBackground.setRadius(computedBorderRadius)
        } else {
            viewBackground.setRadiusAt(computedBorderRadius, position)
        }
        // Below API 18 a drawn border forces a software layer, otherwise a hardware layer.
        // setLayerType is called only when that differs from the current layer type.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            val layerType = when {
                viewBackground.hasBorder() -> LAYER_TYPE_SOFTWARE
                else -> LAYER_TYPE_HARDWARE
            }
            if (layerType != this.layerType) {
                setLayerType(layerType, null)
            }
        }
    }

    fun initialize(tnContext: TNContext, scrollViewProperty: ScrollViewProperty, isOverride: Boolean) {
        val baseViewAttributes = scrollViewProperty.getAttributes()
        // Overscroll is turned off only when bounces is false; a true value leaves the current
        // mode unchanged.
        if (!baseViewAttributes.bounces) {
            overScrollMode = View.OVER_SCROLL_NEVER
        }

        this.isHorizontalScrollBarEnabled = baseViewAttributes.showScrollBar
        isFillViewport = true

        if (mScrollHelper == null) {
            mScrollHelper = ScrollEventDispatcher(tnContext)
        }
        // One listener path is chosen by API level, matching the gate in notifyScrollChange.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setOnScrollChangeListener(mScrollHelper?.createScrollListener(tnContext, scrollViewProperty, isOverride))
        } else {
            scrollChangeListener = mScrollHelper?.createEventListener(tnContext, scrollViewProperty, isOverride)
        }

        // Listeners are installed before styling. If a style step throws, the trace is printed,
        // earlier styles stay applied, and later ones are skipped.
        try {
            applyStyles(scrollViewProperty)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun applyStyles(scrollViewProperty: ScrollViewProperty) {
        val styles = scrollViewProperty.getStyles()
        setVisibility(styles.visibility)
        val opacity = styles.opacity
        // Opacity is applied only to a visible view; otherwise alpha keeps its current value.
        if (styles.visibility == View.VISIBLE) {
            setAlpha(opacity)
        }
        setBackgroundColor(styles.backgroundColor)
        // Edge indices used here are 0 left, 1 top, 2 right, 3 bottom and 8 all edges. Per-edge
        // values are set before the all-edges value, and the border colors below use the same
        // indices.
        setBorderWidth(1, styles.borderTopWidth)
        setBorderWidth(2, styles.borderRightWidth)
        setBorderWidth(3, styles.borderBottomWidth)
        setBorderWidth(0, styles.borderLeftWidth)
        setBorderWidth(8, styles.borderWidth)
        // Each of the four corners is set by ordinal, then the shared radius is set with a null
        // position.
        setBorderRadius(styles.topLeftRadius, ViewBackgroundDrawable.BorderRadiusLocation.TOP_LEFT.ordinal)
        setBorderRadius(styles.topRightRadius, ViewBackgroundDrawable.BorderRadiusLocation.TOP_RIGHT.ordinal)
        setBorderRadius(styles.bottomLeftRadius, ViewBackgroundDrawable.BorderRadiusLocation.BOTTOM_LEFT.ordinal)
        setBorderRadius(styles.bottomRightRadius, ViewBackgroundDrawable.BorderRadiusLocation.BOTTOM_RIGHT.ordinal)
        setBorderRadius(styles.borderRadius, null)
        // splitArgb yields a pair whose first value is passed as the color and whose second as the
        // alpha.
        val borderLeftColor = CssValueParser.splitArgb(styles.borderLeftColor)
        setBorderColor(0, borderLeftColor.first.toFloat(), borderLeftColor.second.toFloat())
        val borderTopColor = CssValueParser.splitArgb(styles.borderTopColor)
        setBorderColor(1, borderTopColor.first.toFloat(), borderTopColor.second.toFloat())
        val borderRightColor = CssValueParser.splitArgb(styles.borderRightColor)
        setBorderColor(2, borderRightColor.first.toFloat(), borderRightColor.second.toFloat())
        val borderBottomColor = CssValueParser.splitArgb(styles.borderBottomColor)
        setBorderColor(3, borderBottomColor.first.toFloat(), borderBottomColor.second.toFloat())
        val borderColor = CssValueParser.splitArgb(styles.borderColor)
        setBorderColor(8, borderColor.first.toFloat(), borderColor.second.toFloat())
        if (styles.positionType == 2) {
            bringToFront()
        }
        // bgGradientColors is read as a JSON array: element 0 is the orientation string and
        // element 1 is the array of stops.
        if (styles.bgGradientColors != null) {
            val background: ViewBackgroundDrawable = getOrCreateReactViewBackground()
            // If element 1 is not an array, this assignment throws, and initialize's catch logs
            // it.
            val gradientColorsJSONArray: JSONArray =
                styles.bgGradientColors
                    .optJSONArray(1)
            // Both arrays are sized to the stop count and filled in place by parseGradientStops.
            val bgColor = IntArray(gradientColorsJSONArray.length())
            val bgColorLocation = FloatArray(gradientColorsJSONArray.length())
            background.parseGradientStops(mTNContext, bgColor, bgColorLocation, gradientColorsJSONArray)
            background.setGradientColors(bgColor)
            background.setGradientOrientation(background.toOrientation(
                    styles.bgGradientColors.optString(0)
                )
            )
            // This replaces any LayerDrawable built earlier with the bare border drawable, so a
            // background that was wrapped with it is no longer drawn.
            setBackground(background)
            mBorderBackground = background
        }
    }

    override fun onReset() {
        // Forwards to the dispatcher's ignoreNextEvent; this does nothing before initialize has
        // created one.
        mScrollHelper?.ignoreNextEvent()
    }
}
